package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.medical.common.data.M_DepartmentApplayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Success callbacks for department applies: list, detail, agree, reject and the operations of
 * the user's own apply page.
 */
public interface M_DepartmentApplyView extends BaseView {
    void getDepartmentApplyByConditionListener(ArrayList<M_DepartmentApplayInfo> m_departmentApplayInfos);

    void getDepartmentApplyInfoListener(M_DepartmentApplayInfo m_departmentApplayInfo);

    void agreeDepartmentApplyListener();

    void rejectDepartmentApplyListener();

    void getMyDepartmentApplyPageListener(List<OperationInfo> operationInfos);
}
