package com.zenvirix.firesafety;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as the app does and drives its screens as a person would. */
public abstract class ScreenDriver {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        // setup() runs the activity through create, start, resume and visible before any test
        // step.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected void idle() {
        // Robolectric's main looper is paused, so fragment transactions and posted work run only
        // here. Each step that can change the screen idles afterwards.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a drawer item. */
    protected void open(int navItemId) {
        NavigationView navigationView = activity.findViewById(R.id.navigationView);
        navigationView.getMenu().performIdentifierAction(navItemId, 0);
        idle();
    }

    protected void click(int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    protected void type(int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    /** Types each value into the fields, in the order given. */
    protected void typeAll(int[] editTextIds, String... values) {
        // Ids beyond the number of values stay untouched. More values than ids throws.
        for (int i = 0; i < values.length; i++) type(editTextIds[i], values[i]);
    }

    protected String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    protected CharSequence error(int editTextId) {
        return ((EditText) activity.findViewById(editTextId)).getError();
    }

    /** Types a lone "." into one field of a filled-in calculator and taps calculate: the field is flagged. */
    protected void assertFlagsNotANumber(int editTextId, int buttonId) {
        type(editTextId, ".");
        click(buttonId);
        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // message instead of a NullPointerException.
        assertEquals("Not a number", String.valueOf(error(editTextId)));
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    protected void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    /** The calculators show their results rounded to two decimals. */
    protected static String round2(double value) {
        // Math.round rounds half up, and String.valueOf drops trailing zeros: 8.4262 shows as
        // "8.43" and 58 as "58.0".
        return String.valueOf((double) Math.round(value * 100) / 100);
    }

    protected void assertShows(double expected, int resultId) {
        assertEquals(round2(expected), text(resultId));
    }

    protected boolean visible(int viewId) {
        View view = activity.findViewById(viewId);
        return view != null && view.isShown();
    }
}
