package com.cytenor.bedrock.main.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Verify-code button with a countdown. beginTime() disables it and shows the seconds left
 * followed by the "after" text; when the time is up it shows the "before" text and is enabled
 * again. The screen's own click listener stays in charge of what a tap does.
 *
 * A screen that sets a tag and calls onCreate/onDestroy keeps a running countdown across being
 * closed and opened again: onDestroy keeps the end time under the tag and onCreate resumes it.
 */
public class TimeButton extends AppCompatButton {

    private static final Map<Object, Long> END_TIMES = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long length = 60 * 1000;
    private String textBefore = "";
    private String textAfter = "";
    private long endTime = 0;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                stopTime();
            } else {
                setText((left + 999) / 1000 + "s" + textAfter);
                handler.postDelayed(this, Math.min(1000, left));
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resumes the countdown kept under this button's tag, if it has not run out yet.
     */
    public void onCreate() {
        Long saved = getTag() == null ? null : END_TIMES.remove(getTag());
        if (saved != null && saved > SystemClock.elapsedRealtime()) {
            endTime = saved;
            setEnabled(false);
            tick.run();
        }
    }

    /**
     * Stops the countdown and keeps its end time under this button's tag for the next onCreate.
     */
    public void onDestroy() {
        if (getTag() != null && isCounting()) {
            END_TIMES.put(getTag(), endTime);
        }
        handler.removeCallbacks(tick);
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (!isCounting()) {
            setText(textBefore);
        }
        return this;
    }

    /**
     * Countdown length in seconds.
     */
    public TimeButton setLenght(long seconds) {
        this.length = seconds * 1000;
        return this;
    }

    public void beginTime() {
        handler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + length;
        setEnabled(false);
        tick.run();
    }

    private boolean isCounting() {
        return endTime > SystemClock.elapsedRealtime();
    }

    private void stopTime() {
        handler.removeCallbacks(tick);
        endTime = 0;
        setText(textBefore);
        setEnabled(true);
    }
}
