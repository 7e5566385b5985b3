package com.zaltatia.libs.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ThirdAppUtils {
    /**
     * Type 3, the only one the app asks for, is QQ.
     */
    private static final int QQ = 3;

    /**
     * Whether the third-party app of the given type is installed; false for a type it does not
     * know.
     */
    public static boolean judgeThird(Context context, int type) {
        if (type != QQ) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
