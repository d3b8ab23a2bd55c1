// Stand-in for cn.finalteam.toolsfinal.DeviceUtils (GalleryFinal's tool kit): the screen's size.
package cn.finalteam.toolsfinal;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtils {

    public static DisplayMetrics getScreenPix(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
