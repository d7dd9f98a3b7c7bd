package com.zenvirix.firesafety.fragment;

import android.widget.EditText;

/**
 * The calculators' check for text that is not a number, such as a lone "." or "-", which passes
 * their empty-field checks but makes Double.valueOf throw.
 */
final class NumberFields {

    private NumberFields() { }

    /**
     * Marks the first field, in the order given, whose text Double.valueOf can't read, and tells
     * whether there was one. Empty fields pass, so optional fields may be listed too.
     */
    static boolean flagInvalid(EditText... fields) {
        for (EditText field : fields) {
            if (field.length() == 0) continue;
            try {
                // Parsed only to see whether it throws; the value is dropped.
                Double.valueOf(field.getText().toString());
            } catch (NumberFormatException e) {
                field.setError("Not a number");
                // Stops at the first bad field, so at most one error shows per click.
                return true;
            }
        }
        return false;
    }
}
