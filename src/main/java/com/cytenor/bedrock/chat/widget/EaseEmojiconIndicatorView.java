/*
 * Draws one small dot per emoji page in a centered horizontal row and marks the shown page's dot.
 * init builds the dots and keeps them in dotViews. selectTo later repaints that same list as the
 * pager moves.
 */
package com.cytenor.bedrock.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytenor.bedrock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of dots under the emoji pages: one dot a page, the shown page's dot marked.
 */
public class EaseEmojiconIndicatorView extends LinearLayout {

    private List<ImageView> dotViews = new ArrayList<>();

    public EaseEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public EaseEmojiconIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Builds count dots with the first one selected.
     */
    public void init(int count) {
        // Clearing both the row and the list lets init be called again to rebuild, instead of
        // adding more dots.
        removeAllViews();
        dotViews.clear();
        // 6 dp converted to pixels; at density 2 this gives 12 px dots.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot on each side, so neighbouring dots sit one dot width apart; at density 2
            // that is 6 + 6 px.
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dot.setImageResource(i == 0 ? R.drawable.chat_indicator_dot_selected : R.drawable.chat_indicator_dot_normal);
            addView(dot);
            dotViews.add(dot);
        }
    }

    /**
     * A position outside 0..count-1 leaves every dot unselected.
     */
    public void selectTo(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setImageResource(i == position ? R.drawable.chat_indicator_dot_selected : R.drawable.chat_indicator_dot_normal);
        }
    }
}
