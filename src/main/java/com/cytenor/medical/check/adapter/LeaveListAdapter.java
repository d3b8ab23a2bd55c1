/*
 * Binds each CheckManageInfo leave request to a leave_list_item row. It shows the creator with the
 * leave type name, the reason, the date range and a status icon.
 */
package com.cytenor.medical.check.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.CheckManageInfo;
import com.cytenor.medical.common.global.M_globalData;

import java.util.List;

public class LeaveListAdapter extends BaseQuickAdapter<CheckManageInfo, BaseViewHolder> {
    public LeaveListAdapter(@Nullable List<CheckManageInfo> data) {
        super(R.layout.leave_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckManageInfo item) {
        // Both ends are formatted as yyyy-MM-dd and joined by a full-width tilde, so the row reads
        // start～end.
        String date = (RUtils.secondToDate(item.getLeaveStartDate(), "yyyy-MM-dd") + "～" + RUtils.secondToDate(item.getLeaveEndDate(), "yyyy-MM-dd"));
        // Turns the numeric type into its display text through the leave type dictionary held by
        // the M_globalData singleton.
        String stateStr = M_globalData.getInstace().getDictoryByValue(item.getType(), M_globalData.getInstace().leaveTypeEmployeeDictionaries);
        // The title line reads creator name, then " / ", then the type text.
        helper.setText(R.id.leave_name_text, item.getCreatePersonName() + " / " + stateStr)
                .setText(R.id.leave_reason_text, item.getContent())
                .setText(R.id.leave_date_text, date);

        // States 1 to 3 pick the pending, passed and refused icons; others clear the icon.
        if (item.getState() == 1) {
            helper.setImageResource(R.id.m_check_state_iv, R.mipmap.wait_check);
        } else if (item.getState() == 2) {
            helper.setImageResource(R.id.m_check_state_iv, R.mipmap.already_check);
        } else if (item.getState() == 3) {
            helper.setImageResource(R.id.m_check_state_iv, R.mipmap.refuse);
        } else {
            // Clearing is needed because a recycled row would otherwise keep the previous item's
            // icon.
            helper.setImageDrawable(R.id.m_check_state_iv, null);
        }
    }
}
