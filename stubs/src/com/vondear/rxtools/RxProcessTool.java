// Stand-in for com.vondear.rxtools.RxProcessTool (RxTools): process names.
package com.vondear.rxtools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class RxProcessTool {
    /** The name of the first running process of this app in the foreground, or null. */
    public static String getForegroundProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
