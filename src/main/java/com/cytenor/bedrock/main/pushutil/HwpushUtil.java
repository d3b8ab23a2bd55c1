/*
 * Chooses the push setup by device maker. Devices whose manufacturer name contains "huawei"
 * request a token from the Huawei push agent. All other devices post a task to the application's
 * global handler, which passes an empty token and a null callback to the login model.
 */
package com.cytenor.bedrock.main.pushutil;

import android.content.Context;
import android.os.Build;

import com.huawei.android.pushagent.api.PushManager;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.main.model.LoginModelImpl;

import java.util.Locale;

public class HwpushUtil {

    public static void registerPush(Context context){
        String manufacturer = Build.MANUFACTURER;
        // Locale.ENGLISH keeps the lower-casing independent of the device locale, so "HUAWEI"
        // always becomes "huawei" before the substring test.
        if (manufacturer.toLowerCase(Locale.ENGLISH).contains("huawei")){
            PushManager.requestToken(context);
        }else {
            // Other vendors: clear the push token on the server
            MyApplication.getInstance().globalHandler.post(new Runnable() {
                @Override
                public void run() {
                    LoginModelImpl loginModel = new LoginModelImpl();
                    loginModel.setAndroidPushToken("", null);
                }
            });
        }
    }
}
