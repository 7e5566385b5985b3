package com.zaltatia.libs.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaltatia.libs.CustomAppication;

/**
 * Toasts on the application context. Callers pass server messages that may be null; a null or
 * empty message shows nothing. Calls from a background thread are moved to the main thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * The plain short toast the list bases use for error messages.
     */
    public static void showNormal(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CustomAppication.appContext, msg, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(CustomAppication.appContext, msg, duration).show());
        }
    }
}
