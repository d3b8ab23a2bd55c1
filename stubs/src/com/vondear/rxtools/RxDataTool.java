// Stand-in for com.vondear.rxtools.RxDataTool (RxTools): data checks.
package com.vondear.rxtools;

public class RxDataTool {
    /** True for null, blank, or the text "null" (what a JSON null reads as). */
    public static boolean isNullString(String str) {
        return str == null || str.trim().isEmpty() || "null".equalsIgnoreCase(str.trim());
    }
}
