/*
 * Shows each department application as a row with the department name and the recommended names,
 * both set on every bind so recycled rows are overwritten.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentApplayInfo;

import java.util.List;

public class M_CadetDepartmentApplyAdapter extends BaseQuickAdapter<M_DepartmentApplayInfo,BaseViewHolder> {

    public M_CadetDepartmentApplyAdapter( @Nullable List<M_DepartmentApplayInfo> data) {
        super(R.layout.item_cadet_department_applay_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_DepartmentApplayInfo projectInfo) {

        helper.setText(R.id.m_title_tv,projectInfo.getDepartmentName());
        helper.setText(R.id.m_lecturer_tv,projectInfo.getRecommendNames());

    }
}
