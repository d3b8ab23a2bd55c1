/*
 * Lists DepartmentInfo rows and highlights the department whose id equals a selected id kept in
 * the adapter. Each bind sets the selected state and hook image, fills in the name, and registers
 * the row container for the base adapter's child-click callback. The owner reads or replaces the
 * selected id through the getter and setter.
 */
package com.cytenor.bedrock.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class SelectDepartmentAdapter extends BaseQuickAdapter<DepartmentInfo, BaseViewHolder> {
    /**
     * This starts as an empty string, so no row is highlighted unless a department id equals it.
     * It must not be set to null, because convert calls equals on it and that would throw a
     * NullPointerException.
     */
    private String selectDepartmentId = "";

    public String getSelectDepartmentId() {
        return selectDepartmentId;
    }

    public void setSelectDepartmentId(String selectDepartmentId) {
        this.selectDepartmentId = selectDepartmentId;
    }

    public SelectDepartmentAdapter(@LayoutRes int layoutResId, @Nullable List<DepartmentInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentInfo departmentInfo) {
        // The comparison uses String.equals, so ids must match exactly, letter case included. Both
        // branches reset the state so recycled rows stay correct.
        if (selectDepartmentId.equals(departmentInfo.getId())){
            helper.getView(R.id.department_name).setSelected(true);
            helper.setVisible(R.id.department_hook_image,true);
        } else {
            helper.getView(R.id.department_name).setSelected(false);
            helper.setVisible(R.id.department_hook_image,false);
        }
        // The name goes through RUtils.filerEmpty and then RUtils.getSubString with a limit of 12
        // before it is shown.
        helper.setText(R.id.department_name, RUtils.getSubString(RUtils.filerEmpty(departmentInfo.getName()),12));
        // A tap on rlt_department reaches the adapter's OnItemChildClickListener instead of being
        // handled here.
        helper.addOnClickListener(R.id.rlt_department);
    }
}
