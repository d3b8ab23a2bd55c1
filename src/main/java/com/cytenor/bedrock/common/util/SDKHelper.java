package com.cytenor.bedrock.common.util;

import android.content.Context;

import com.cytenor.bedrock.common.global.Constant;

import java.io.File;

/**
 * Sets up, when the app starts, what the app's services need on the device: the folders that
 * received files and pictures are kept in.
 */
public class SDKHelper {

    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (String dir : new String[]{Constant.FILE_DIR, Constant.ORG_IMG_CACHE_DIR, Constant.TH_IMG_CACHE_DIR}) {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
    }

    public Context getContext() {
        return context;
    }
}
