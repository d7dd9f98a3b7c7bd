package com.zenvirix.firesafety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three hot gas layer temperature calculators, reached through the drawer and their menu. */
@RunWith(RobolectricTestRunner.class)
public class HotGasLayerTemperatureTest extends ScreenDriver {

    // Gypsum board lining, 1.6 cm thick: k (kW/m·K), c (kJ/kg·K), ρ (kg/m³), kρc ((kW/m²·K)²·s)
    private static final double K = 0.00017, C = 1.1, RHO = 960, KRHOC = 0.18, DELTA = 0.016;
    // ρc/k·(δ/2)² ≈ 398 s: 1 min is before the lining is heated through, 10 min after
    private static final double PENETRATION = RHO * C / K * Math.pow(DELTA / 2, 2);

    private static final int[] NATURAL = {R.id.frag_hglnv_edit_text1, R.id.frag_hglnv_edit_text2,
            R.id.frag_hglnv_edit_text3, R.id.frag_hglnv_edit_text4, R.id.frag_hglnv_edit_text5,
            R.id.frag_hglnv_edit_text6, R.id.frag_hglnv_edit_text7, R.id.frag_hglnv_edit_text8,
            R.id.frag_hglnv_edit_text9, R.id.frag_hglnv_edit_text10, R.id.frag_hglnv_edit_text11,
            R.id.frag_hglnv_edit_text12, R.id.frag_hglnv_edit_text13, R.id.frag_hglnv_edit_text14};

    private static final int[] FORCED = {R.id.frag_hglfv_edit_text1, R.id.frag_hglfv_edit_text2,
            R.id.frag_hglfv_edit_text3, R.id.frag_hglfv_edit_text4, R.id.frag_hglfv_edit_text5,
            R.id.frag_hglfv_edit_text6, R.id.frag_hglfv_edit_text7, R.id.frag_hglfv_edit_text8,
            R.id.frag_hglfv_edit_text9, R.id.frag_hglfv_edit_text10, R.id.frag_hglfv_edit_text11,
            R.id.frag_hglfv_edit_text12, R.id.frag_hglfv_edit_text13};

    private void openCalculator(int menuButton) {
        open(R.id.nav_hot_gas_layer_temperature);
        click(menuButton);
    }

    /** MQH temperature (K) and layer height (m) for a 10 × 10 × 4 m room, 200 kW, 1 × 2 m vent, 293 K. */
    private void assertNatural(double minutes, double ventTop, double h, boolean held) {
        // The 1.6 is lining thickness in cm and 293 is ambient temperature in K; the class works
        // with δ in metres, 0.016.
        typeAll(NATURAL, "200", "10", "10", "4", "1", "2", String.valueOf(ventTop), "1.6", "293",
                String.valueOf(minutes), "0.18", "0.00017", "1.1", "960");
        click(R.id.frag_hglnv_button);
        // 2 × (100 + 40 + 40) − 2 = 358 m².
        double area = 2 * (10 * 10 + 4 * 10 + 4 * 10) - 1 * 2;                      // walls, floor, ceiling less vent (m²)
        // At 1 min, h = √(0.18 / 60) ≈ 0.0548. Then 40000 / (2.83 × 358 × 0.0548) ≈ 721, and the
        // cube root is about 8.97, so T ≈ 293 + 61.4 ≈ 354 K.
        double t = 293 + 6.85 * Math.cbrt(200 * 200 / (1 * 2 * Math.sqrt(2) * area * h)); // K
        // 353 / t is the layer's gas density in kg/m³.
        double kLayer = 0.076 / (353 / t);
        // At time zero this is (4^(−2/3))^(−1.5) = 4 m, the ceiling height, and it falls as time
        // runs.
        double z = Math.pow(2 * kLayer * Math.cbrt(200) * minutes * 60 / (3 * 10 * 10) + Math.pow(4, -2.0 / 3), -1.5);
        // This confirms each case really lands on the side of the vent top it is meant to test.
        assertEquals(held, z <= ventTop);
        assertShows(t, R.id.frag_hglnv_results1);
        // The shown height is z, but never lower than the vent top.
        assertShows(held ? ventTop : z, R.id.frag_hglnv_results2);
    }

    @Test
    public void naturalVentilationBeforeAndAfterTheLiningIsHeatedThrough() {
        openCalculator(R.id.frag_hot_gas_layer_temperature_button1);
        // This keeps both times on their sides of the penetration time if the lining constants
        // change.
        assertTrue(60 < PENETRATION && 600 > PENETRATION);
        // 1 min: h = √(kρc/t), the layer is still above the 2 m vent top
        assertNatural(1, 2, Math.sqrt(KRHOC / 60), false);
        // 10 min: h = k/δ, and the layer, computed lower, is held at the vent top
        assertNatural(10, 2, K / DELTA, true);
        assertFlagsNotANumber(R.id.frag_hglnv_edit_text14, R.id.frag_hglnv_button);
    }

    /** Both methods for a 10 × 10 × 4 m room, 200 kW, 20 °C, cp 1.0 kJ/kg·K, 1 m³/s. */
    private void assertForced(double minutes, double h) {
        typeAll(FORCED, "200", "10", "10", "4", "1.6", "20", "1.0", String.valueOf(minutes), "1",
                "0.18", "0.00017", "1.1", "960");
        click(R.id.frag_hglfv_button);
        // No vent is subtracted here: 2 × 180 = 360 m².
        double area = 2 * (10 * 10 + 4 * 10 + 4 * 10);                              // m²
        double mc = 1 * (353 / 293.0) * 1.0;                                         // V̇·ρ·cp (kW/K)
        double method1 = 0.63 * Math.pow(200 / (mc * 293), 0.72) * Math.pow(h * area / mc, -0.36) * 293 + 20;
        // At 10 min, 200 / (1.205 + 0.4 × 0.0106 × 360) + 20 ≈ 200 / 2.735 + 20 ≈ 93 °C.
        double method2 = 200 / (mc + 0.4 * h * area) + 20;
        assertShows(method1, R.id.frag_hglfv_results1);
        assertShows(method2, R.id.frag_hglfv_results2);
    }

    @Test
    public void forcedVentilationBeforeAndAfterTheLiningIsHeatedThrough() {
        openCalculator(R.id.frag_hot_gas_layer_temperature_button2);
        assertForced(1, Math.sqrt(KRHOC / 60));   // h = √(kρc/t)
        assertForced(10, K / DELTA);              // h = k/δ with δ in metres
        assertFlagsNotANumber(R.id.frag_hglfv_edit_text5, R.id.frag_hglfv_button);
    }

    @Test
    public void doorClosed() {
        openCalculator(R.id.frag_hot_gas_layer_temperature_button3);
        typeAll(new int[]{R.id.frag_hgldd_edit_text1, R.id.frag_hgldd_edit_text2, R.id.frag_hgldd_edit_text3,
                R.id.frag_hgldd_edit_text4, R.id.frag_hgldd_edit_text5, R.id.frag_hgldd_edit_text6,
                R.id.frag_hgldd_edit_text7, R.id.frag_hgldd_edit_text8},
                "200", "4", "5", "3", "20", "1.0", "60", "0.18");
        click(R.id.frag_hgldd_button);
        // 60 m³ × 1.205 kg/m³ × 1.0 ≈ 72.3 kJ/K.
        double mc = 4 * 5 * 3 * (353 / 293.0) * 1.0;                     // gas mass × cp (kJ/K)
        // The bounding area is 2 × (4·5 + 4·3 + 5·3) = 94 m². The 60 passed as the time is taken
        // in seconds.
        double k1 = 2 * 0.4 * Math.sqrt(0.18) * (2 * (20 + 12 + 15)) / mc; // 1/√s
        double k2 = 200 / mc;                                             // K/s
        double rise = 2 * k2 / (k1 * k1) * (k1 * Math.sqrt(60) - 1 + Math.exp(-k1 * Math.sqrt(60)));
        assertShows(20 + rise, R.id.frag_hgldd_results);
        assertFlagsNotANumber(R.id.frag_hgldd_edit_text8, R.id.frag_hgldd_button);
    }
}
