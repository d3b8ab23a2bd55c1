// Stand-in for com.cjt2325.cameralibrary.util.DeviceUtil (CJT camera view): the device's model.
package com.cjt2325.cameralibrary.util;

import android.os.Build;

public class DeviceUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
