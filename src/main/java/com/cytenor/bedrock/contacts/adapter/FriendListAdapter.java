/*
 * Binds users to rows showing remark name and small head image, and registers m_add_friend_btn so
 * its taps arrive through the adapter's child-click listener.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class FriendListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    public FriendListAdapter(@LayoutRes int layoutResId, @Nullable List<? extends UserInfo> data) {
        // The unchecked cast lets callers pass a list of any UserInfo subtype; the list is handed
        // to the superclass as is.
        super(layoutResId, (List<UserInfo>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.m_friend_name_tv, item.getRemarkName());
        helper.addOnClickListener(R.id.m_add_friend_btn);
        RUtils.setSmallHead(mContext, (ImageView) helper.getView(R.id.m_friend_head_iv), item.getFaceImage());
    }

}
