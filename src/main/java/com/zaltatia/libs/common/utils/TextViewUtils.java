package com.zaltatia.libs.common.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * Strikes the text through, as for an original price next to the sale price.
     */
    public static void addDeleteLine(TextView textView) {
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
