package com.zaltatia.libs;

import android.app.Application;
import android.content.Context;

/**
 * The base Application: keeps the application context where code without a Context of its own
 * (static initialisers, helpers) can reach it.
 */
public class CustomAppication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
