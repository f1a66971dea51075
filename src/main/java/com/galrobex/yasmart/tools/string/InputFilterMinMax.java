package com.galrobex.yasmart.tools.string;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps the integer in a text field within [min, max]: an edit whose result is not a whole number
 * in that range is rejected and the text stays as it was. Emptying the field is allowed, so the
 * caller can prompt for a number.
 */
public class InputFilterMinMax implements InputFilter {
    private final int min;
    private final int max;

    /**
     * Bounds as decimal text, both inclusive, e.g. ("1", "999").
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                // Accept the edit as typed.
                return null;
            }
        } catch (NumberFormatException ignored) {
            // Not a whole number, or too long for an int: reject below.
        }
        // Replace the new text with nothing (for a deletion this keeps the deleted text).
        return dest.subSequence(dstart, dend);
    }
}
