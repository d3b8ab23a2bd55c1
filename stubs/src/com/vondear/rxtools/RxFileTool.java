// Stand-in for com.vondear.rxtools.RxFileTool (RxTools): the app's folders and file sizes.
package com.vondear.rxtools;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class RxFileTool {
    /** The authority of the FileProvider declared for this tool in the manifest. */
    private static String authority(Context context) {
        return context.getPackageName() + ".rxtools.fileprovider";
    }

    /** The app's files folder, on external storage when there is one. */
    public static String getDiskFileDir(Context context) {
        context = context != null ? context : RxTool.getContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    /** The app's cache folder, on external storage when there is one. */
    public static String getDiskCacheDir(Context context) {
        context = context != null ? context : RxTool.getContext();
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    /** Bytes in the file, or in all files under the folder; 0 when there is nothing. */
    public static long getFileAllSize(String path) {
        return path == null ? 0 : size(new File(path));
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** A content:// address for the file that other apps may open. */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, authority(context), file);
    }
}
