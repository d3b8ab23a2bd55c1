// Stand-in for cn.finalteam.galleryfinal.utils.FileSizeUtil (GalleryFinal photo picker library):
// the size of a file, or of a folder with everything in it.
package cn.finalteam.galleryfinal.utils;

import java.io.File;

public class FileSizeUtil {

    /**
     * Size of the file or folder at filePath in the unit sizeType: 1 bytes, 2 KB, 3 MB, 4 GB
     * (1024 each). A missing path has size 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        double size = filePath == null ? 0 : sizeOf(new File(filePath));
        for (int i = 1; i < sizeType && i < 4; i++) {
            size /= 1024;
        }
        return size;
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
