// Stand-in for cn.finalteam.galleryfinal.GalleryFinal (GalleryFinal photo picker library): keeps the
// CoreConfig given to init and opens PhotoSelectActivity, a small picker over the pictures (or
// videos) on the device's storage, which hands the picked files to the callback as PhotoInfo.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    private static CoreConfig sCoreConfig;
    private static FunctionConfig sFunctionConfig;
    private static OnHanlderResultCallback sCallback;
    private static int sRequestCode;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    /**
     * The theme given to init, or null before init.
     */
    public static ThemeConfig getGalleryTheme() {
        return sCoreConfig == null ? null : sCoreConfig.getThemeConfig();
    }

    /**
     * Opens the picker; the picked files go to callback.onHanlderSuccess(requestCode, ...).
     */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (sCoreConfig == null || sCoreConfig.getContext() == null || config == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "请重新打开相册");
            }
            return;
        }
        sRequestCode = requestCode;
        sFunctionConfig = config;
        sCallback = callback;
        Intent intent = new Intent(sCoreConfig.getContext(), PhotoSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sCoreConfig.getContext().startActivity(intent);
    }

    static CoreConfig getCoreConfig() {
        return sCoreConfig;
    }

    static FunctionConfig getFunctionConfig() {
        return sFunctionConfig;
    }

    static int getRequestCode() {
        return sRequestCode;
    }

    static OnHanlderResultCallback getCallback() {
        return sCallback;
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
