/*
 * Computes a file's SHA-1 digest by streaming the file through MessageDigest in 8 KB chunks, and
 * returns it as lower-case hexadecimal text.
 */
package com.cytenor.bedrock.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes of files, sent with uploads.
 */
public class FileSafeCode {

    /** The SHA-1 of the file as lower-case hex. */
    public static String getSha1(File file) throws IOException, NoSuchAlgorithmException {
        try (FileInputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, and the greater-than-zero test stops the loop there.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns each signed byte into 0 to 255 before formatting. Each
                // byte becomes two hex digits, so the 20-byte SHA-1 gives 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        }
    }
}
