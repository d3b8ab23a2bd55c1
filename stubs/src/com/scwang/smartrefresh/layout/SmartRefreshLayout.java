// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (pull-to-refresh layout): a
// frame around the content views with a header line above and a footer line below. Pulling the
// content down past the header (when it can scroll no further up), or autoRefresh(), starts a
// refresh and calls the refresh listener; pulling up past the footer, or autoLoadmore(), starts a
// load-more and calls the load-more listener. Each stays open until finishRefresh() or
// finishLoadmore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final String PULL_DOWN = "下拉刷新";
    private static final String REFRESHING = "正在刷新...";
    private static final String PULL_UP = "上拉加载更多";
    private static final String LOADING = "正在加载...";

    private TextView header;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    /** How far a pull moves the content: down (> 0) shows the header, up (< 0) the footer. */
    private int spinner;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // Attributes from XML go only to FrameLayout here; the library reads its own attributes,
        // such as whether refresh and load-more are on.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TextView defaultHeader = new TextView(context);
        defaultHeader.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        defaultHeader.setPadding(0, pad, 0, pad);
        defaultHeader.setText(PULL_DOWN);
        header = defaultHeader;
        addView(header, edgeParams());
        footer = new ClassicsFooter(context);
        addView(footer, edgeParams());
    }

    private static LayoutParams edgeParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    public SmartRefreshLayout setRefreshHeader(DeliveryHeader newHeader) {
        removeView(header);
        header = newHeader;
        header.setText(refreshing ? REFRESHING : PULL_DOWN);
        addView(header, edgeParams());
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(ClassicsFooter newFooter) {
        removeView(footer);
        footer = newFooter;
        footer.setText(loading ? LOADING : PULL_UP);
        addView(footer, edgeParams());
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Starts a refresh as if pulled down; false when refresh is off or one is already running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        // Starts at once with no delay or pull animation, unlike the library, which first animates
        // the header open.
        refreshing = true;
        header.setText(REFRESHING);
        requestLayout();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as if pulled up; false when load-more is off or one is already running. */
    public boolean autoLoadmore() {
        if (!enableLoadmore || refreshing || loading) {
            return false;
        }
        loading = true;
        footer.setText(LOADING);
        requestLayout();
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            header.setText(PULL_DOWN);
            requestLayout();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (loading) {
            loading = false;
            footer.setText(PULL_UP);
            requestLayout();
        }
        return this;
    }

    private void setSpinner(int value) {
        if (spinner != value) {
            spinner = value;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int contentTop = getPaddingTop();
        int contentBottom = getHeight() - getPaddingBottom();
        // A running refresh shows the whole header, a running load-more the whole footer.
        int offset = refreshing ? header.getMeasuredHeight() : loading ? -footer.getMeasuredHeight() : spinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.layout(child.getLeft(), contentTop + offset - child.getMeasuredHeight(), child.getRight(), contentTop + offset);
            } else if (child == footer) {
                child.layout(child.getLeft(), contentBottom + offset, child.getRight(), contentBottom + offset + child.getMeasuredHeight());
            } else {
                child.offsetTopAndBottom(offset);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = canStartPull(ev.getY() - downY);
                return dragging;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging) {
                    dragging = canStartPull(dy);
                }
                if (dragging) {
                    if (dy > 0 && enableRefresh) {
                        setSpinner((int) (dy / 2));
                    } else if (dy < 0 && enableLoadmore) {
                        setSpinner((int) (dy / 2));
                    } else {
                        setSpinner(0);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int pulled = spinner;
                    // The content snaps back with no rebound animation, unlike the library, which
                    // animates back to rest or to the header or footer height.
                    setSpinner(0);
                    if (pulled > 0 && pulled >= header.getMeasuredHeight()) {
                        autoRefresh();
                    } else if (pulled < 0 && -pulled >= footer.getMeasuredHeight()) {
                        autoLoadmore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canStartPull(float dy) {
        if (refreshing || loading) {
            return false;
        }
        if (dy > touchSlop) {
            return enableRefresh && !contentCanScroll(-1);
        }
        if (dy < -touchSlop) {
            return enableLoadmore && loadmoreListener != null && !contentCanScroll(1);
        }
        return false;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
