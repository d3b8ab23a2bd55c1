/*
 * Shows each room in the shared school-list row layout: name with sex in full-width brackets, then
 * occupied and free bed counts. Card clicks go to the adapter's child-click listener.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_RoomInfo;

import java.util.List;

public class M_RoomListAdapter extends BaseQuickAdapter<M_RoomInfo,BaseViewHolder> {

    public M_RoomListAdapter(@Nullable List<M_RoomInfo> data) {
        super(R.layout.school_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_RoomInfo item) {
        // Free beds are beds minus occupants, e.g. 6 beds with 4 used gives "住4人，空2人". The value
        // goes negative if used exceeds beds.
        int empty=item.getBedCount()-item.getUsedCount();
        helper.setText(R.id.m_school_name_tv,item.getName() + "（" + item.getSex() +"）")
                .setText(R.id.m_school_address_tv,"住" + item.getUsedCount() + "人，空" + empty +"人");
        helper.addOnClickListener(R.id.m_school_list_card_view);
    }
}
