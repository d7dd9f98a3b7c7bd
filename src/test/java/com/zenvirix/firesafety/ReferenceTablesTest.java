/*
 * Each test calls checkTables with a navigation path and a flat list of triples: info button id,
 * expected table fragment class, and a text the table must show. checkTables reaches the
 * calculator through open() and click() from ScreenDriver, then handles each triple in turn: it
 * taps the info button, compares the fragment in the container with the table class, searches the
 * table's view tree with showsText, and goes back. Every triple starts on the calculator and must
 * end there again, so a Back that fails to return breaks all later triples of that test. The
 * shared constants hold values that several calculators' tables show alike.
 */
package com.zenvirix.firesafety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.firesafety.fragment.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each info button of a calculator opens its own reference table, the table shows a value a person can
 * type in, and Back returns to the calculator.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferenceTablesTest extends ScreenDriver {
    // One value from each table, as written in its layout
    private static final String BURNING_RATE = "0.101", HEAT_OF_COMBUSTION = "44600", K_BETA = "3.5";

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the string; a
     * text that only contains it does not count. Buttons and EditTexts are TextView subclasses, so
     * they can match too.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        // Only ViewGroups are searched further; any other view that is not a matching TextView
        // ends its branch.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order and the search stops at the first match.
            for (int i = 0; i < group.getChildCount(); i++) if (showsText(group.getChildAt(i), text)) return true;
        }
        // A null view fails both instanceof tests and lands here, so a table fragment without a
        // view makes the assertTrue below fail with its message instead of throwing.
        return false;
    }

    /**
     * Opens the calculator through the drawer item and menu buttons in {@code path}, then for each triple
     * (info button id, table class, value) opens the table, looks for the value and goes back.
     */
    private void checkTables(Class<?> calculator, int[] path, Object... buttonTableValue) {
        // path[0] must be a drawer item id, and path needs at least one entry or this index
        // throws.
        open(path[0]);
        // The remaining ids are menu buttons, clicked in order; for the point source path that is
        // the radiant heat flux menu, then its first button, then the first calculator button.
        for (int i = 1; i < path.length; i++) click(path[i]);
        // A wrong path fails here, before any info button is looked up on the wrong screen.
        assertEquals(calculator, shown().getClass());
        // The list is read three at a time, so its length must be a multiple of three or the reads
        // at i + 1 and i + 2 run past the end.
        for (int i = 0; i < buttonTableValue.length; i += 3) {
            // The entries must come in id, class, string order; any other order gives a
            // ClassCastException on these casts.
            click((Integer) buttonTableValue[i]);
            // Class objects are compared with equals, so a subclass of the expected table would
            // not pass.
            assertEquals(buttonTableValue[i + 1], shown().getClass());
            // On failure the message reads like "class ...Table1 shows 0.101", naming the table
            // and the text not found.
            assertTrue(buttonTableValue[i + 1] + " shows " + buttonTableValue[i + 2],
                    showsText(shown().getView(), (String) buttonTableValue[i + 2]));
            back();
            // Confirms Back returned to the calculator, so the next info button id is found on the
            // calculator's view.
            assertEquals(calculator, shown().getClass());
        }
    }

    @Test
    public void liquidPoolFire() {
        // Reached straight from the drawer; four tables, three checked through the shared
        // constants and one with its own value.
        checkTables(LiquidPoolFireFragment.class, new int[] {R.id.nav_liquid_pool_fire},
                R.id.frag_liquid_pool_fire_imagebutton1, LiquidPoolFireFragmentTable1.class, BURNING_RATE,
                R.id.frag_liquid_pool_fire_imagebutton2, LiquidPoolFireFragmentTable2.class, HEAT_OF_COMBUSTION,
                R.id.frag_liquid_pool_fire_imagebutton3, LiquidPoolFireFragmentTable3.class, "675",
                R.id.frag_liquid_pool_fire_imagebutton4, LiquidPoolFireFragmentTable4.class, K_BETA);
    }

    @Test
    public void wallFlameHeight() {
        // The same three constants as the pool fire, but here K_BETA is in the third table rather
        // than the fourth.
        checkTables(WallFlameHeightFragment.class, new int[] {R.id.nav_wall_fire_flame_height},
                R.id.frag_wall_flame_height_imagebutton1, WallFlameHeightFragmentTable1.class, BURNING_RATE,
                R.id.frag_wall_flame_height_imagebutton2, WallFlameHeightFragmentTable2.class, HEAT_OF_COMBUSTION,
                R.id.frag_wall_flame_height_imagebutton3, WallFlameHeightFragmentTable3.class, K_BETA);
    }

    @Test
    public void pointSourceWithoutWind() {
        // The three radiant heat flux calculators without wind are reached through the first menu
        // button, then their own button.
        checkTables(RadiantHeatFluxWindFree1Fragment.class,
                new int[] {R.id.nav_radiant_heat_flux, R.id.frag_rhf_button1, R.id.frag_rhfwf_button1},
                R.id.frag_rhfwf1_imagebutton1, RadiantHeatFluxWindFree1FragmentTable1.class, BURNING_RATE,
                R.id.frag_rhfwf1_imagebutton2, RadiantHeatFluxWindFree1FragmentTable2.class, HEAT_OF_COMBUSTION,
                R.id.frag_rhfwf1_imagebutton3, RadiantHeatFluxWindFree1FragmentTable3.class, K_BETA);
    }

    @Test
    public void solidFlameWithoutWind() {
        checkTables(RadiantHeatFluxWindFree2Fragment.class,
                new int[] {R.id.nav_radiant_heat_flux, R.id.frag_rhf_button1, R.id.frag_rhfwf_button2},
                R.id.frag_rhfwf2_imagebutton1, RadiantHeatFluxWindFree2FragmentTable1.class, BURNING_RATE,
                R.id.frag_rhfwf2_imagebutton2, RadiantHeatFluxWindFree2FragmentTable2.class, HEAT_OF_COMBUSTION,
                R.id.frag_rhfwf2_imagebutton3, RadiantHeatFluxWindFree2FragmentTable3.class, K_BETA);
    }

    @Test
    public void solidFlameWithoutWindAboveGround() {
        checkTables(RadiantHeatFluxWindFree3Fragment.class,
                new int[] {R.id.nav_radiant_heat_flux, R.id.frag_rhf_button1, R.id.frag_rhfwf_button3},
                R.id.frag_rhfwf3_imagebutton1, RadiantHeatFluxWindFree3FragmentTable1.class, BURNING_RATE,
                R.id.frag_rhfwf3_imagebutton2, RadiantHeatFluxWindFree3FragmentTable2.class, HEAT_OF_COMBUSTION,
                R.id.frag_rhfwf3_imagebutton3, RadiantHeatFluxWindFree3FragmentTable3.class, K_BETA);
    }

    @Test
    public void solidFlameInWind() {
        // The calculators in wind are reached through the second menu button and use the same
        // three constants.
        checkTables(RadiantHeatFluxWind1Fragment.class,
                new int[] {R.id.nav_radiant_heat_flux, R.id.frag_rhf_button2, R.id.frag_rhfw_button1},
                R.id.frag_rhfw1_imagebutton1, RadiantHeatFluxWind1FragmentTable1.class, BURNING_RATE,
                R.id.frag_rhfw1_imagebutton2, RadiantHeatFluxWind1FragmentTable2.class, HEAT_OF_COMBUSTION,
                R.id.frag_rhfw1_imagebutton3, RadiantHeatFluxWind1FragmentTable3.class, K_BETA);
    }

    @Test
    public void solidFlameInWindAboveGround() {
        checkTables(RadiantHeatFluxWind2Fragment.class,
                new int[] {R.id.nav_radiant_heat_flux, R.id.frag_rhf_button2, R.id.frag_rhfw_button2},
                R.id.frag_rhfw2_imagebutton1, RadiantHeatFluxWind2FragmentTable1.class, BURNING_RATE,
                R.id.frag_rhfw2_imagebutton2, RadiantHeatFluxWind2FragmentTable2.class, HEAT_OF_COMBUSTION,
                R.id.frag_rhfw2_imagebutton3, RadiantHeatFluxWind2FragmentTable3.class, K_BETA);
    }

    @Test
    public void fireball() {
        // A single triple; the fireball is reached from the third menu button with no further
        // menu.
        checkTables(RadiantHeatFluxFireballFragment.class, new int[] {R.id.nav_radiant_heat_flux, R.id.frag_rhf_button3},
                R.id.frag_rhf_fireball_imagebutton1, RadiantHeatFluxFireballFragmentTable1.class, "1.83");
    }

    @Test
    public void burningDurationOfSolids() {
        // Two tables, each with its own literal value.
        checkTables(BurningDurationSolidCombustibleFragment.class, new int[] {R.id.nav_burning_duration_solid_combustible},
                R.id.frag_burning_duration_solid_imagebutton1, BurningDurationSolidCombustibleFragmentTable1.class, "1420",
                R.id.frag_burning_duration_solid_imagebutton2, BurningDurationSolidCombustibleFragmentTable2.class, "38400");
    }

    @Test
    public void cableTrayFire() {
        checkTables(HeatReleaseRateCableTrayFireFragment.class, new int[] {R.id.nav_heat_release_rate_cable_tray_fire},
                R.id.frag_hrr_cable_tray_imagebutton1, HeatReleaseRateCableTrayFireFragmentTable1.class, "589");
    }

    @Test
    public void explosivePressure() {
        checkTables(ExplosivePressureEnergyReleaseFragment.class, new int[] {R.id.nav_explosive_pressure_energy_release},
                R.id.frag_explosive_pressure_energy_imagebutton1, ExplosivePressureEnergyReleaseFragmentTable1.class, "2270",
                R.id.frag_explosive_pressure_energy_imagebutton2, ExplosivePressureEnergyReleaseFragmentTable2.class, "120000");
    }

    @Test
    public void sprinklerResponse() {
        // The sprinkler and the heat detector calculators sit behind the second and third buttons
        // of the detector menu.
        checkTables(DetectorResponseTimeSprinklerFragment.class,
                new int[] {R.id.nav_detector_response_time, R.id.frag_detector_response_time_button2},
                R.id.frag_sprinkler_imagebutton1, DetectorResponseTimeSprinklerFragmentTable1.class, "235",
                R.id.frag_sprinkler_imagebutton2, DetectorResponseTimeSprinklerFragmentTable2.class, "68");
    }

    @Test
    public void heatDetectorResponse() {
        checkTables(DetectorResponseTimeFthDetectorFragment.class,
                new int[] {R.id.nav_detector_response_time, R.id.frag_detector_response_time_button3},
                R.id.frag_FTH_imagebutton1, DetectorResponseTimeFthDetectorFragmentTable1.class, "310",
                R.id.frag_FTH_imagebutton2, DetectorResponseTimeFthDetectorFragmentTable2.class, "88");
    }

    @Test
    public void hotGasLayerNaturalVentilation() {
        checkTables(HotGasLayerTemperatureNaturalVentFragment.class,
                new int[] {R.id.nav_hot_gas_layer_temperature, R.id.frag_hot_gas_layer_temperature_button1},
                R.id.frag_hglnv_imagebutton1, HotGasLayerTemperatureNaturalVentFragmentTable1.class, "2.9",
                R.id.frag_hglnv_imagebutton2, HotGasLayerTemperatureNaturalVentFragmentTable2.class, "0.0016",
                R.id.frag_hglnv_imagebutton3, HotGasLayerTemperatureNaturalVentFragmentTable3.class, "0.465",
                R.id.frag_hglnv_imagebutton4, HotGasLayerTemperatureNaturalVentFragmentTable4.class, "7850");
    }

    @Test
    public void hotGasLayerForcedVentilation() {
        // Expects the same four values as the natural ventilation calculator, but checks them in
        // this calculator's own table classes.
        checkTables(HotGasLayerTemperatureForcedVentFragment.class,
                new int[] {R.id.nav_hot_gas_layer_temperature, R.id.frag_hot_gas_layer_temperature_button2},
                R.id.frag_hglfv_imagebutton1, HotGasLayerTemperatureForcedVentFragmentTable1.class, "2.9",
                R.id.frag_hglfv_imagebutton2, HotGasLayerTemperatureForcedVentFragmentTable2.class, "0.0016",
                R.id.frag_hglfv_imagebutton3, HotGasLayerTemperatureForcedVentFragmentTable3.class, "0.465",
                R.id.frag_hglfv_imagebutton4, HotGasLayerTemperatureForcedVentFragmentTable4.class, "7850");
    }

    @Test
    public void hotGasLayerDoorClosed() {
        // Only one table, holding the same first value as the two other hot gas layer calculators.
        checkTables(HotGasLayerTemperatureDoorClosedFragment.class,
                new int[] {R.id.nav_hot_gas_layer_temperature, R.id.frag_hot_gas_layer_temperature_button3},
                R.id.frag_hgldd_imagebutton1, HotGasLayerTemperatureDoorClosedFragmentTable1.class, "2.9");
    }

    @Test
    public void visibilityThroughSmoke() {
        // The last table of the document; three tables, each with its own value.
        checkTables(VisibilitySmokeFragment.class, new int[] {R.id.nav_visibility_smoke},
                R.id.frag_visibility_smoke_imagebutton1, VisibilitySmokeFragmentTable1.class, "8",
                R.id.frag_visibility_smoke_imagebutton2, VisibilitySmokeFragmentTable2.class, "7600",
                R.id.frag_visibility_smoke_imagebutton3, VisibilitySmokeFragmentTable3.class, "0.164");
    }
}
