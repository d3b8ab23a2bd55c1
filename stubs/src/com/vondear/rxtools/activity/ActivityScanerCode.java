// Stand-in for com.vondear.rxtools.activity.ActivityScanerCode (RxTools), the camera code
// scanner. A camera is a device, so this is a plain screen: it opens, scans nothing, and hands a
// decoded result (when a subclass is given one) to the registered listener.
package com.vondear.rxtools.activity;

import android.app.Activity;
import android.os.Handler;

import com.google.zxing.Result;
import com.vondear.rxtools.interfaces.OnRxScanerListener;

public class ActivityScanerCode extends Activity {
    private static OnRxScanerListener scanerListener;

    public static void setScanerListener(OnRxScanerListener listener) {
        scanerListener = listener;
    }

    public void handleDecode(Result rawResult) {
        if (scanerListener != null) {
            scanerListener.onSuccess("scan", rawResult);
        }
    }

    /** The camera decode thread's handler: there is none. */
    public Handler getHandler() {
        return null;
    }
}
