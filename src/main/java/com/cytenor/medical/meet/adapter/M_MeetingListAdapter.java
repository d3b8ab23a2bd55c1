/*
 * Binds each MeetingInfo to a meeting_list_item row, showing its name, its date range and its
 * place. The card view is registered as a child click target, so taps reach the
 * OnItemChildClickListener that the owning screen sets.
 */
package com.cytenor.medical.meet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.MeetingInfo;

import java.util.List;

public class M_MeetingListAdapter extends BaseQuickAdapter<MeetingInfo, BaseViewHolder>{

    public M_MeetingListAdapter(@Nullable List<MeetingInfo> data) {
        super(R.layout.meeting_list_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingInfo item) {
        helper.setText(R.id.m_project_name_tv,item.getName())
                .addOnClickListener(R.id.m_project_list_card_view)
                ;
        // Both dates are formatted with RUtils.secondToDate and joined with a full-width tilde, so
        // one TextView shows "start～end".
        helper.setText(R.id.m_date_tv,RUtils.secondToDate(item.getStartDate())+"～"+ RUtils.secondToDate(item.getEndDate()))
        .setText(R.id.m_location_tv,item.getPlace());
    }
}
