/*
 * Shows each school with its name and a location line, and forwards card clicks to the adapter's
 * child-click listener.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_SchoolInfo;

import java.util.List;

public class M_SchoolListAdapter extends BaseQuickAdapter<M_SchoolInfo,BaseViewHolder> {

    public M_SchoolListAdapter(@Nullable List<M_SchoolInfo> data) {
        super(R.layout.school_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_SchoolInfo item) {
        helper.setText(R.id.m_school_name_tv,item.getCN_Name())
                .setText(R.id.m_school_address_tv,item.getCityName() + item.getAddress());
        helper.addOnClickListener(R.id.m_school_list_card_view);
    }
}
