package com.zaltatia.libs.common.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for building JSON request bodies.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
