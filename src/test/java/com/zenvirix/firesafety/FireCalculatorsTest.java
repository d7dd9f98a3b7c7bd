/*
 * Drives four calculator screens through their UI under Robolectric. Each test opens a screen by
 * its drawer item, types inputs into its fields in order and presses its button. It then compares
 * each result view with the same formula evaluated here in plain Java, and checks that non-numeric
 * text in one field gets flagged. The last two tests, on the liquid pool fire screen, check two
 * more things: an empty field stops both the result and the saving, and a successful calculation
 * brings its inputs back on the next visit.
 */
package com.zenvirix.firesafety;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Liquid pool fire, wall flame height, burning duration of a solid and cable tray fire. */
@RunWith(RobolectricTestRunner.class)
public class FireCalculatorsTest extends ScreenDriver {

    /**
     * These ids are in the same order as POOL_INPUTS, since typeAll and the loop in the last test
     * pair them by position.
     */
    private static final int[] POOL = {R.id.frag_liquid_pool_fire_edit_text1, R.id.frag_liquid_pool_fire_edit_text2,
            R.id.frag_liquid_pool_fire_edit_text3, R.id.frag_liquid_pool_fire_edit_text4,
            R.id.frag_liquid_pool_fire_edit_text5, R.id.frag_liquid_pool_fire_edit_text6,
            R.id.frag_liquid_pool_fire_edit_text7};
    // volume (L), area (m²), air (°C), burning rate (kg/m²·s), heat of combustion (kJ/kg), density (kg/m³), kβ (1/m)
    private static final String[] POOL_INPUTS = {"100", "4", "20", "0.039", "43700", "760", "1.1"};

    @Test
    public void liquidPoolFireShowsRateDurationAndBothFlameHeights() {
        open(R.id.nav_liquid_pool_fire);
        typeAll(POOL, POOL_INPUTS);
        click(R.id.frag_liquid_pool_fire_button);

        // For a 4 m² pool, sqrt(16/π) ≈ 2.26 m.
        double d = Math.sqrt(4 * 4 / Math.PI);                      // pool diameter (m)
        // exp(-1.1 × 2.26) ≈ 0.083, so 0.039 × 43700 × 0.917 × 4 ≈ 6250 kW.
        double q = 0.039 * 43700 * (1 - Math.exp(-1.1 * d)) * 4;    // heat release rate (kW)
        // Litres become m³, and 0.039 / 760 is the regression rate: 0.1 / (4 × 5.13e-5) ≈ 487 s.
        double t = (100 / 1000.0) / (4 * (0.039 / 760));            // volume / (area × regression rate) (s)
        // 0.235 × 6250^0.4 − 1.02 × 2.26 ≈ 5.45 m.
        double heskestad = 0.235 * Math.pow(q, 0.4) - 1.02 * d;
        // 353 / 293 ≈ 1.205 kg/m³.
        double rho = 353 / (20 + 273.0);                            // air density (kg/m³)
        // sqrt(9.81 × 2.26) ≈ 4.71, which gives 42 × 2.26 × (0.039 / 5.67)^0.61 ≈ 4.55 m.
        double thomas = 42 * d * Math.pow(0.039 / (rho * Math.sqrt(9.81 * d)), 0.61);
        assertShows(q, R.id.frag_liquid_pool_fire_results1);
        assertShows(t, R.id.frag_liquid_pool_fire_results2);
        assertShows(heskestad, R.id.frag_liquid_pool_fire_results3);
        assertShows(thomas, R.id.frag_liquid_pool_fire_results4);
        assertFlagsNotANumber(R.id.frag_liquid_pool_fire_edit_text7, R.id.frag_liquid_pool_fire_button);
    }

    @Test
    public void wallFlameHeightGivesEachOfItsThreeFlameHeights() {
        open(R.id.nav_wall_fire_flame_height);
        typeAll(new int[]{R.id.frag_wall_flame_height_edit_text1, R.id.frag_wall_flame_height_edit_text2,
                R.id.frag_wall_flame_height_edit_text3, R.id.frag_wall_flame_height_edit_text4,
                R.id.frag_wall_flame_height_edit_text5}, "50", "2", "0.039", "43700", "1.1");
        // The 2 m² source gives d = sqrt(8/π) ≈ 1.60 m, q ≈ 2820 kW and q / √2 ≈ 1994 kW/m.
        double d = Math.sqrt(4 * 2 / Math.PI);
        double q = 0.039 * 43700 * (1 - Math.exp(-1.1 * d)) * 2;   // kW
        double perLength = q / Math.sqrt(2);                        // kW/m, source length = side of the area
        // The array is indexed by spinner position, so its order must match the spinner entries:
        // about 5.39, 2.69 and 8.81 m.
        double[] expected = {
                0.034 * Math.pow(perLength, 2.0 / 3),               // wall
                0.017 * Math.pow(perLength, 2.0 / 3),               // line fire against a wall
                0.075 * Math.pow(q, 0.6)};                          // corner
        for (int i = 0; i < 3; i++) {
            ((Spinner) activity.findViewById(R.id.frag_wall_flame_height_spinner)).setSelection(i);
            // Spinner selection callbacks arrive through the main looper, which is why idle() runs
            // before the click.
            idle();
            click(R.id.frag_wall_flame_height_button);
            assertShows(expected[i], R.id.frag_wall_flame_height_results);
        }
        assertFlagsNotANumber(R.id.frag_wall_flame_height_edit_text2, R.id.frag_wall_flame_height_button);
    }

    @Test
    public void burningDurationOfASolidCombustible() {
        open(R.id.nav_burning_duration_solid_combustible);
        typeAll(new int[]{R.id.frag_burning_duration_solid_edit_text1, R.id.frag_burning_duration_solid_edit_text2,
                R.id.frag_burning_duration_solid_edit_text3, R.id.frag_burning_duration_solid_edit_text4},
                "30", "1.5", "350", "18000");
        click(R.id.frag_burning_duration_solid_button);
        // 540000 / 525 ≈ 1029 s.
        assertShows(30 * 18000 / (350 * 1.5), R.id.frag_burning_duration_solid_results); // mass × ΔHc / (q'' × A) (s)
        assertFlagsNotANumber(R.id.frag_burning_duration_solid_edit_text1, R.id.frag_burning_duration_solid_button);
    }

    @Test
    public void heatReleaseRateOfACableTrayFire() {
        open(R.id.nav_heat_release_rate_cable_tray_fire);
        typeAll(new int[]{R.id.frag_hrr_cable_tray_edit_text1, R.id.frag_hrr_cable_tray_edit_text2}, "2.3", "589");
        click(R.id.frag_hrr_cable_tray_button);
        // ≈ 610 kW.
        assertShows(0.45 * 589 * 2.3, R.id.frag_hrr_cable_tray_results); // 0.45 × bench-scale q'' × area (kW)
        assertFlagsNotANumber(R.id.frag_hrr_cable_tray_edit_text2, R.id.frag_hrr_cable_tray_button);
    }

    // Rules the calculators share, shown on the liquid pool fire.

    @Test
    public void anEmptyFieldIsFlaggedAndNothingIsShownOrSaved() {
        open(R.id.nav_liquid_pool_fire);
        typeAll(POOL, POOL_INPUTS);
        // Only the heat of combustion field is blanked after all the fields are filled, so it is
        // the one that must carry the error.
        type(R.id.frag_liquid_pool_fire_edit_text5, "");
        click(R.id.frag_liquid_pool_fire_button);
        assertEquals("Data is missing", error(R.id.frag_liquid_pool_fire_edit_text5).toString());
        assertEquals("", text(R.id.frag_liquid_pool_fire_results1));

        // Reopening the screen after the home screen shows that the failed calculation saved no
        // inputs.
        open(R.id.nav_home);
        open(R.id.nav_liquid_pool_fire);
        assertEquals("", text(R.id.frag_liquid_pool_fire_edit_text1));
    }

    @Test
    public void inputsSavedByACalculationComeBackWhenTheScreenIsOpenedAgain() {
        open(R.id.nav_liquid_pool_fire);
        typeAll(POOL, POOL_INPUTS);
        click(R.id.frag_liquid_pool_fire_button);

        // Each field must come back as the exact typed string, not as a reformatted number.
        open(R.id.nav_home);
        open(R.id.nav_liquid_pool_fire);
        for (int i = 0; i < POOL.length; i++) assertEquals(POOL_INPUTS[i], text(POOL[i]));
    }
}
