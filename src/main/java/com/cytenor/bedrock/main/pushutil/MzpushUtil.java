/*
 * Wraps the Meizu push SDK behind a check of the device manufacturer, so a method acts only when
 * the lower-cased name contains "meizu". unregisterPush drops the device's registration. setAlias
 * subscribes the signed-in user's id, with hyphens removed, as an alias for the given push id. The
 * constants are id/key pairs named per app variant, and only the MEDICAL pair is passed to the
 * SDK.
 */
package com.cytenor.bedrock.main.pushutil;

import android.content.Context;
import android.os.Build;

import com.meizu.cloud.pushsdk.PushManager;
import com.cytenor.bedrock.common.global.GlobalData;

import java.util.Locale;

public class MzpushUtil {

    /**
     * Pairs match by suffix: each APP_ID_X goes with the APP_KEY_X of the same suffix.
     */
    public final static String APP_ID_PLATFORM = "YOUR_MEIZU_APP_ID_PLATFORM";
    public final static String APP_KEY_PLATFORM = "YOUR_MEIZU_APP_KEY_PLATFORM";

    public final static String APP_ID_ENURSE = "YOUR_MEIZU_APP_ID_PLATFORM";
    public final static String APP_KEY_ENURSE = "YOUR_MEIZU_APP_KEY_PLATFORM";

    public final static String APP_ID_COMPANY = "YOUR_MEIZU_APP_ID_COMPANY";
    public final static String APP_KEY_COMPANY = "YOUR_MEIZU_APP_KEY_COMPANY";

    public final static String APP_ID_SITES = "YOUR_MEIZU_APP_ID_SITES";
    public final static String APP_KEY_SITES = "YOUR_MEIZU_APP_KEY_SITES";

    public final static String APP_ID_OWNER = "YOUR_MEIZU_APP_ID_OWNER";
    public final static String APP_KEY_OWNER = "YOUR_MEIZU_APP_KEY_OWNER";

    public final static String APP_ID_ENTERPRISE = "YOUR_MEIZU_APP_ID_ENTERPRISE";
    public final static String APP_KEY_ENTERPRISE = "YOUR_MEIZU_APP_KEY_ENTERPRISE";

    public final static String APP_ID_MEDICAL = "YOUR_MEIZU_APP_ID_MEDICAL";
    public final static String APP_KEY_MEDICAL  = "YOUR_MEIZU_APP_KEY_MEDICAL";


    public static void registerPush(Context context){
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.toLowerCase(Locale.ENGLISH).contains("meizu")){
        }
    }

    public static void unregisterPush(Context context){
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.toLowerCase(Locale.ENGLISH).contains("meizu")){
            PushManager.unRegister(context);
        }
    }

    public static void setAlias(Context context, String pushId){

        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.toLowerCase(Locale.ENGLISH).contains("meizu")){
            // Needs GlobalData's user to be set before the call, because the id is read from it.
            // Example: an id "ab-12-cd" becomes the alias "ab12cd".
            String ALIAS = GlobalData.getInstace().user.getId().replace("-", "");
            // The alias is bound under the MEDICAL credentials, so a push for this user must
            // target that app id.
            PushManager.subScribeAlias(context, APP_ID_MEDICAL, APP_KEY_MEDICAL, pushId, ALIAS);
        }
    }
}
