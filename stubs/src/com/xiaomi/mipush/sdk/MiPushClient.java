// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push service). Plain: the calls do
// nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }
}
