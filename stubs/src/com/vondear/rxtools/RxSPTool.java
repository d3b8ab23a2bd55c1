// Stand-in for com.vondear.rxtools.RxSPTool (RxTools): strings kept in SharedPreferences.
package com.vondear.rxtools;

import android.content.Context;
import android.content.SharedPreferences;

public class RxSPTool {
    private static final String NAME = "RxSPTool";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** The saved string, or null when none was saved. */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }
}
