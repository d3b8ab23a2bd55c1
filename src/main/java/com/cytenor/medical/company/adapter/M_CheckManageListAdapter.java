/*
 * Binds leave-check records to clickable cards that show member names, the leave period, the leave
 * type and a state icon.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.CheckManageInfo;
import com.cytenor.medical.common.global.M_globalData;

import java.util.List;

public class M_CheckManageListAdapter  extends BaseQuickAdapter<CheckManageInfo, BaseViewHolder>{
    public M_CheckManageListAdapter(@Nullable List<CheckManageInfo> data) {
        super(R.layout.check_manage_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckManageInfo item) {
        // The names stay empty when memberInfos is null or has no entries, so RUtils.getUserNames
        // only ever receives a non-empty list. The result passes through RUtils.getSubString with
        // 15 before it is displayed.
        String userNames = "";
        if(item.memberInfos!=null&&item.memberInfos.size()>0){
             userNames = RUtils.getUserNames(item.memberInfos);
        }
        // Unlike the leave-apply list, this list gives both ends an explicit yyyy-MM-dd pattern.
        String date = RUtils.secondToDate(item.getLeaveStartDate(),"yyyy-MM-dd") + "～" + RUtils.secondToDate(item.getLeaveEndDate(),"yyyy-MM-dd");
        helper.setText(R.id.m_check_manage_name_tv, RUtils.getSubString(userNames,15))
                .setText(R.id.m_check_manage_date_tv, date)
                .setText(R.id.m_check_manage_state_tv, M_globalData.getInstace().getDictoryByValue(item.getType(), M_globalData.getInstace().leaveTypeDictionaries));

        // States 1, 2 and 3 pick the wait_check, already_check and refuse icons. Any other state
        // clears the icon.
        if (item.getState() == 1) {
            helper.setImageResource(R.id.m_check_state_iv, R.mipmap.wait_check);
        } else if (item.getState() == 2) {
            helper.setImageResource(R.id.m_check_state_iv, R.mipmap.already_check);
        } else if (item.getState() == 3) {
            helper.setImageResource(R.id.m_check_state_iv, R.mipmap.refuse);
        } else {
            // Clearing the drawable matters because rows are recycled; without it, a row could
            // keep another record's icon.
            helper.setImageDrawable(R.id.m_check_state_iv, null);
        }

        helper.addOnClickListener(R.id.m_check_manage_list_card_view);
    }
}
