/*
 * Shows the loading dialog from lib_progress_view and lets callers change its message, spinner
 * tint, text colour, and the colour and corner radius of the box behind them.
 */
package com.zaltatia.libs.baselib.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatia.libs.R;

/**
 * The loading dialog: a spinner over a message in a rounded box. The bases build it once with
 * style 1, the only style they ask for, and show it again as needed.
 */
public class UIProgressView extends Dialog {
    private final ProgressBar progressBar;
    private final TextView messageText;
    /**
     * One drawable is set as the box background, so setBgColor and setBgRadius change the box
     * already on screen.
     */
    private final GradientDrawable box = new GradientDrawable();

    public UIProgressView(Context context, int style) {
        super(context);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_progress_view);
        // A transparent window background leaves only the rounded box visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressBar = findViewById(R.id.lib_progress_bar);
        messageText = findViewById(R.id.lib_progress_message);
        box.setColor(Color.WHITE);
        findViewById(R.id.lib_progress_box).setBackground(box);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setLoadingColor(int color) {
        // The indeterminate tint colours the spinner.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setTextColor(int color) {
        messageText.setTextColor(color);
    }

    public void setBgColor(int color) {
        box.setColor(color);
    }

    public void setBgRadius(float radius) {
        box.setCornerRadius(radius);
    }
}
