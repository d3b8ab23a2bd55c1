/*
 * Fills each row of a BaseQuickAdapter list from a GroupInfo: every row shows the same fixed icon,
 * and only the name text changes from row to row.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.GroupInfo;

import java.util.List;

/**
 * One row per group: the group icon and the group's name.
 */
public class GroupListAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {
    /**
     * The row layout chosen by the caller must contain both view ids that convert fills.
     */
    public GroupListAdapter(@LayoutRes int layoutResId, @Nullable List<GroupInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfo item) {
        // Nothing in GroupInfo picks the icon; it is the same for every group.
        helper.setImageResource(R.id.m_group_head_iv, R.mipmap.group_chat_icon);
        helper.setText(R.id.m_group_name_tv, item.getName());
    }
}
