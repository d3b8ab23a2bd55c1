package com.cytenor.bedrock.contacts.utils;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps a list adapter with header rows before its items and footer views after them. Each header
 * is a layout and a data object, set at a slot (0, 1, ...) and bound by onBindHeaderHolder; the
 * items keep their own view types and holders. Positions seen by the inner adapter's clicks are
 * the wrapper's, so callers take getHeaderViewCount() off them.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Footer view types count up from here, away from layout ids and the items' own types. */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE;

    private RecyclerView.Adapter mInnerAdapter;
    /** Header slot -> header; slots are kept in order. */
    private SparseArray<HeaderItem> mHeaderDatas = new SparseArray<>();
    private ArrayList<View> mFooterViews = new ArrayList<>();

    private static class HeaderItem {
        int layoutId;
        Object data;

        HeaderItem(int layoutId, Object data) {
            this.layoutId = layoutId;
            this.data = data;
        }
    }

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // A change announced by the inner adapter redraws the whole wrapped list.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds one header row; layoutId tells which header it is, o is the data given with it.
     */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    /** Puts a header at this slot, replacing the one already there. */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        mHeaderDatas.put(headerPos, new HeaderItem(layoutId, data));
    }

    /** Adds a header after the last slot. */
    public void addHeaderView(int layoutId, Object data) {
        int slot = mHeaderDatas.size() == 0 ? 0 : mHeaderDatas.keyAt(mHeaderDatas.size() - 1) + 1;
        setHeaderView(slot, layoutId, data);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
    }

    public void clearFooterView() {
        mFooterViews.clear();
    }

    public int getHeaderViewCount() {
        return mHeaderDatas.size();
    }

    public int getFooterViewCount() {
        return mFooterViews.size();
    }

    private int getInnerItemCount() {
        return mInnerAdapter != null ? mInnerAdapter.getItemCount() : 0;
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeaderViewCount();
    }

    private boolean isFooterViewPos(int position) {
        return position >= getHeaderViewCount() + getInnerItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + getInnerItemCount() + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // The header's layout id is its view type.
            return mHeaderDatas.valueAt(position).layoutId;
        } else if (isFooterViewPos(position)) {
            return FOOTER_TYPE_BASE + position - getHeaderViewCount() - getInnerItemCount();
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    private boolean isHeaderType(int viewType) {
        for (int i = 0; i < mHeaderDatas.size(); i++) {
            if (mHeaderDatas.valueAt(i).layoutId == viewType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, viewType);
        }
        int footer = viewType - FOOTER_TYPE_BASE;
        if (footer >= 0 && footer < mFooterViews.size()) {
            View footerView = mFooterViews.get(footer);
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return new ViewHolder(parent.getContext(), footerView);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            HeaderItem header = mHeaderDatas.valueAt(position);
            onBindHeaderHolder((ViewHolder) holder, position, header.layoutId, header.data);
            return;
        }
        if (isFooterViewPos(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Header and footer rows are this class's holders; the rest are the inner adapter's.
        if (!(holder instanceof ViewHolder)) {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }
}
