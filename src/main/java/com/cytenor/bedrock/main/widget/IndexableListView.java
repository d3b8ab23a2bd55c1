/*
 * Draws section labels in a 20dp strip on the list's right edge and turns touches on that strip
 * into jumps. draw() lays the labels out in equal slots over the full height. onTouchEvent maps a
 * touch's y to the same slots through scrollToSection, which asks the adapter's SectionIndexer for
 * the target row. Both read the sections fresh on every call, so a new adapter or new sections
 * show up on the next draw or touch. mIsIndexing ties a drag to the press that started it inside
 * the strip.
 */
package com.cytenor.bedrock.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.WrapperListAdapter;

/**
 * ListView with a letter index along its right edge. The letters are the sections of an adapter
 * that implements SectionIndexer; touching or dragging over a letter scrolls to the first row of
 * that section. The index is drawn only while fast scroll is enabled.
 */
public class IndexableListView extends ListView {

    /**
     * False by default and changed only by setFastScrollEnabled; while it is false, draw and
     * onTouchEvent do nothing beyond the plain list.
     */
    private boolean mIsIndexEnabled;
    /**
     * True from a press inside the strip until the finger lifts or the gesture is cancelled.
     */
    private boolean mIsIndexing = false;
    private final Paint mIndexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Strip width in pixels, for example 60 at density 3; used both for drawing and for
     * hit-testing a press.
     */
    private final float mIndexBarWidth;

    public IndexableListView(Context context) {
        this(context, null);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mIndexBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mIndexPaint.setColor(Color.parseColor("#666666"));
        mIndexPaint.setTextAlign(Paint.Align.CENTER);
        mIndexPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * Turns the letter index on or off. The platform fast scroller stays off; the index replaces it.
     */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        mIsIndexEnabled = enabled;
        // Redraws so the index appears or disappears at once.
        invalidate();
    }

    @Override
    public boolean isFastScrollEnabled() {
        return mIsIndexEnabled;
    }

    /**
     * The adapter given to setAdapter; with header views the list wraps it, so it is unwrapped.
     */
    private SectionIndexer getIndexer() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            return (SectionIndexer) adapter;
        }
        return null;
    }

    private Object[] getSections() {
        SectionIndexer indexer = getIndexer();
        return indexer == null ? null : indexer.getSections();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = getSections();
        // Nothing is drawn without an indexer or with an empty section array.
        if (!mIsIndexEnabled || sections == null || sections.length == 0) {
            return;
        }
        // Each label gets an equal slot; with a 1300px tall list and 26 sections, each slot is
        // 50px.
        float sectionHeight = (float) getHeight() / sections.length;
        float x = getWidth() - mIndexBarWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            // The baseline sits half a text size below the slot's middle, which roughly centres
            // the label; with 50px slots and 33px text, the first baseline is at 41.5.
            float y = sectionHeight * i + (sectionHeight + mIndexPaint.getTextSize()) / 2;
            canvas.drawText(String.valueOf(sections[i]), x, y, mIndexPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = getSections();
        if (mIsIndexEnabled && sections != null && sections.length > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only a press inside the strip starts indexing; other presses fall through to
                    // normal list scrolling.
                    if (ev.getX() >= getWidth() - mIndexBarWidth) {
                        mIsIndexing = true;
                        scrollToSection(sections.length, ev.getY());
                        // Consuming the press keeps the list from scrolling while the finger works
                        // the index.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // After a press in the strip, the drag keeps indexing even if the finger
                    // leaves the strip.
                    if (mIsIndexing) {
                        scrollToSection(sections.length, ev.getY());
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mIsIndexing) {
                        mIsIndexing = false;
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void scrollToSection(int sectionCount, float y) {
        // Maps y to a slot the same way draw() lays them out: y 640 of 1300 with 26 sections gives
        // 12.8, truncated to 12. A finger above or below the list gives a value out of range,
        // which the lines below clamp to the first or last section.
        int section = (int) (y / getHeight() * sectionCount);
        if (section < 0) {
            section = 0;
        } else if (section >= sectionCount) {
            section = sectionCount - 1;
        }
        int position = getIndexer().getPositionForSection(section);
        // A negative position from the indexer is ignored and the list stays where it is.
        if (position >= 0) {
            // Header rows come before the adapter's first row.
            setSelection(position + getHeaderViewsCount());
        }
    }
}
