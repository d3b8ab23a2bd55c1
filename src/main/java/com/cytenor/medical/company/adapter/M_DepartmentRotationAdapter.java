/*
 * Binds department-rotation entries to rows that show the department name, the stay period and the
 * teacher.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentRotationInfo;

import java.util.List;

public class M_DepartmentRotationAdapter extends BaseQuickAdapter<M_DepartmentRotationInfo, BaseViewHolder> {
    public M_DepartmentRotationAdapter(@Nullable List<M_DepartmentRotationInfo> data) {
        super(R.layout.item_department_rotation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_DepartmentRotationInfo item) {
        // Both ends use secondToDate's default format and are joined by a full-width tilde.
        String date = RUtils.secondToDate(item.getStartDate()) + "～" + RUtils.secondToDate(item.getEndDate());
        helper.setText(R.id.m_title_tv, item.getDepartmentName())
                .setText(R.id.m_date_tv, date)
                .setText(R.id.m_lecturer_tv, item.getTeacherName());

        // The teacher line is removed from the layout when the name is empty. Otherwise it is
        // shown again, because a recycled row may have hidden it.
        if (RUtils.isEmpty(item.getTeacherName())) {
            helper.setGone(R.id.m_lecturer_tv, false);
        } else {
            helper.setGone(R.id.m_lecturer_tv, true);
        }
    }
}
