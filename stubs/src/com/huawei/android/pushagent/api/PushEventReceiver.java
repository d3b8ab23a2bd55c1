// Stand-in for com.huawei.android.pushagent.api.PushEventReceiver (Huawei push service): the
// receiver the app extends for the token, messages and notification events. Plain: nothing
// delivers them here.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

public class PushEventReceiver extends PushReceiver {

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }
}
