package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.medical.common.data.M_DepartmentApplayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback interface for department applies: it delivers an ArrayList of applies, a List of
 * OperationInfo, or a single M_DepartmentApplayInfo, and it signals agree and reject outcomes
 * without data.
 */
public interface M_DepartmentApplyListener extends BaseListener
{

    public void getDepartmentApplyByConditionListener(ArrayList<M_DepartmentApplayInfo> departmentApplayInfoArrayList);

    public void getMyDepartmentApplyPageListener(List<OperationInfo> operationInfoList);

    public void getDepartmentApplyInfoListener(M_DepartmentApplayInfo departmentApplayInfo);

    /**
     * Agree and reject take no arguments, so only the outcome reaches the implementer.
     */
    public void agreeDepartmentApplyListener();
    public void rejectDepartmentApplyListener();

}
