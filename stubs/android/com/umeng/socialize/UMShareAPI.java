/*
 * Stand-in for UMeng share (com.umeng.socialize), which no registry serves. WeChat is not installed
 * here, so no WeChat authorisation is ever made: asking for the WeChat profile (sign-in) ends in
 * onError saying so, and deleting an authorisation always completes (nothing is left authorised),
 * both on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    static final String WEIXIN_NOT_INSTALLED = "WeChat is not installed (未安装微信客户端)";
    /** The action code onComplete gets for a deleted authorisation. */
    public static final int ACTION_DELETE = 1;
    /** The action code of a profile request. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        activity.runOnUiThread(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(WEIXIN_NOT_INSTALLED));
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        activity.runOnUiThread(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        });
    }
}
