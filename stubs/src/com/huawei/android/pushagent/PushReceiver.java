// Stand-in for com.huawei.android.pushagent.PushReceiver (Huawei push service) and its Event kinds.
// Plain: no push agent sends it anything, so a broadcast that does arrive is ignored.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
