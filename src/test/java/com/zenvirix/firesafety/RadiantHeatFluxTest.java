package com.zenvirix.firesafety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The radiant heat flux menus and their six calculators. Every case burns the same pool: 10 m² of a fuel
 * with m'' = 0.05 kg/m²·s, ΔHc = 44000 kJ/kg and kβ = 2.1 1/m, in air at 20 °C.
 */
@RunWith(RobolectricTestRunner.class)
public class RadiantHeatFluxTest extends ScreenDriver {
    /**
     * For the 10 m² pool D = √(40/π) ≈ 3.57 m, so RADIUS ≈ 1.78 m. Every dimensionless a and b
     * below is divided by this radius.
     */
    private static final double DIAMETER = Math.sqrt(4 * 10 / Math.PI); // pool diameter from its area
    private static final double RADIUS = DIAMETER / 2; // pool radius
    /**
     * With D ≈ 3.57 m the exponent is about −0.029, so E ≈ 58 × 0.935 ≈ 54.2 kW/m².
     */
    private static final double E = 58 * Math.pow(10, -0.00823 * DIAMETER); // emissive power of the flame, kW/m²
    /**
     * m''·ΔHc·A = 0.05 × 44000 × 10 = 22000 kW. kβ·D ≈ 7.5 makes the bracket ≈ 0.9994, so Q ≈
     * 21990 kW.
     */
    private static final double Q = 0.05 * 44000 * (1 - Math.exp(-2.1 * DIAMETER)) * 10; // HRR from the fuel, kW

    private void openCalculator(int... menuButtons) {
        open(R.id.nav_radiant_heat_flux);
        for (int button : menuButtons) click(button);
    }

    /**
     * View factors {horizontal, vertical} at ground level of a cylindrical flame of height a·R leaning by t
     * towards a target at b·R from the pool centre (R the pool radius; t = 0 is an upright flame).
     */
    private static double[] viewFactors(double a, double b, double t) {
        // b must exceed 1, putting the target outside the pool rim. Below 1 the square roots of b²
        // − 1 and (b − 1)/(b + 1) give NaN.
        double s = Math.sin(t), c = Math.cos(t), f = Math.sqrt(b * b - 1);
        double bigA = a * a + (b + 1) * (b + 1) - 2 * a * (b + 1) * s;
        double bigB = a * a + (b - 1) * (b - 1) - 2 * a * (b - 1) * s;
        double bigC = 1 + (b * b - 1) * c * c;
        double theta = Math.atan(Math.sqrt(bigA / bigB) * Math.sqrt((b - 1) / (b + 1)));
        double xi = Math.atan((a * b - f * f * s) / (f * Math.sqrt(bigC))) + Math.atan(f * s / Math.sqrt(bigC));
        double e = a * c / (b - a * s);
        double horizontal = Math.atan(Math.sqrt((b + 1) / (b - 1)))
                - (a * a + (b + 1) * (b + 1) - 2 * (b + 1 + a * b * s)) / Math.sqrt(bigA * bigB) * theta
                + s / Math.sqrt(bigC) * xi;
        double vertical = -e * Math.atan(Math.sqrt((b - 1) / (b + 1)))
                + e * (a * a + (b + 1) * (b + 1) - 2 * b * (1 + a * s)) / Math.sqrt(bigA * bigB) * theta
                + c / Math.sqrt(bigC) * xi;
        // Both sums are π times the view factor. Dividing here keeps each returned value between 0
        // and 1.
        return new double[] {horizontal / Math.PI, vertical / Math.PI};
    }

    /** {u*, flame tilt, flame height} of the pool in a wind of u m/s; u* is the non-dimensional wind speed. */
    private static double[] windFlame(double u) {
        // ρ = 353 / T with T in kelvin: 353 / 293 ≈ 1.205 kg/m³.
        double rho = 353 / (273 + 20.0);  // air density at 20 °C
        // The cube root of 9.81 × 0.05 × 3.57 / 1.205 ≈ 1.45 is about 1.13. So 0.5 m/s gives u* ≈
        // 0.44 and 3 m/s gives u* ≈ 2.65.
        double uStar = u / Math.cbrt(0.05 * 9.81 * DIAMETER / rho);
        // Only u* ≥ 1 leans the flame. For u* ≈ 2.65, acos(1/√2.65) ≈ 52°.
        double tilt = uStar < 1 ? 0 : Math.acos(1 / Math.sqrt(uStar));
        // The height is not clamped at u* = 1, so below unit wind it keeps growing as u* falls
        // while the tilt stays 0.
        double height = 55 * DIAMETER * Math.pow(0.05 / (rho * Math.sqrt(9.81 * DIAMETER)), 0.67) * Math.pow(uStar, -0.21);
        return new double[] {uStar, tilt, height};
    }

    // ---- without wind ----

    @Test
    public void pointSourceTakesTheTypedHeatReleaseRateInPlaceOfTheFuels() {
        openCalculator(R.id.frag_rhf_button1, R.id.frag_rhfwf_button1);
        // The HRR field (edit_text3) is left empty, so the calculator derives Q from the fuel.
        typeAll(new int[] {R.id.frag_rhfwf1_edit_text1, R.id.frag_rhfwf1_edit_text2, R.id.frag_rhfwf1_edit_text4,
                R.id.frag_rhfwf1_edit_text5, R.id.frag_rhfwf1_edit_text6, R.id.frag_rhfwf1_edit_text7},
                "10", "5", "0.3", "0.05", "44000", "2.1");
        // The typed 5 m is measured from the pool edge, so r ≈ 5 + 1.78 ≈ 6.78 m.
        double r = 5 + RADIUS;  // from the pool centre
        click(R.id.frag_rhfwf1_button);
        assertShows(0.3 * Q / (4 * Math.PI * r * r), R.id.frag_rhfwf1_results);  // q'' = χr·Q / 4πr²

        type(R.id.frag_rhfwf1_edit_text3, "5000");  // a typed HRR replaces the one from the fuel
        click(R.id.frag_rhfwf1_button);
        assertShows(0.3 * 5000 / (4 * Math.PI * r * r), R.id.frag_rhfwf1_results);
        assertFlagsNotANumber(R.id.frag_rhfwf1_edit_text3, R.id.frag_rhfwf1_button);
    }

    @Test
    public void solidFlameWithoutWindUsesTheMaximumViewFactor() {
        openCalculator(R.id.frag_rhf_button1, R.id.frag_rhfwf_button2);
        typeAll(new int[] {R.id.frag_rhfwf2_edit_text1, R.id.frag_rhfwf2_edit_text2, R.id.frag_rhfwf2_edit_text4,
                R.id.frag_rhfwf2_edit_text5, R.id.frag_rhfwf2_edit_text6}, "10", "5", "0.05", "44000", "2.1");
        click(R.id.frag_rhfwf2_button);
        double hf = 0.235 * Math.pow(Q, 0.4) - 1.02 * DIAMETER;  // Heskestad flame height
        // Here a ≈ 9.18 / 1.78 ≈ 5.15 (hf ≈ 12.82 − 3.64) and b ≈ 6.78 / 1.78 ≈ 3.80.
        double[] f = viewFactors(hf / RADIUS, (5 + RADIUS) / RADIUS, 0);
        // The maximum is the vector sum of the horizontal and vertical view factors.
        assertShows(E * Math.hypot(f[0], f[1]), R.id.frag_rhfwf2_results);
        assertFlagsNotANumber(R.id.frag_rhfwf2_edit_text1, R.id.frag_rhfwf2_button);
    }

    @Test
    public void solidFlameWithoutWindIsSplitAtTheTargetHeight() {
        openCalculator(R.id.frag_rhf_button1, R.id.frag_rhfwf_button3);
        typeAll(new int[] {R.id.frag_rhfwf3_edit_text1, R.id.frag_rhfwf3_edit_text2, R.id.frag_rhfwf3_edit_text3,
                R.id.frag_rhfwf3_edit_text4, R.id.frag_rhfwf3_edit_text5, R.id.frag_rhfwf3_edit_text6,
                R.id.frag_rhfwf3_edit_text7}, "10", "5", "5000", "2", "0.05", "44000", "2.1");
        click(R.id.frag_rhfwf3_button);
        double hf = 0.235 * Math.pow(5000, 0.4) - 1.02 * DIAMETER;  // from the typed HRR
        // hf ≈ 7.09 − 3.64 ≈ 3.45 m, so the cylinder above the 2 m target is about 1.45 m tall.
        double b = (5 + RADIUS) / RADIUS;
        // vertical view factors of the flame below and above the target, 2 m up
        assertShows(E * (viewFactors(2 / RADIUS, b, 0)[1] + viewFactors((hf - 2) / RADIUS, b, 0)[1]),
                R.id.frag_rhfwf3_results);
        assertFlagsNotANumber(R.id.frag_rhfwf3_edit_text2, R.id.frag_rhfwf3_button);
    }

    // ---- with wind: the flame stands upright for u* < 1 and leans by acos(1/√u*) above ----

    @Test
    public void tiltedFlameMaximumViewFactorOnBothSidesOfUnitWind() {
        openCalculator(R.id.frag_rhf_button2, R.id.frag_rhfw_button1);
        typeAll(new int[] {R.id.frag_rhfw1_edit_text1, R.id.frag_rhfw1_edit_text2, R.id.frag_rhfw1_edit_text4,
                R.id.frag_rhfw1_edit_text5, R.id.frag_rhfw1_edit_text6, R.id.frag_rhfw1_edit_text7},
                "10", "5", "20", "0.05", "44000", "2.1");
        // This guards that u* ≈ 0.44 and ≈ 2.65 still straddle 1 if the pool constants change, so
        // both tilt branches stay covered.
        assertTrue(windFlame(0.5)[0] < 1 && windFlame(3)[0] > 1);  // one wind on each side
        for (double u : new double[] {0.5, 3}) {
            double[] flame = windFlame(u);
            // Only the wind field is retyped. The second pass reuses every other typed value.
            type(R.id.frag_rhfw1_edit_text3, String.valueOf(u));
            click(R.id.frag_rhfw1_button);
            double[] f = viewFactors(flame[2] / RADIUS, (5 + RADIUS) / RADIUS, flame[1]);
            assertShows(E * Math.hypot(f[0], f[1]), R.id.frag_rhfw1_results);
        }
        assertFlagsNotANumber(R.id.frag_rhfw1_edit_text1, R.id.frag_rhfw1_button);
    }

    @Test
    public void tiltedFlameSplitAtTheTargetHeightOnBothSidesOfUnitWind() {
        openCalculator(R.id.frag_rhf_button2, R.id.frag_rhfw_button2);
        typeAll(new int[] {R.id.frag_rhfw2_edit_text1, R.id.frag_rhfw2_edit_text2, R.id.frag_rhfw2_edit_text3,
                R.id.frag_rhfw2_edit_text5, R.id.frag_rhfw2_edit_text6, R.id.frag_rhfw2_edit_text7,
                R.id.frag_rhfw2_edit_text8}, "10", "5", "2", "20", "0.05", "44000", "2.1");
        double b = (5 + RADIUS) / RADIUS;
        assertTrue(windFlame(0.5)[0] < 1 && windFlame(3)[0] > 1);  // one wind on each side
        for (double u : new double[] {0.5, 3}) {
            double[] flame = windFlame(u);
            type(R.id.frag_rhfw2_edit_text4, String.valueOf(u));
            click(R.id.frag_rhfw2_button);
            // vertical view factors of the flame below and above the target, 2 m up, each over the pool radius
            double f = viewFactors(2 / RADIUS, b, flame[1])[1] + viewFactors((flame[2] - 2) / RADIUS, b, flame[1])[1];
            assertShows(E * f, R.id.frag_rhfw2_results);
        }
        assertFlagsNotANumber(R.id.frag_rhfw2_edit_text8, R.id.frag_rhfw2_button);
    }

    @Test
    public void splitFlameWithTheTargetOnTheGroundGivesTheOneCylinderResult() {
        // 60 m away the horizontal view factor is too small to change the shown maximum, so the split
        // flame with nothing below the target (vertical view factor only) shows the same as the one cylinder
        double[] flame = windFlame(1);
        // b ≈ 61.78 / 1.78 ≈ 34.6.
        double[] f = viewFactors(flame[2] / RADIUS, (60 + RADIUS) / RADIUS, flame[1]);

        openCalculator(R.id.frag_rhf_button2, R.id.frag_rhfw_button1);
        typeAll(new int[] {R.id.frag_rhfw1_edit_text1, R.id.frag_rhfw1_edit_text2, R.id.frag_rhfw1_edit_text3,
                R.id.frag_rhfw1_edit_text4, R.id.frag_rhfw1_edit_text5, R.id.frag_rhfw1_edit_text6,
                R.id.frag_rhfw1_edit_text7}, "10", "60", "1", "20", "0.05", "44000", "2.1");
        click(R.id.frag_rhfw1_button);
        // This is read before the assertion so the split calculator can be compared text for text.
        String oneCylinder = text(R.id.frag_rhfw1_results);
        assertShows(E * Math.hypot(f[0], f[1]), R.id.frag_rhfw1_results);

        // Back returns to the wind menu, whose second button opens the split calculator.
        back();
        click(R.id.frag_rhfw_button2);
        typeAll(new int[] {R.id.frag_rhfw2_edit_text1, R.id.frag_rhfw2_edit_text2, R.id.frag_rhfw2_edit_text3,
                R.id.frag_rhfw2_edit_text4, R.id.frag_rhfw2_edit_text5, R.id.frag_rhfw2_edit_text6,
                R.id.frag_rhfw2_edit_text7, R.id.frag_rhfw2_edit_text8},
                "10", "60", "0", "1", "20", "0.05", "44000", "2.1");
        click(R.id.frag_rhfw2_button);
        assertEquals(oneCylinder, text(R.id.frag_rhfw2_results));
        assertShows(E * f[1], R.id.frag_rhfw2_results);
    }

    // ---- fireball ----

    @Test
    public void fireballShowsHeatFluxDiameterAndDuration() {
        openCalculator(R.id.frag_rhf_button3);
        typeAll(new int[] {R.id.frag_rhf_fireball_edit_text1, R.id.frag_rhf_fireball_edit_text2,
                R.id.frag_rhf_fireball_edit_text3}, "1000", "100", "2");
        click(R.id.frag_rhf_fireball_button);
        // 1000 / 2 gives v = 500 m³, and the centre height is h ≈ 12.73 × 7.94 ≈ 101 m.
        double v = 1000 / 2.0;  // vapor volume, m³
        double h = 12.73 * Math.cbrt(v);  // height of the fireball centre
        // 828 × 1000^0.771 ≈ 170200, and 101² + 100² ≈ 20200, so the shown flux is about 8.43
        // kW/m².
        assertShows(828 * Math.pow(1000, 0.771) / (h * h + 100 * 100), R.id.frag_rhf_fireball_results1);
        assertShows(5.8 * Math.cbrt(1000), R.id.frag_rhf_fireball_results2);
        // The diameter is 5.8 × 10 = 58 m, and the duration is 2.8 × 500^(1/6) ≈ 7.89 s.
        assertShows(2.8 * Math.pow(v, 1.0 / 6), R.id.frag_rhf_fireball_results3);
        assertFlagsNotANumber(R.id.frag_rhf_fireball_edit_text2, R.id.frag_rhf_fireball_button);
    }
}
