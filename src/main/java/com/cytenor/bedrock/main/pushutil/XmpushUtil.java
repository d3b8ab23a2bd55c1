/*
 * Registers and unregisters Xiaomi MiPush only on devices whose lower-cased manufacturer name
 * contains "xiaomi"; elsewhere both calls do nothing. Registration hands MiPushClient the MEDICAL
 * app id and key. The other constants are id/key pairs named per app variant.
 */
package com.cytenor.bedrock.main.pushutil;

import android.content.Context;
import android.os.Build;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Locale;

public class XmpushUtil {

    public final static String APP_ID_PLATFORM = "YOUR_XIAOMI_APP_ID_PLATFORM";
    public final static String APP_KEY_PLATFORM = "YOUR_XIAOMI_APP_KEY_PLATFORM";

    public final static String APP_ID_ENURSE = "YOUR_XIAOMI_APP_ID_ENURSE";
    public final static String APP_KEY_ENURSE = "YOUR_XIAOMI_APP_KEY_ENURSE";

    public final static String APP_ID_COMPANY = "YOUR_XIAOMI_APP_ID_COMPANY";
    public final static String APP_KEY_COMPANY = "YOUR_XIAOMI_APP_KEY_COMPANY";

    public final static String APP_ID_SITES = "YOUR_XIAOMI_APP_ID_SITES";
    public final static String APP_KEY_SITES = "YOUR_XIAOMI_APP_KEY_SITES";

    public final static String APP_ID_OWNER = "YOUR_XIAOMI_APP_ID_OWNER";
    public final static String APP_KEY_OWNER = "YOUR_XIAOMI_APP_KEY_OWNER";

    public final static String APP_ID_ENTERPRISE = "YOUR_XIAOMI_APP_ID_ENTERPRISE";
    /**
     * The ENTERPRISE and MEDICAL key names use a double underscore, so code that picks a pair must
     * spell them APP_KEY__ENTERPRISE and APP_KEY__MEDICAL.
     */
    public final static String APP_KEY__ENTERPRISE = "YOUR_XIAOMI_APP_KEY_ENTERPRISE";

    public final static String APP_ID_MEDICAL = "YOUR_XIAOMI_APP_ID_MEDICAL";
    public final static String APP_KEY__MEDICAL = "YOUR_XIAOMI_APP_KEY_MEDICAL";

    public static void registerPush(Context context){
        String manufacturer = Build.MANUFACTURER;
        // Locale.ENGLISH makes the lower-casing ignore the device's default locale, so "Xiaomi"
        // always matches "xiaomi" here.
        if (manufacturer.toLowerCase(Locale.ENGLISH).contains("xiaomi")){
            MiPushClient.registerPush(context, APP_ID_MEDICAL, APP_KEY__MEDICAL);
        }
    }

    public static void unregisterPush(Context context){
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.toLowerCase(Locale.ENGLISH).contains("xiaomi")){
            MiPushClient.unregisterPush(context);
        }
    }
}
