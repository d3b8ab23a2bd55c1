// Stand-in for com.vondear.rxtools.RxActivityTool (RxTools): opens activities.
package com.vondear.rxtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RxActivityTool {
    public static void skipActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
