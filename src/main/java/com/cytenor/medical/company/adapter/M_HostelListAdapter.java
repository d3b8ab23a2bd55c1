/*
 * Shows each hostel in the shared school-list row layout, with the address as the title and the
 * contacts as the second line, and forwards card clicks to the adapter's child-click listener.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_HostelInfo;

import java.util.List;

public class M_HostelListAdapter extends BaseQuickAdapter<M_HostelInfo,BaseViewHolder> {

    public M_HostelListAdapter(@Nullable List<M_HostelInfo> data) {
        super(R.layout.school_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_HostelInfo item) {
        helper.setText(R.id.m_school_name_tv,item.getAddress())
                .setText(R.id.m_school_address_tv,item.getContacts())
                .setGone(R.id.m_school_address_iv,true);
        helper.addOnClickListener(R.id.m_school_list_card_view);
    }
}
