package com.cytenor.bedrock.common.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot location through AMap. aMapLocationClient is the client of the last request.
 */
public class LocationUtils {

    public static AMapLocationClient aMapLocationClient;

    /** Asks once for the device's location with its address; the listener gets the result. */
    public static void startLocation(Context context, AMapLocationListener listener) {
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        aMapLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        aMapLocationClient.setLocationOption(option);
        aMapLocationClient.setLocationListener(listener);
        aMapLocationClient.startLocation();
    }
}
