package com.cytenor.bedrock.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Frame for the new-version prompt: no title bar and a transparent window, so the content view
 * the caller sets is all that shows.
 */
public class NewVersonDialog extends Dialog {

    public NewVersonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
