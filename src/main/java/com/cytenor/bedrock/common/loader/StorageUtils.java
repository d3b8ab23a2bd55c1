package com.cytenor.bedrock.common.loader;

import android.content.Context;

import java.io.File;

/**
 * Where played videos are cached: the folder the video cache proxy (MyApplication.getProxy)
 * keeps its files in.
 */
public class StorageUtils {

    private static final String INDIVIDUAL_DIR_NAME = "video-cache";

    /** The app's video cache folder, made when missing. */
    public static File getIndividualCacheDirectory(Context context) {
        File individualCacheDir = new File(context.getCacheDir(), INDIVIDUAL_DIR_NAME);
        if (!individualCacheDir.exists()) {
            individualCacheDir.mkdirs();
        }
        return individualCacheDir;
    }
}
