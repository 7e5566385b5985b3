package com.data.yjh.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's stored settings: the session token of the signed-in user (empty when signed out) and
 * whether the user has accepted the privacy agreement.
 */
public class AppPreferences {
    private static final String SESSION_ID = "session_id";
    private static final String READ_DEAL = "read_deal";

    private static volatile AppPreferences instance;

    private final Context application;
    private final SharedPreferences preferences;

    private AppPreferences(Context application) {
        this.application = application;
        preferences = application.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; a new application (a restarted process) gets a new one.
     */
    public static AppPreferences getInstence(Context context) {
        Context application = context.getApplicationContext();
        AppPreferences current = instance;
        if (current == null || current.application != application) {
            current = new AppPreferences(application);
            instance = current;
        }
        return current;
    }

    /**
     * Stores the token every request sends; "" signs the user out.
     */
    public void putSeesionId(String sessionId) {
        preferences.edit().putString(SESSION_ID, sessionId).apply();
    }

    public String SeesionId() {
        return preferences.getString(SESSION_ID, "");
    }

    /**
     * Signed in while a session token is stored.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(SeesionId());
    }

    public void setIsReadPriateDeal(boolean isRead) {
        preferences.edit().putBoolean(READ_DEAL, isRead).apply();
    }

    public boolean getIsReadDeal() {
        return preferences.getBoolean(READ_DEAL, false);
    }
}
