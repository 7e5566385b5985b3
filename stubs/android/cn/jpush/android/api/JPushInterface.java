/*
 * Stand-in for the JPush client (cn.jpush.android.api), which no registry serves and whose push
 * service cannot run here: there is no push server, so nothing is started and nothing is ever
 * pushed. An alias is accepted (code 0) as there is no server that could refuse it.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
        }
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
