/*
 * Stand-in for UMeng share (com.umeng.socialize), which no registry serves. Sharing goes through
 * the WeChat app, which is not installed here, so share() answers onStart and then onError saying
 * so, on the main thread, as the real SDK does on a device without WeChat.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) return;
        activity.runOnUiThread(() -> {
            callback.onStart(platform);
            callback.onError(platform, new IllegalStateException(UMShareAPI.WEIXIN_NOT_INSTALLED));
        });
    }
}
