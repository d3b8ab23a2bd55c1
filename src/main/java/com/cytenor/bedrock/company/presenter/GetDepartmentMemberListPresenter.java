/*
 * Fetches the members of one department, filtered by a JSON condition, and shows them in a member
 * list view. getDepartmentMemberList hands the department id, the condition and this presenter to
 * a DepartmentModelImpl built in the constructor. The model answers through
 * getDepartmentMemberByConditionSuccess, which forwards the list unchanged.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.company.listener.GetDepartmentMemberByConditionListener;
import com.cytenor.bedrock.company.model.DepartmentModel;
import com.cytenor.bedrock.company.model.DepartmentModelImpl;
import com.cytenor.bedrock.company.view.GetDepartmentMemberListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetDepartmentMemberListPresenter extends BasePresenter implements GetDepartmentMemberByConditionListener
{
    private GetDepartmentMemberListView getDepartmentMemberListView;
    private DepartmentModel departmentModel;

    public GetDepartmentMemberListPresenter(GetDepartmentMemberListView getDepartmentMemberListView){
        super(getDepartmentMemberListView);
        this.getDepartmentMemberListView = getDepartmentMemberListView;
        departmentModel = new DepartmentModelImpl();
    }

    /**
     * The department id is passed as its own argument beside the condition, and this method adds
     * nothing to either one.
     */
    public void getDepartmentMemberList(String departmentId, JSONObject jsonObject){
        departmentModel.getDepartmentMemberByCondition(departmentId, jsonObject, this);
    }

    @Override
    public void getDepartmentMemberByConditionSuccess(ArrayList<DepartmentMemberInfo> departmentMemberInfos) {
        getDepartmentMemberListView.getDepartmentMemberListOnSuccess(departmentMemberInfos);
    }
}
