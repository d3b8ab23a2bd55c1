// Stand-in for com.vondear.rxtools.view.RxToast (RxTools): toasts on the screen. The forms
// without a context show at once through RxTool's context; the others return the Toast to show.
package com.vondear.rxtools.view;

import android.content.Context;
import android.widget.Toast;

import com.vondear.rxtools.RxTool;

public class RxToast {
    public static void showToast(String text) {
        Toast.makeText(RxTool.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(RxTool.getContext().getString(resId));
    }

    public static void success(String text) {
        showToast(text);
    }

    public static void error(String text) {
        showToast(text);
    }

    public static Toast error(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** withIcon is not drawn: the toast shows the text. */
    public static Toast error(Context context, String text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    /** withIcon is not drawn: the toast shows the text. */
    public static Toast success(Context context, String text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }
}
