/*
 * Gets one AMap fix with its address per startSingleLocate call. It sets the privacy state from
 * the stored agreement, builds a client, asks for a single located address and reports the outcome
 * once to the listener. getInstance makes a new helper on each call, keeping only the application
 * context.
 */
package com.data.yjh.tools.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.data.yjh.tools.AppPreferences;

/**
 * Asks the AMap location service for one fix with its address (city). The service may run only
 * after the user has accepted the privacy agreement.
 */
public class LocationHelper {
    private final Context context;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationHelper getInstance(Context context) {
        return new LocationHelper(context);
    }

    public void startSingleLocate(LocationListener listener) {
        // The privacy state is set before the client is built; if the constructor throws, onError
        // gets its message and no request starts.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, AppPreferences.getInstence(context).getIsReadDeal());
        AMapLocationClient client;
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            listener.onError(String.valueOf(e.getMessage()));
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            // The client is destroyed on its first answer, before the listener runs, whatever the
            // result.
            client.onDestroy();
            if (location != null && location.getErrorCode() == 0) {
                listener.onLocation(location);
            } else {
                listener.onError(location == null ? "定位失败" : location.getErrorInfo());
            }
        });
        client.startLocation();
    }
}
