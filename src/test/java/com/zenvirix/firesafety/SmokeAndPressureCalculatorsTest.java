/*
 * Each test opens one calculator from the drawer, types its inputs in field order, taps calculate
 * and compares each result with the formula recomputed here, rounded to two decimals through
 * assertShows. Then assertFlagsNotANumber puts "." into one field and expects the "Not a number"
 * error, while the other fields keep the values typed earlier.
 */
package com.zenvirix.firesafety;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeAndPressureCalculatorsTest extends ScreenDriver {

    @Test
    public void explosivePressureShowsPressureEnergyAndTntMass() {
        open(R.id.nav_explosive_pressure_energy_release);
        // The inputs are, in order, yield in percent, vapour mass, ambient temperature, flame
        // temperature and heat of combustion, as the formulas below use them.
        typeAll(new int[]{R.id.frag_explosive_pressure_energy_edit_text1, R.id.frag_explosive_pressure_energy_edit_text2,
                        R.id.frag_explosive_pressure_energy_edit_text3, R.id.frag_explosive_pressure_energy_edit_text4,
                        R.id.frag_explosive_pressure_energy_edit_text5},
                "10", "2", "20", "2000", "46000");
        click(R.id.frag_explosive_pressure_energy_button);
        // P = 101.35 kPa x flame / ambient temperature, both in K
        assertShows(101.35 * (2000 + 273) / (20 + 273.0), R.id.frag_explosive_pressure_energy_results1);
        // E = yield (%) / 100 x heat of combustion (kJ/kg) x vapour mass (kg)
        double e = 10 / 100.0 * 46000 * 2;
        // 10 / 100 × 46000 × 2 = 9200, and 9200 / 4500 gives 2.04 in the next result.
        assertShows(e, R.id.frag_explosive_pressure_energy_results2);
        // TNT releases 4500 kJ/kg
        assertShows(e / 4500, R.id.frag_explosive_pressure_energy_results3);
        assertFlagsNotANumber(R.id.frag_explosive_pressure_energy_edit_text3, R.id.frag_explosive_pressure_energy_button);
    }

    @Test
    public void compartmentOverPressureShowsThePressureRise() {
        open(R.id.nav_compartment_over_pressure_calculation);
        // A negative ambient temperature of -10 °C gives T = 263 K.
        typeAll(new int[]{R.id.frag_pressure_rise_edit_text1, R.id.frag_pressure_rise_edit_text2,
                        R.id.frag_pressure_rise_edit_text3, R.id.frag_pressure_rise_edit_text4,
                        R.id.frag_pressure_rise_edit_text5, R.id.frag_pressure_rise_edit_text6},
                "5", "4", "3", "500", "10", "-10");
        click(R.id.frag_pressure_rise_button);
        // dP = Q t / (V rho cv T) x 101.35, rho = 353 / T, cv = 0.71 kJ/kg.K, T = -10 + 273 K
        double rho = 353 / 263.0;
        // Since rho = 353 / T, the product rho·T is always 353 and the temperature cancels: 5000 /
        // (60 × 0.71 × 353) × 101.35 shows 33.7.
        assertShows(500 * 10 / (5 * 4 * 3 * rho * 0.71 * 263) * 101.35, R.id.frag_pressure_rise_results);
        assertFlagsNotANumber(R.id.frag_pressure_rise_edit_text6, R.id.frag_pressure_rise_button);
    }

    @Test
    public void buoyantPlumeShowsTheCentrelineTemperature() {
        open(R.id.nav_temperature_buoyant_fire_plume);
        typeAll(new int[]{R.id.frag_buoyant_fire_plume_edit_text1, R.id.frag_buoyant_fire_plume_edit_text2,
                        R.id.frag_buoyant_fire_plume_edit_text3, R.id.frag_buoyant_fire_plume_edit_text4,
                        R.id.frag_buoyant_fire_plume_edit_text11, R.id.frag_buoyant_fire_plume_edit_text12},
                "1000", "5", "1", "20", "1.0", "0.7");
        // The last two fields hold cp = 1.0 and a convective fraction of 0.7, so Qc = 700 kW.
        click(R.id.frag_buoyant_fire_plume_button);
        // Heskestad: rho = 353 / 293, D from a 1 m² circle, virtual origin z0 = 0.083 Q^0.4 - 1.02 D,
        // T = 9.1 (Ta / (g cp² rho²))^(1/3) Qc^(2/3) (z - z0)^(-5/3) + Ta, shown in °C
        double rho = 353 / 293.0;
        // 0.083 × 1000^0.4 ≈ 1.32 minus 1.02 × 1.128 ≈ 1.15 gives z0 ≈ 0.16 m, so z − z0 ≈ 4.84 m.
        double z0 = 0.083 * Math.pow(1000, 0.4) - 1.02 * Math.sqrt(4 / Math.PI);
        double t = 9.1 * Math.cbrt(293 / (9.81 * 1.0 * rho * rho)) * Math.pow(0.7 * 1000, 2.0 / 3)
                * Math.pow(5 - z0, -5.0 / 3) + 20;
        assertShows(t, R.id.frag_buoyant_fire_plume_results);
        assertFlagsNotANumber(R.id.frag_buoyant_fire_plume_edit_text12, R.id.frag_buoyant_fire_plume_button);
    }

    @Test
    public void visibilityShowsTheDistanceThroughSmoke() {
        open(R.id.nav_visibility_smoke);
        typeAll(new int[]{R.id.frag_visibility_smoke_edit_text1, R.id.frag_visibility_smoke_edit_text2,
                        R.id.frag_visibility_smoke_edit_text3, R.id.frag_visibility_smoke_edit_text4,
                        R.id.frag_visibility_smoke_edit_text5, R.id.frag_visibility_smoke_edit_text6,
                        R.id.frag_visibility_smoke_edit_text7},
                "6", "5", "2.5", "4", "8", "8700", "0.015");
        click(R.id.frag_visibility_smoke_button);
        // S = K / (sigma x yield x fuel mass / volume)
        double concentration = 0.015 * 4 / (6 * 5 * 2.5);
        // 0.015 × 4 / 75 = 0.0008, and 8 / (8700 × 0.0008) = 8 / 6.96 shows 1.15.
        assertShows(8 / (8700 * concentration), R.id.frag_visibility_smoke_results);
        // The flagged field is the last one filled.
        assertFlagsNotANumber(R.id.frag_visibility_smoke_edit_text7, R.id.frag_visibility_smoke_button);
    }
}
