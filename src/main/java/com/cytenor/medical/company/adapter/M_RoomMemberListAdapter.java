/*
 * Binds each room member to a row with a small avatar loaded through RUtils.setSmallHead and the
 * member's remark name, and forwards row clicks to the adapter's child-click listener.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_RoomMemberInfo;

import java.util.List;

public class M_RoomMemberListAdapter extends BaseQuickAdapter<M_RoomMemberInfo,BaseViewHolder> {

    public M_RoomMemberListAdapter(@Nullable List<M_RoomMemberInfo> data) {
        super(R.layout.room_member_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_RoomMemberInfo item) {
        ImageView head=helper.getView(R.id.m_room_member_head_iv);
        // The avatar is set VISIBLE on every bind, so it shows whatever visibility the view had
        // before.
        head.setVisibility(View.VISIBLE);
        RUtils.setSmallHead(head,item.getFaceImage());

        helper.setText(R.id.m_room_member_name_tv,item.getRemarkName());
        helper.addOnClickListener(R.id.m_room_member_rlt);
    }
}
