/*
 * Finds how many bytes a folder tree holds, turns that count into a short size label, and empties
 * the app's internal and external cache folders plus any extra folders the caller names. Clearing
 * and sizing both walk the tree recursively, one child at a time. The folders themselves are
 * emptied but not removed.
 */
package com.cytenor.bedrock.common.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Sizes and clearing of the app's cache folders.
 */
public class DataCleanManager {

    /** Clears the app's caches and then the given folders. */
    public static void cleanApplicationData(Context context, String... filePaths) {
        // The internal cache is emptied before the external one. getExternalCacheDir can be null
        // when external storage is absent, and deleteFilesIn returns on null.
        deleteFilesIn(context.getCacheDir());
        deleteFilesIn(context.getExternalCacheDir());
        if (filePaths != null) {
            for (String filePath : filePaths) {
                if (filePath != null) {
                    deleteFilesIn(new File(filePath));
                }
            }
        }
    }

    /**
     * Deletes everything inside the directory, depth first, but leaves the directory itself.
     * Missing input, input that is not a folder, or a folder whose listing fails does nothing.
     */
    private static void deleteFilesIn(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A sub-folder is emptied before its own delete, because File.delete does not
                // remove a folder that still has entries.
                deleteFilesIn(file);
            }
            file.delete();
        }
    }

    /** Bytes held under the folder; 0 when it is missing. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file counts its own length, so passing a file rather than a folder also works.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be listed, which then adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** The size in B, KB, MB or GB with two decimals. */
    public static String getFormatSize(long size) {
        // Each unit is the previous one divided by 1024: 1536 bytes gives kb 1.5 and so "1.50KB",
        // while 512 bytes stays "512B".
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
