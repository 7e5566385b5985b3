package com.zaltatia.libs.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount formatting for yuan and 油滴 points. Values go through BigDecimal.valueOf, i.e. their
 * shortest decimal form, so 0.1 + 0.2 is rounded from 0.30000000000000004 and not from its binary
 * value.
 */
public class MoneyUtils {

    /**
     * Drops trailing zeros without rounding: 199.0 gives "199", 12.50 gives "12.5". Callers that
     * need rounding pass the value through doubleToDouble first.
     */
    public static String killling(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Always two decimals with a dot: 199 gives "199.00", 12.345 gives "12.35".
     */
    public static String doubleString(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Rounds to two decimals and drops trailing zeros, for values computed by the caller: 3 × 9.9
     * × 100 = 2970.0000000000005 gives "2970", 12.5 gives "12.5".
     */
    public static String finialDouble(double value) {
        return killling(doubleToDouble(value));
    }

    /**
     * Rounds half up to two decimals: (10.0 - 9.5) × 100 gives 50.0.
     */
    public static double doubleToDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
