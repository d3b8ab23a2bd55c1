// Stand-in for com.hss01248.dialog.StyledDialog (dialog library): the loading dialog. It shows
// over the screen last given to init(), which SwipeBackActivity does on every resume, and
// dismissLoading() closes it.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class StyledDialog {

    private static WeakReference<Context> contextRef = new WeakReference<>(null);
    private static Dialog loadingDialog;

    public static void init(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static LoadingBuilder buildLoading() {
        return new LoadingBuilder();
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public static class LoadingBuilder {

        public Dialog show() {
            Context context = contextRef.get();
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return null;
            }
            dismissLoading();
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText("加载中...");
            box.addView(text);
            Dialog dialog = new Dialog(context);
            dialog.setContentView(box);
            dialog.setCancelable(false);
            dialog.show();
            loadingDialog = dialog;
            return dialog;
        }
    }
}
