/*
 * Checks the main activity's navigation and its home screen's converter under Robolectric. The
 * tests cover five things: the start screen, the fragment class each drawer item shows, the three
 * calculators reached from the hot gas layer menu, the converter's results and error text, and
 * what survives recreating the activity. The activity, its controller and the helpers come from
 * ScreenDriver. shown() is read as the fragment currently on screen.
 */
package com.zenvirix.firesafety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.zenvirix.firesafety.fragment.BurningDurationSolidCombustibleFragment;
import com.zenvirix.firesafety.fragment.CompartmentFlashoverCalculationFragment;
import com.zenvirix.firesafety.fragment.CompartmentOverPressureCalculationFragment;
import com.zenvirix.firesafety.fragment.DetectorResponseTimeFragment;
import com.zenvirix.firesafety.fragment.ExplosivePressureEnergyReleaseFragment;
import com.zenvirix.firesafety.fragment.FireProtectionResistanceFragment;
import com.zenvirix.firesafety.fragment.HeatReleaseRateCableTrayFireFragment;
import com.zenvirix.firesafety.fragment.HotGasLayerTemperatureDoorClosedFragment;
import com.zenvirix.firesafety.fragment.HotGasLayerTemperatureForcedVentFragment;
import com.zenvirix.firesafety.fragment.HotGasLayerTemperatureFragment;
import com.zenvirix.firesafety.fragment.HotGasLayerTemperatureNaturalVentFragment;
import com.zenvirix.firesafety.fragment.LiquidPoolFireFragment;
import com.zenvirix.firesafety.fragment.MainFragment;
import com.zenvirix.firesafety.fragment.RadiantHeatFluxFragment;
import com.zenvirix.firesafety.fragment.TemperatureBuoyantFirePlumeFragment;
import com.zenvirix.firesafety.fragment.ThiefOfCableFragment;
import com.zenvirix.firesafety.fragment.VisibilitySmokeFragment;
import com.zenvirix.firesafety.fragment.WallFlameHeightFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenDriver {

    @Test
    public void opensOnTheHomeConverter() {
        // Before any navigation, the home fragment must already be showing. Its spinner has 10
        // choices, which convert() selects by index.
        assertTrue(shown() instanceof MainFragment);
        assertTrue(visible(R.id.toolbar));
        assertEquals(10, ((Spinner) activity.findViewById(R.id.frag_main_spinner)).getCount());
    }

    @Test
    public void eachDrawerItemShowsItsScreen() {
        // Each pair is a drawer item id and the exact fragment class it must show. nav_home comes
        // last, so the run also proves that home can be reached back from another screen.
        Object[][] items = {
                {R.id.nav_burning_duration_solid_combustible, BurningDurationSolidCombustibleFragment.class},
                {R.id.nav_compartment_over_pressure_calculation, CompartmentOverPressureCalculationFragment.class},
                {R.id.nav_detector_response_time, DetectorResponseTimeFragment.class},
                {R.id.nav_explosive_pressure_energy_release, ExplosivePressureEnergyReleaseFragment.class},
                {R.id.nav_heat_release_rate_cable_tray_fire, HeatReleaseRateCableTrayFireFragment.class},
                {R.id.nav_hot_gas_layer_temperature, HotGasLayerTemperatureFragment.class},
                {R.id.nav_liquid_pool_fire, LiquidPoolFireFragment.class},
                {R.id.nav_radiant_heat_flux, RadiantHeatFluxFragment.class},
                {R.id.nav_temperature_buoyant_fire_plume, TemperatureBuoyantFirePlumeFragment.class},
                {R.id.nav_visibility_smoke, VisibilitySmokeFragment.class},
                {R.id.nav_wall_fire_flame_height, WallFlameHeightFragment.class},
                {R.id.nav_compartment_flashover_calculation, CompartmentFlashoverCalculationFragment.class},
                {R.id.nav_fire_protection_resistance, FireProtectionResistanceFragment.class},
                {R.id.nav_thief_of_cable, ThiefOfCableFragment.class},
                {R.id.nav_home, MainFragment.class},
        };
        for (Object[] item : items) {
            // The cast is needed because the ids sit boxed in an Object array.
            open((Integer) item[0]);
            // The check compares exact classes, so a subclass shown in place of the expected
            // fragment fails.
            assertEquals(item[1], shown().getClass());
        }
    }

    @Test
    public void hotGasLayerMenuOpensItsThreeCalculators() {
        int[] buttons = {R.id.frag_hot_gas_layer_temperature_button1, R.id.frag_hot_gas_layer_temperature_button2,
                R.id.frag_hot_gas_layer_temperature_button3};
        Class<?>[] calculators = {HotGasLayerTemperatureNaturalVentFragment.class,
                HotGasLayerTemperatureForcedVentFragment.class, HotGasLayerTemperatureDoorClosedFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            // The menu is reopened on each pass because clicking one of its buttons replaces it
            // with that calculator.
            open(R.id.nav_hot_gas_layer_temperature);
            click(buttons[i]);
            // Button i must lead to calculators[i]; the two arrays are paired by position.
            assertEquals(calculators[i], shown().getClass());
        }
    }

    /**
     * Selects a conversion by spinner index, types one value, presses the button and returns the
     * result text. idle() lets the selection reach the fragment before the click.
     */
    private String convert(int choice, String value) {
        ((Spinner) activity.findViewById(R.id.frag_main_spinner)).setSelection(choice);
        idle();
        type(R.id.frag_main_edit_text1, value);
        click(R.id.frag_main_button);
        return text(R.id.frag_main_results);
    }

    @Test
    public void converterConvertsLengthsAndTemperatures() {
        // The expected strings fix both the value and its format. 10 / 0.3048 ≈ 32.808 shows two
        // decimals as 32.81, while -40.0 and 212.0 keep one.
        assertEquals("32.81", convert(0, "10"));
        assertEquals("-40.0", convert(9, "-40"));
        assertEquals("212.0", convert(8, "100"));
    }

    @Test
    public void converterFlagsAnEmptyValueAndTextThatIsNotANumber() {
        // With the field still empty, the click must set the missing-data error and leave the
        // result blank.
        click(R.id.frag_main_button);
        assertEquals("Data is missing", error(R.id.frag_main_edit_text1).toString());
        assertEquals("", text(R.id.frag_main_results));
        // A lone "-" gets past the empty check but is not a number. The result stays empty and the
        // field shows the other error.
        assertEquals("", convert(0, "-"));
        assertEquals("Not a number", error(R.id.frag_main_edit_text1).toString());
    }

    @Test
    public void recreatingTheActivityKeepsOneHomeScreen() {
        // recreate() runs a full destroy-and-create cycle, so the activity reference is fetched
        // again because the old instance is gone.
        controller.recreate();
        activity = controller.get();
        idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Exactly one fragment shows that no second home fragment is added on top of the one the
        // fragment manager restores.
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof MainFragment);
    }
}
