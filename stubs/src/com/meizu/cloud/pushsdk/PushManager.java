// Stand-in for com.meizu.cloud.pushsdk.PushManager (Meizu push service). Plain: the calls do
// nothing.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    public static void unRegister(Context context) {
    }

    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
    }
}
