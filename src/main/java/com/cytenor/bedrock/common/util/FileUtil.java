package com.cytenor.bedrock.common.util;

import android.content.Context;
import android.net.Uri;

import com.cytenor.bedrock.application.MyApplication;

import java.io.File;

/**
 * Paths of files the app keeps.
 */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return !RUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExist(String fileName, String dir) {
        return !RUtils.isEmpty(fileName) && new File(dir, fileName).exists();
    }

    /** The path of a picked file's Uri. */
    public static String getFilePath(Context context, Uri uri) {
        return RUtils.getPathFromUri(context, uri);
    }

    /** Where a cached file of that name is kept. */
    public static String getCacheFilePath(String fileName) {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, fileName).getAbsolutePath();
    }
}
