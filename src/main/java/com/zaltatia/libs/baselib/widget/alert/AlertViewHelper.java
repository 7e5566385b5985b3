/*
 * Builds and shows styled alert dialogs from a handful of inputs. getAlertView applies the shared
 * text sizes and colours. The show overloads differ in how content arrives: plain strings, string
 * resource ids, a spannable message or a custom view. Each ends in one of four full-argument
 * versions, which set the title, message and buttons only when the value is present, then show the
 * dialog and return it. showEditTextAlertView builds its own dialog with a rounded input field and
 * does not use the shared styling.
 */
package com.zaltatia.libs.baselib.widget.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.zaltatia.libs.R;
import com.zaltatia.libs.common.utils.ToastUtils;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.RadiusEditText;

public class AlertViewHelper {
    /**
     * Returns a configured but unshown dialog, so callers can add content before calling show.
     * Sizes are given in dip units so they scale with screen density.
     */
    public static UIAlertView getAlertView(Context context) {
        UIAlertView dlgAlert = new UIAlertView(context);
        dlgAlert.setTitleTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        dlgAlert.setButtonTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        dlgAlert.setButtonTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        dlgAlert.setMessageTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        dlgAlert.setTitleTextColor(Color.parseColor("#444444"));
        dlgAlert.setMessageTextColor(Color.parseColor("#666666"));
        // Button colours come from the context's resources each time a dialog is built.
        dlgAlert.setNeutralButtonTextColor(context.getResources().getColor(R.color.color_C66CF9));
        dlgAlert.setNegativeButtonTextColor(context.getResources().getColor(R.color.color_777));
        dlgAlert.setPositiveButtonTextColor(context.getResources().getColor(R.color.color_397EE6));
        return dlgAlert;
    }

    public static UIAlertView show(Context context, String title, View view, String naviTx, String okTx, DialogInterface.OnClickListener listener) {
        UIAlertView dlgAlert = getAlertView(context);
        // TextUtils.isEmpty treats null and "" alike, which is why the shorter overloads pass ""
        // to leave a part out.
        if (!TextUtils.isEmpty(title)) {
            dlgAlert.setTitle(title);
        }
        // The view is set without any check, unlike the other parts.
        dlgAlert.setView(view);
        if (!TextUtils.isEmpty(naviTx)) {
            // Both buttons get the same listener, so a handler shared between them must tell them
            // apart itself.
            dlgAlert.setNegativeButton(naviTx, listener);
        }
        if (!TextUtils.isEmpty(okTx)) {
            dlgAlert.setPositiveButton(okTx, listener);
        }
        // The dialog is shown before it is returned, so the caller gets back a dialog that is
        // already visible.
        dlgAlert.show();
        return dlgAlert;
    }


    public static UIAlertView show(Context context, String title, String message, String naviTx, String okTx, DialogInterface.OnClickListener listener) {
        UIAlertView dlgAlert = getAlertView(context);
        if (!TextUtils.isEmpty(title)) {
            dlgAlert.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            dlgAlert.setMessage(message);
        }
        if (!TextUtils.isEmpty(naviTx)) {
            dlgAlert.setNegativeButton(naviTx, listener);
        }
        if (!TextUtils.isEmpty(okTx)) {
            dlgAlert.setPositiveButton(okTx, listener);
        }

        dlgAlert.show();
        return dlgAlert;
    }


    public static UIAlertView show(Context context, int titleResId, int messageResId, int naviTx, int okTx, DialogInterface.OnClickListener listener) {
        UIAlertView dlgAlert = getAlertView(context);
        // Zero stands for "not given", since a generated resource id is never 0.
        if (titleResId != 0) {
            dlgAlert.setTitle(titleResId);
        }
        if (messageResId != 0) {
            dlgAlert.setMessage(messageResId);
        }
        if (naviTx != 0) {
            dlgAlert.setNegativeButton(naviTx, listener);
        }
        if (okTx != 0) {
            dlgAlert.setPositiveButton(okTx, listener);
        }
        dlgAlert.show();
        return dlgAlert;
    }


    /**
     * The empty title makes the spannable overload below skip the title.
     */
    public static UIAlertView show(Context context, SpannableStringBuilder message, String naviTx, String okTx, DialogInterface.OnClickListener listener) {
        return show(context, "", message, naviTx, okTx, listener);
    }


    public static UIAlertView show(Context context, String title, SpannableStringBuilder message, String naviTx, String okTx, DialogInterface.OnClickListener listener) {
        UIAlertView dlgAlert = getAlertView(context);
        if (!TextUtils.isEmpty(title)) {
            dlgAlert.setTitle(title);
        }
        // TextUtils.isEmpty works on any CharSequence, so an empty builder leaves the message
        // unset.
        if (!TextUtils.isEmpty(message)) {
            dlgAlert.setMessage(message);
        }
        if (!TextUtils.isEmpty(naviTx)) {
            dlgAlert.setNegativeButton(naviTx, listener);
        }
        if (!TextUtils.isEmpty(okTx)) {
            dlgAlert.setPositiveButton(okTx, listener);
        }


        dlgAlert.show();
        return dlgAlert;
    }

    /**
     * With a null listener, a tap on either button runs no caller code.
     */
    public static UIAlertView show(Context context, String message, String naviTx, String okTx) {
        return show(context, "", message, naviTx, okTx, null);
    }

    public static UIAlertView show(Context context, String message, String naviTx, String okTx, DialogInterface.OnClickListener listener) {
        return show(context, "", message, naviTx, okTx, listener);
    }

    /**
     * Passing "" as the negative text gives a dialog with only a positive button.
     */
    public static UIAlertView show(Context context, String message, String okTx) {
        return show(context, "", message, "", okTx, null);
    }

    public static UIAlertView show(Context context, String message, String okTx, DialogInterface.OnClickListener listener) {
        return show(context, "", message, "", okTx, listener);
    }

    /**
     * Shows a title, a message and a single positive button, with no negative button.
     */
    public static UIAlertView showTitleMessageOne(Context context, String title, String message, String okTx, DialogInterface.OnClickListener okListener) {
        return show(context, title, message, "", okTx, okListener);
    }

    /**
     * Both the title id and the negative button id are 0, so only the message and the positive
     * button appear.
     */
    public static UIAlertView show(Context context, int message, int okTx) {
        return show(context, 0, message, 0, okTx, null);
    }

    public static UIAlertView show(Context context, int message, int naviTx, int okTx) {
        return show(context, 0, message, naviTx, okTx, null);
    }

    public static UIAlertView show(Context context, int message, int naviTx, int okTx, DialogInterface.OnClickListener listener) {
        return show(context, 0, message, naviTx, okTx, listener);
    }

    public static UIAlertView show(Context context, int message, int okTx, DialogInterface.OnClickListener listener) {
        // The arguments are all ints, so this call resolves to the four-int overload with a
        // negative text of 0. It therefore has no negative button and no title.
        return show(context, message, 0, okTx, listener);
    }

    public static void showEditTextAlertView(Context context) {
        // The dialog is created directly rather than through getAlertView, so the shared sizes and
        // colours are not applied.
        final UIAlertView uiAlertView = new UIAlertView(context);
        final RadiusEditText editText = new RadiusEditText(context);
        editText.getDelegate().setTextColor(Color.GRAY).setRadius(6)
                .setBackgroundColor(Color.WHITE)
                .setStrokeColor(Color.GRAY).setStrokeWidth(1);
        // dip2px converts 40 dp to pixels for this device, so the field height matches the
        // dip-based padding and text size.
        editText.setMinHeight(TitleBarView.dip2px(40));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setPadding(TitleBarView.dip2px(12), 0, TitleBarView.dip2px(12), 0);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        editText.setHint("请输入名称");
        uiAlertView.setTitle("请输入广告码名称").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Surrounding whitespace is trimmed, so input made only of spaces counts as empty.
                String text = editText.getText().toString().trim();
                // On empty input a toast repeats the prompt. Non-empty text is read here but not
                // used any further.
                if(TextUtils.isEmpty(text)){
                    ToastUtils.show("请输入广告码名称");
                }
            }
        }).setNegativeButton("取消", null).setView(editText).show();
        // Focus is requested after show() so the input field is the first thing to take typing.
        editText.requestFocus();
    }
}
