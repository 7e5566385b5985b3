package com.zaltatia.libs.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * The money rule for an amount field: digits with at most one dot and at most two decimals, and
 * no digit after a leading zero ("05" is refused, "0.5" is taken). A dot typed into an empty field
 * becomes "0.". Any other edit that would break the rule is dropped.
 */
public class EditInputFilter implements InputFilter {
    private static final Pattern AMOUNT = Pattern.compile("(0|[1-9]\\d*)(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || AMOUNT.matcher(result).matches()) {
            return null;
        }
        if (result.equals(".")) {
            return "0.";
        }
        return "";
    }
}
