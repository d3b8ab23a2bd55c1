/*
 * Measures the grid to the height of all its rows so a scrolling parent can scroll it. Touches
 * that start and stay off every cell go to an optional listener. The down event records whether it
 * landed outside any cell, and each later event is checked again. While the touch stays outside,
 * the grid consumes it and only the up event reaches the listener.
 */
package com.cytenor.bedrock.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for use inside a scrolling parent. A touch on the empty
 * space between or after the cells goes to the OnTouchInvalidPositionListener.
 */
public class MyGridView extends GridView {

    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    /**
     * Set on each ACTION_DOWN; true when the press began outside every cell.
     */
    private boolean touchDownOnInvalidPosition;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.onTouchInvalidPositionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDownOnInvalidPosition = pointToPosition((int) event.getX(), (int) event.getY()) == AdapterView.INVALID_POSITION;
        }
        if (onTouchInvalidPositionListener != null) {
            int motionPosition = pointToPosition((int) event.getX(), (int) event.getY());
            if (motionPosition == AdapterView.INVALID_POSITION && touchDownOnInvalidPosition) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    return onTouchInvalidPositionListener.onTouchInvalidPosition(event.getActionMasked());
                }
                // Down and move events outside the cells are consumed here, so the grid's own
                // handling never sees them; with no listener set, every event goes to the grid.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchInvalidPositionListener {
        /** A touch (its action) outside every cell; returns whether it was used. */
        boolean onTouchInvalidPosition(int motionEvent);
    }
}
