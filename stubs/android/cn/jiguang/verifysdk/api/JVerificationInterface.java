/*
 * Stand-in for JVerification (cn.jiguang.verifysdk.api), the operator's one-click phone-number
 * sign-in, which no registry serves and which needs a SIM card and the operator's network. Here
 * there is neither: loginAuth answers as without a SIM.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** The answer code of a sign-in that could not get a token. */
    public static final int CODE_LOGIN_FAILED = 6001;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onResult(CODE_LOGIN_FAILED, "no SIM card: operator sign-in is not available", null));
    }
}
