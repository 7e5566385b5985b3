/*
 * Hands itself and its attributes to a RadiusViewDelegate, which sets its background and text
 * colours from the rv_* attributes; getDelegate gives the setters, including the left drawable.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with the rounded, state-following look of RadiusViewDelegate.
 */
public class RadiusTextView extends AppCompatTextView {
    private final RadiusViewDelegate delegate;

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
