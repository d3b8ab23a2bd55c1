// Stand-in for com.vondear.rxtools.RxTool (RxTools), which no registry here serves: holds the
// application context for the other tools and tells fast repeated clicks.
package com.vondear.rxtools;

import android.content.Context;
import android.os.SystemClock;

public class RxTool {
    private static Context context;
    private static long lastClickTime;
    private static boolean clicked;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    /** True when the previous call came less than millis ago; each call counts as a click. */
    public static synchronized boolean isFastClick(int millis) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = clicked && now - lastClickTime < millis;
        clicked = true;
        lastClickTime = now;
        return fast;
    }
}
