package com.cytenor.bedrock.common.util;

import android.icu.text.Transliterator;
import android.os.Build;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Pinyin of Chinese characters, for index letters of names. The platform's Han-Latin
 * transliterator gives it where there is one (Android 7 and later); before that only the initial
 * is found, from where the character lies in the GB2312 table (its common characters are
 * ordered by pinyin).
 */
public class HanZiToPinYin {

    private static final int[] AREA_STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static Transliterator transliterator;

    /** Whether the text is made of Latin letters only. */
    public static boolean isEnglish(String text) {
        return text != null && text.matches("^[a-zA-Z]+$");
    }

    /**
     * The pinyin (lower case, no tone marks) of a Chinese character; any other character is given
     * back as it is.
     */
    public static String toPinYin(char c) {
        if (c < 128) {
            return String.valueOf(c);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            String latin = transliterator.transliterate(String.valueOf(c)).trim().toLowerCase(Locale.ROOT);
            if (latin.length() > 0 && latin.charAt(0) >= 'a' && latin.charAt(0) <= 'z') {
                return latin;
            }
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length < 2) {
            return String.valueOf(c);
        }
        int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= AREA_STARTS[i] && code < AREA_STARTS[i + 1]) {
                return String.valueOf(INITIALS[i]);
            }
        }
        return String.valueOf(c);
    }
}
