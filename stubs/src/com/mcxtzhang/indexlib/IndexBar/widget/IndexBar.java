// Stand-in for com.mcxtzhang.indexlib.IndexBar.widget.IndexBar (IndexBar library): the letter
// column beside a list. Given the list's items it tags and sorts them by letter (through its data
// helper); touching a letter shows it in the pressed-letter TextView and scrolls the list to the
// first item with that letter. With setNeedRealIndex(true) only the letters the items have are
// shown, else A-Z and #.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexBar extends View {

    private static final List<String> ALL_LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IIndexBarDataHelper dataHelper = new IndexBarDataHelperImpl();
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    /**
     * Text colour and size are fixed here, and the attribute set goes only to View; the library
     * reads its own index bar attributes from XML.
     */
    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public IIndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    public IndexBar setDataHelper(IIndexBarDataHelper helper) {
        dataHelper = helper;
        return this;
    }

    /** Tags and sorts these items in place; the list is kept and read again as it changes. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        sourceDatas = datas;
        dataHelper.sortSourceDatas(datas);
        invalidate();
        return this;
    }

    public IndexBar setNeedRealIndex(boolean need) {
        needRealIndex = need;
        invalidate();
        return this;
    }

    public IndexBar setmPressedShowTextView(TextView view) {
        pressedShowTextView = view;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        return this;
    }

    /** The number of rows before the items in the list (adapter headers). */
    public IndexBar setHeaderViewCount(int count) {
        headerViewCount = count;
        return this;
    }

    private List<String> letters() {
        if (!needRealIndex || sourceDatas == null) {
            return ALL_LETTERS;
        }
        List<String> letters = new ArrayList<>();
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !letters.contains(tag)) {
                letters.add(tag);
            }
        }
        return letters;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<String> letters = letters();
        if (letters.isEmpty()) {
            return;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
        float x = getWidth() / 2f;
        float baseline = cell / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), x, getPaddingTop() + i * cell + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                List<String> letters = letters();
                if (letters.isEmpty()) {
                    return true;
                }
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(letters.size() - 1, index));
                showLetter(letters.get(index));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void showLetter(String letter) {
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(View.VISIBLE);
            pressedShowTextView.setText(letter);
        }
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
