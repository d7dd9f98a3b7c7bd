package com.zenvirix.firesafety;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three detector response time calculators, each on both sides of its r/H thresholds (0.15 and 0.18). */
@RunWith(RobolectricTestRunner.class)
public class DetectorResponseTimeTest extends ScreenDriver {

    /**
     * With these inputs the jet on the axis runs about 116 °C above ambient, above every
     * activation temperature used, so each log has a positive argument.
     */
    private static final double Q = 1000, H = 5, T_AMB = 20; // kW, m, °C

    /** r/H = 0, 0.16 and 0.4: below both thresholds, between them, above both. */
    private static final double[] RADII = {0, 0.8, 2};

    /** Ceiling jet temperature rise above ambient: plume-axis form up to r/H 0.18, else the far form. */
    private static double rise(double r) {
        // At r = 0 the axis form gives 16.9 × 100 / 14.62 ≈ 115.6 °C. The far form divides by r,
        // which only radii past 0.18 H ever reach.
        return r / H <= 0.18 ? 16.9 * Math.pow(Q, 2.0 / 3) / Math.pow(H, 5.0 / 3) : 5.38 * Math.pow(Q / r, 2.0 / 3) / H;
    }

    /** Ceiling jet velocity: 0.96 (Q/H)^(1/3) up to r/H 0.15, else 0.195 Q^(1/3) H^(1/2) / r^(5/6). */
    private static double velocity(double r) {
        // At r = 2 this gives 0.195 × 10 × 2.236 / 1.78 ≈ 2.45 m/s. Because r = 0 takes the first
        // branch, r^(5/6) is never zero in the divisor.
        return r / H <= 0.15 ? 0.96 * Math.pow(Q / H, 1.0 / 3) : 0.195 * Math.pow(Q, 1.0 / 3) * Math.sqrt(H) / Math.pow(r, 5.0 / 6);
    }

    /** t = RTI / sqrt(u) * ln((Tjet - Tamb) / (Tjet - Tact)). */
    private static double activationTime(double rti, double tAct, double r) {
        // rise + T_AMB is Tjet, so the ratio is (Tjet − Tamb) / (Tjet − Tact). At r = 0 with RTI
        // 25 and Tact 60 it is ln(115.6 / 75.6) ≈ 0.425, and t ≈ 25 / 2.37 × 0.425 ≈ 4.5 s. A jet
        // no hotter than Tact makes the log undefined.
        return rti / Math.sqrt(velocity(r)) * Math.log(rise(r) / (rise(r) + T_AMB - tAct));
    }

    private static final int[] SMOKE = {R.id.frag_smoke_detector_edit_text1, R.id.frag_smoke_detector_edit_text2,
            R.id.frag_smoke_detector_edit_text3, R.id.frag_smoke_detector_edit_text4,
            R.id.frag_smoke_detector_edit_text5, R.id.frag_smoke_detector_edit_text6,
            R.id.frag_smoke_detector_edit_text7, R.id.frag_smoke_detector_edit_text8,
            R.id.frag_smoke_detector_edit_text9, R.id.frag_smoke_detector_edit_text10};
    private static final int[] SPRINKLER = {R.id.frag_sprinkler_edit_text1, R.id.frag_sprinkler_edit_text2,
            R.id.frag_sprinkler_edit_text3, R.id.frag_sprinkler_edit_text4, R.id.frag_sprinkler_edit_text5,
            R.id.frag_sprinkler_edit_text6, R.id.frag_sprinkler_edit_text7};
    private static final int[] FTH = {R.id.frag_FTH_edit_text1, R.id.frag_FTH_edit_text2, R.id.frag_FTH_edit_text3,
            R.id.frag_FTH_edit_text4, R.id.frag_FTH_edit_text5, R.id.frag_FTH_edit_text6, R.id.frag_FTH_edit_text7};

    @Test
    public void smokeDetectorGivesAlpertMowrerAndMilkeTimes() {
        open(R.id.nav_detector_response_time);
        click(R.id.frag_detector_response_time_button1);
        // Milke: 10 °C rise in °F, height in ft, HRR in Btu/s (kW × 0.947282); r plays no part.
        double y = 1.8 * 10 * Math.pow(H / 0.3048, 5.0 / 3) / Math.pow(Q * 0.947282, 2.0 / 3);
        // The 1.8 converts a temperature difference from °C to °F; no 32 offset is added because
        // this is a rise, not a temperature.
        double milke = (4.6e-4 * y * y + 2.7e-15 * Math.pow(y, 6)) * Math.pow(H / 0.3048, 4.0 / 3)
                / Math.pow(Q * 0.947282, 1.0 / 3);
        // Every field is retyped for each radius, so a value left over from the earlier pass can't
        // hide a wrong result.
        for (double r : RADII) {
            // Q, r, H, Tact 60 °C, RTI 25, Tamb, convective fraction 0.7, Cp 0.67, Ccj 1.2, rise 10 °C
            typeAll(SMOKE, "1000", String.valueOf(r), "5", "60", "25", "20", "0.7", "0.67", "1.2", "10");
            click(R.id.frag_smoke_detector_button);
            // Alpert; at r = 0 the velocity is 0.96 (1000/5)^(1/3), a finite 5.61 m/s
            assertShows(activationTime(25, 60, r), R.id.frag_smoke_detector_results1);
            // Mowrer: plume lag 0.67 H^(4/3) / Q^(1/3) plus ceiling jet lag r^(11/6) / (1.2 Q^(1/3) H^(1/2))
            assertShows(0.67 * Math.pow(H, 4.0 / 3) / Math.pow(Q, 1.0 / 3)
                    + Math.pow(r, 11.0 / 6) / (1.2 * Math.pow(Q, 1.0 / 3) * Math.sqrt(H)), R.id.frag_smoke_detector_results2);
            assertShows(milke, R.id.frag_smoke_detector_results3);
        }
        assertFlagsNotANumber(R.id.frag_smoke_detector_edit_text4, R.id.frag_smoke_detector_button);
    }

    @Test
    public void sprinklerActivationTime() {
        open(R.id.nav_detector_response_time);
        click(R.id.frag_detector_response_time_button2);
        for (double r : RADII) {
            // Q, H, r, Tamb, convective fraction 0.7 (unused), RTI 50, Tact 68 °C
            typeAll(SPRINKLER, "1000", "5", String.valueOf(r), "20", "0.7", "50", "68");
            click(R.id.frag_sprinkler_button);
            assertShows(activationTime(50, 68, r), R.id.frag_sprinkler_results);
        }
        assertFlagsNotANumber(R.id.frag_sprinkler_edit_text6, R.id.frag_sprinkler_button);
    }

    @Test
    public void fixedTemperatureHeatDetectorActivationTime() {
        open(R.id.nav_detector_response_time);
        click(R.id.frag_detector_response_time_button3);
        for (double r : RADII) {
            // Q, H, r, Tamb, convective fraction 0.7 (unused), RTI 100, Tact 57 °C
            typeAll(FTH, "1000", "5", String.valueOf(r), "20", "0.7", "100", "57");
            click(R.id.frag_FTH_button);
            assertShows(activationTime(100, 57, r), R.id.frag_FTH_results);
        }
        assertFlagsNotANumber(R.id.frag_FTH_edit_text1, R.id.frag_FTH_button);
    }

    @Test
    public void aCeilingJetShortOfTheActivationTemperatureNeverActivates() {
        // 10 kW under a 5 m ceiling heats the jet on the axis only to about 25 °C: the log would be NaN
        open(R.id.nav_detector_response_time);
        click(R.id.frag_detector_response_time_button1);
        // On the axis the rise is 16.9 × 4.64 / 14.62 ≈ 5.4 °C, so the jet reaches about 25.4 °C.
        // That is short of 60, 68 and 57 °C alike.
        typeAll(SMOKE, "10", "0", "5", "60", "25", "20", "0.7", "0.67", "1.2", "10");
        click(R.id.frag_smoke_detector_button);
        assertEquals("No activation", text(R.id.frag_smoke_detector_results1));
        // Back pops the calculator and returns to the detector menu, whose next button is clicked.
        back();
        click(R.id.frag_detector_response_time_button2);
        // The sprinkler and heat detector screens take H before r, unlike the smoke detector
        // screen.
        typeAll(SPRINKLER, "10", "5", "0", "20", "0.7", "50", "68");
        click(R.id.frag_sprinkler_button);
        assertEquals("No activation", text(R.id.frag_sprinkler_results));
        back();
        click(R.id.frag_detector_response_time_button3);
        typeAll(FTH, "10", "5", "0", "20", "0.7", "100", "57");
        click(R.id.frag_FTH_button);
        assertEquals("No activation", text(R.id.frag_FTH_results));
    }
}
