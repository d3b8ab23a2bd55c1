/*
 * Fetches departments for a department id plus a JSON condition and delivers them to a view that
 * can take both departments and members. The request goes through a DepartmentModelImpl made in
 * the constructor, and the model calls back getDepartmentAndMembersByConditionSuccess on this
 * presenter.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.company.listener.GetDepartmentAndMembersByConditionListener;
import com.cytenor.bedrock.company.model.DepartmentModel;
import com.cytenor.bedrock.company.model.DepartmentModelImpl;
import com.cytenor.bedrock.company.view.GetDepartmentAndMembersView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetDepartmentAndMembersPresenter extends BasePresenter implements GetDepartmentAndMembersByConditionListener
{
    private GetDepartmentAndMembersView getDepartmentAndMembersView;
    private DepartmentModel departmentModel;

    public GetDepartmentAndMembersPresenter(GetDepartmentAndMembersView getDepartmentAndMembersView){
        super(getDepartmentAndMembersView);
        this.getDepartmentAndMembersView = getDepartmentAndMembersView;
        departmentModel = new DepartmentModelImpl();
    }

    public void getDepartmentAndMembers(String departmentId, JSONObject jsonObject){
        departmentModel.getDepartmentAndMembersByCondition(departmentId, jsonObject, this);
    }

    @Override
    public void getDepartmentAndMembersByConditionSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        // Only departments come from this request, so the member argument is always null and the
        // view must accept a null second argument.
        getDepartmentAndMembersView.getDepartmentAndMembersOnSuccess(departmentInfos, null);
    }
}
