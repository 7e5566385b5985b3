package com.data.yjh.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The round action button floating over a list (the scan entry). Callers only set its click
 * listener.
 */
public class AttachButton extends AppCompatTextView {
    public AttachButton(Context context) {
        super(context);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
