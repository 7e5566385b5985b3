/*
 * Stand-in for UMeng share (com.umeng.socialize), which no registry serves: keeps the WeChat app id
 * and secret the app registers.
 */
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;
    static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
