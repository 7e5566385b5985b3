/*
 * Hands itself and its attributes to a RadiusViewDelegate, which styles it from the rv_*
 * attributes at construction; getDelegate gives the setters for later changes.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with the rounded look of RadiusViewDelegate.
 */
public class RadiusEditText extends AppCompatEditText {
    private final RadiusViewDelegate delegate;

    public RadiusEditText(Context context) {
        // Null attributes give the delegate no rv_* values.
        this(context, null);
    }

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
