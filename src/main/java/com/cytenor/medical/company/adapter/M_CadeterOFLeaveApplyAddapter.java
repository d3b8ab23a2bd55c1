/*
 * Binds leave applications to clickable cards that show the teacher, the leave period and the
 * leave type.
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

public class M_CadeterOFLeaveApplyAddapter extends BaseQuickAdapter<CheckManageInfo, BaseViewHolder> {
    public M_CadeterOFLeaveApplyAddapter(@Nullable List<CheckManageInfo> data) {
        super(R.layout.cadeter_leave_apply_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckManageInfo item) {

      // Both ends of the period use secondToDate's default format and are joined by a full-width
      // tilde.
      String date = RUtils.secondToDate(item.getLeaveStartDate()) + "～" + RUtils.secondToDate(item.getLeaveEndDate());
      // The type number becomes a label through the leave-type dictionary on the M_globalData
      // singleton, the same lookup the check-manage list uses.
      helper.setText(R.id.m_lecturer_tv, item.getTeacherName())
                .setText(R.id.m_check_manage_date_tv, date)
                .setText(R.id.m_check_manage_state_tv, M_globalData.getInstace().getDictoryByValue(item.getType(), M_globalData.getInstace().leaveTypeDictionaries));
     helper.addOnClickListener(R.id.m_check_manage_list_card_view);
    }
}
