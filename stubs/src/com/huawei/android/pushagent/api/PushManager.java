// Stand-in for com.huawei.android.pushagent.api.PushManager (Huawei push service). Plain: no token
// is asked for, so none arrives.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {

    public static void requestToken(Context context) {
    }
}
