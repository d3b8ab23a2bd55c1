// Stand-in for cn.jpush.android.api.JPushInterface (JPush push service). Plain: there is no push
// service to join, so the calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
