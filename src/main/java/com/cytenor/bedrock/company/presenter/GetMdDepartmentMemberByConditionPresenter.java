/*
 * Fetches members of a department through an M_EmployeeModelImpl and shows them in the view shared
 * with the department-and-members screen. getMdDepartmentMemberByCondition forwards the department
 * id, the condition and this presenter, and the model calls back
 * getDepartmentMemberByConditionSuccess.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.company.listener.GetDepartmentMemberByConditionListener;
import com.cytenor.bedrock.company.view.GetDepartmentAndMembersView;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetMdDepartmentMemberByConditionPresenter extends BasePresenter implements GetDepartmentMemberByConditionListener
{
    private M_EmployeeModelImpl m_employeeModel = new M_EmployeeModelImpl();

    private GetDepartmentAndMembersView getDepartmentAndMembersView;
    public GetMdDepartmentMemberByConditionPresenter(GetDepartmentAndMembersView baseView) {
        super(baseView);
        getDepartmentAndMembersView = baseView;
    }

    public void getMdDepartmentMemberByCondition(String departmentId, JSONObject condition){
        m_employeeModel.getMdDepartmentMemberByCondition(departmentId, condition, this);
    }

    @Override
    public void getDepartmentMemberByConditionSuccess(ArrayList<DepartmentMemberInfo> departmentMemberInfos) {
        // Only members come from this request, so the department argument is null and the member
        // list goes in the second slot.
        getDepartmentAndMembersView.getDepartmentAndMembersOnSuccess(null, departmentMemberInfos);
    }
}
