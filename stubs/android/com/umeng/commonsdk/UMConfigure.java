/*
 * Stand-in for the UMeng common SDK (com.umeng.commonsdk). The served SDK (common 9.5.6) cannot be
 * loaded on a desktop JVM: its classes lack the stack map frames the JVM verifier needs. Its
 * statistics service cannot run here either, so init starts nothing and nothing is ever reported.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
