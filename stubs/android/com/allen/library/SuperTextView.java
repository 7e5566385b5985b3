/*
 * Stand-in for SuperTextView (com.allen.library), which no registry serves: one row with a left, a
 * center and a right text. A layout may give them as sLeftTextString, sCenterTextString and
 * sRightTextString (read when the app declares those attributes).
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The library's row can also show icons, a switch, a check box and top or bottom texts; this stub
 * draws only the three plain texts.
 */
public class SuperTextView extends LinearLayout {
    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding * 2 / 3, padding, padding * 2 / 3);
        leftTextView = text(context, attrs, "sLeftTextString", 0xFF333333);
        centerTextView = text(context, attrs, "sCenterTextString", 0xFF666666);
        rightTextView = text(context, attrs, "sRightTextString", 0xFF999999);
        centerTextView.setPadding(padding, 0, padding, 0);
        addView(leftTextView);
        addView(centerTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightTextView);
    }

    private static TextView text(Context context, AttributeSet attrs, String attribute, int color) {
        TextView view = new TextView(context);
        view.setTextSize(15);
        view.setTextColor(color);
        int id = context.getResources().getIdentifier(attribute, "attr", context.getPackageName());
        if (attrs != null && id != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{id});
            view.setText(values.getText(0));
            values.recycle();
        }
        return view;
    }

    public void setLeftString(CharSequence string) {
        leftTextView.setText(string);
    }

    public void setCenterString(CharSequence string) {
        centerTextView.setText(string);
    }

    public CharSequence getCenterString() {
        return centerTextView.getText();
    }

    public void setRightString(CharSequence string) {
        rightTextView.setText(string);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }
}
