/*
 * Binds each ChangeShiftInfo to a change_shift_list_item row. It shows the source and target
 * person, date and schedule side by side, and sets a status icon from the state.
 */
package com.cytenor.medical.check.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.ChangeShiftInfo;

import java.util.List;

public class ChangeShiftListAdapter extends BaseQuickAdapter<ChangeShiftInfo, BaseViewHolder> {

    public ChangeShiftListAdapter(@Nullable List<ChangeShiftInfo> data) {
        super(R.layout.change_shift_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeShiftInfo item) {
        // Fields ending in _1 hold the source side and fields ending in _2 the target side; both
        // dates go through RUtils.secondToDate.
        helper.setText(R.id.name_text_1, item.getSourceUserName())
                .setText(R.id.name_text_2, item.getTargetUserName())
                .setText(R.id.date_text_1, RUtils.secondToDate(item.getSourceDate()))
                .setText(R.id.date_text_2, RUtils.secondToDate(item.getTargetDate()))
                .setText(R.id.class_text_1, item.getSourceScheduleName())
                .setText(R.id.class_text_2, item.getTargetScheduleName());
        // Any state other than 1 to 3 clears the icon.
        if (item.getState() == 1) {//等待审批
            helper.setImageResource(R.id.m_check_state_iv, R.mipmap.wait_check);
        } else if (item.getState() == 2) {//通过
            helper.setImageResource(R.id.m_check_state_iv, R.mipmap.already_check);
        } else if (item.getState() == 3) {//拒绝
            helper.setImageResource(R.id.m_check_state_iv, R.mipmap.refuse);
        } else {
            // Rows are recycled, so without this reset a row would keep the icon of the item it
            // showed before.
            helper.setImageDrawable(R.id.m_check_state_iv, null);
        }
    }
}
