// Stand-in for com.vondear.rxtools.interfaces.OnRepeatClickListener (RxTools): a click listener
// that lets through one click and drops the ones that repeat it within a second.
package com.vondear.rxtools.interfaces;

import android.os.SystemClock;
import android.view.View;

public abstract class OnRepeatClickListener implements View.OnClickListener {
    private static final long INTERVAL = 1000;
    private long lastClickTime;
    private boolean clicked;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (!clicked || now - lastClickTime >= INTERVAL) {
            clicked = true;
            lastClickTime = now;
            onRepeatClick(v);
        }
    }

    public abstract void onRepeatClick(View v);
}
