/*
 * Rebuilds the text each edit would leave. A non-digit or a leading zero returns "", which drops
 * the typed text, while null accepts the edit as typed.
 */
package com.data.yjh.tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount field take whole yuan only: digits, and no leading zero.
 */
public class AmountInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString());
        for (int i = 0; i < result.length(); i++) {
            if (!Character.isDigit(result.charAt(i))) {
                return "";
            }
        }
        // Empty text passes, but typing 0 into an empty field fails.
        if (result.length() > 0 && result.charAt(0) == '0') {
            return "";
        }
        return null;
    }
}
