/*
 * Wraps a plain Dialog built from the lib_alert_view layout and offers setters for its title,
 * message, custom view and two buttons, most of which can be chained. The constructor finds every
 * part once and keeps it. Each setter writes to those views and shows the part it fills, and the
 * button setter also decides whether the divider between the buttons shows. show displays the
 * dialog and then sizes its window.
 */
package com.zaltatia.libs.baselib.widget.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatia.libs.R;

/**
 * An alert dialog with an optional title, message, custom view and negative and positive buttons.
 * A part that is never set stays hidden. Setters act on the dialog's views directly, so they also
 * change a dialog already showing. A button click hands the dialog and the button's which
 * (DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE) to its listener, then closes the dialog.
 */
public class UIAlertView {
    /**
     * Turns resource ids into text and supplies the screen width that show reads.
     */
    private final Context context;
    private final Dialog dialog;
    private final TextView titleText;
    private final TextView messageText;
    private final FrameLayout content;
    private final TextView negativeButton;
    private final TextView positiveButton;
    private final View buttonDivider;

    public UIAlertView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, since the platform refuses window features once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lib_alert_view);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleText = dialog.findViewById(R.id.lib_alert_title);
        messageText = dialog.findViewById(R.id.lib_alert_message);
        content = dialog.findViewById(R.id.lib_alert_content);
        negativeButton = dialog.findViewById(R.id.lib_alert_negative);
        positiveButton = dialog.findViewById(R.id.lib_alert_positive);
        buttonDivider = dialog.findViewById(R.id.lib_alert_button_divider);
    }

    /**
     * unit is a TypedValue complex-unit constant such as sp or px, as TextView.setTextSize
     * expects.
     */
    public void setTitleTextSize(int unit, float size) {
        titleText.setTextSize(unit, size);
    }

    public void setMessageTextSize(int unit, float size) {
        messageText.setTextSize(unit, size);
    }

    /**
     * Both buttons always share one text size.
     */
    public void setButtonTextSize(int unit, float size) {
        negativeButton.setTextSize(unit, size);
        positiveButton.setTextSize(unit, size);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setMessageTextColor(int color) {
        messageText.setTextColor(color);
    }

    /**
     * This dialog has no neutral button (no caller sets one), so the colour has nothing to apply
     * to.
     */
    public UIAlertView setNeutralButtonTextColor(int color) {
        return this;
    }

    public UIAlertView setNegativeButtonTextColor(int color) {
        negativeButton.setTextColor(color);
        return this;
    }

    public UIAlertView setPositiveButtonTextColor(int color) {
        positiveButton.setTextColor(color);
        return this;
    }

    /**
     * Calling it again replaces the text; the view stays visible.
     */
    public UIAlertView setTitle(CharSequence title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public UIAlertView setTitle(int resId) {
        // getText keeps any styling held in the string resource.
        return setTitle(context.getText(resId));
    }

    /**
     * A spannable message keeps its spans.
     */
    public UIAlertView setMessage(CharSequence message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
        return this;
    }

    public UIAlertView setMessage(int resId) {
        return setMessage(context.getText(resId));
    }

    public UIAlertView setView(View view) {
        // Only one custom view is held; an earlier one is removed first.
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setVisibility(View.VISIBLE);
        return this;
    }

    public UIAlertView setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // A null listener is allowed; the click then only closes the dialog.
        return setButton(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    public UIAlertView setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(resId), listener);
    }

    public UIAlertView setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    public UIAlertView setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(resId), listener);
    }

    /**
     * Calling it again for the same button replaces its text and its click handler.
     */
    private UIAlertView setButton(TextView button, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                // The listener runs before dismiss, so it still sees the dialog showing.
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
        });
        // Read after this button was made visible: setting only the positive button leaves the
        // divider hidden, and adding the negative button later shows it.
        boolean both = negativeButton.getVisibility() == View.VISIBLE && positiveButton.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
        return this;
    }

    public UIAlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public UIAlertView setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows the dialog at four fifths of the screen width.
     */
    public UIAlertView show() {
        // The window is sized after show, in whole pixels with the multiply done first: a 1080 px
        // wide screen gives 864, and a 1081 px one also gives 864.
        dialog.show();
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }
}
