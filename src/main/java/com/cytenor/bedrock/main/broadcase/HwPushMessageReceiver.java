/*
 * Handles callbacks from the push agent library: a new device token, raw push messages and
 * notification events. The token is passed to LoginModelImpl on the application's global handler,
 * so registration runs there rather than inside the callback. Push payloads are only logged.
 * Opening a notification or tapping its button clears notifications and starts MainActivity.
 */
package com.cytenor.bedrock.main.broadcase;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.main.model.LoginModelImpl;

public class HwPushMessageReceiver extends PushEventReceiver {
    private final String TAG = "HwPushMessageReceiver";
    private String mToken = "";
    private long company_bussId = 662l;
    private long owner_bussId = 663l;
    private long sites_bussId = 664l;

    @Override
    public void onToken(Context context, final String token, Bundle extras) {
        // belongId is only logged; the token is what gets registered.
        String belongId = extras.getString("belongId");
        String content = "获取token和belongId成功，belongId = " + belongId;
        mToken = token;
        Log.e(TAG, content);
        // token is final so the posted Runnable can capture it; null is passed as the second
        // argument.
        MyApplication.getInstance().globalHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginModelImpl loginModel = new LoginModelImpl();
                loginModel.setAndroidPushToken(token, null);
            }
        });
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // The payload bytes are decoded as UTF-8, and a decoding failure is printed and
            // otherwise ignored.
            String content = "收到一条Push消息： " + new String(msg, "UTF-8");
            Log.e(TAG, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every message returns false, whether or not decoding succeeded.
        return false;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing pushNotifyId reads as 0, and then nothing is cancelled and no activity
            // starts, though the attached message is still logged.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
                // After the one notification is cancelled by id, all of the app's other
                // notifications are cleared too.
                manager.cancelAll();
                Intent intent = new Intent(context, MainActivity.class);
                // The flag is required because this context is not an activity, and starting an
                // activity from outside one needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            String content = "收到通知附加消息： " + extras.getString("pushMsg");
            Log.e(TAG, content);
        }
    }
}
