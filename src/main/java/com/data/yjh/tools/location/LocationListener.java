package com.data.yjh.tools.location;

import com.amap.api.location.AMapLocation;

/**
 * The outcome of one location request: a fix, or the reason there is none.
 */
public interface LocationListener {
    void onError(String info);

    void onLocation(AMapLocation location);
}
