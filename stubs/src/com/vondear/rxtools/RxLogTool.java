// Stand-in for com.vondear.rxtools.RxLogTool (RxTools): writes to the Android log.
package com.vondear.rxtools;

import android.content.Context;
import android.util.Log;

public class RxLogTool {
    private static final String TAG = "RxLogTool";

    /** Nothing to set up: lines go to the Android log. */
    public static void init(Context context) {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
