package com.cytenor.bedrock.common.util;

/**
 * Matching of index letters.
 */
public class StringMatcher {

    /** Whether value starts with keyword, ignoring case. */
    public static boolean match(String value, String keyword) {
        if (value == null || keyword == null) {
            return false;
        }
        return value.toUpperCase().startsWith(keyword.toUpperCase());
    }
}
