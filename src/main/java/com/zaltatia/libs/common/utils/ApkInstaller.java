package com.zaltatia.libs.common.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

/**
 * Downloads of a new app version: where they are kept and how they are handed to the installer.
 */
public class ApkInstaller {

    /**
     * The "apk" folder in the external cache (the internal cache when there is no external one),
     * created when missing.
     */
    public static String createCacheDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "apk");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Opens the system package installer on the downloaded file.
     */
    public static void installApk(Context context, String apkPath) {
        AppUtils.installApp(apkPath);
    }
}
