/*
 * Fetches departments matching a JSON condition and passes them to a department list view.
 * getDepartmentList forwards the condition and this presenter to a DepartmentModelImpl created at
 * construction. The model delivers results through getDepartmentByConditionSuccess, which hands
 * them to the view unchanged.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.company.listener.GetDepartmentByConditionListener;
import com.cytenor.bedrock.company.model.DepartmentModel;
import com.cytenor.bedrock.company.model.DepartmentModelImpl;
import com.cytenor.bedrock.company.view.GetDepartmentListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetDepartmentListPresenter extends BasePresenter implements GetDepartmentByConditionListener
{
    private GetDepartmentListView getDepartmentListView;
    private DepartmentModel departmentModel;

    public GetDepartmentListPresenter(GetDepartmentListView getDepartmentListView){
        super(getDepartmentListView);
        this.getDepartmentListView = getDepartmentListView;
        departmentModel = new DepartmentModelImpl();
    }

    /**
     * No department id is sent here, unlike the member and my-department requests; the condition
     * alone selects the departments.
     */
    public void getDepartmentList(JSONObject jsonObject){
        departmentModel.getDepartmentByCondition(jsonObject, this);
    }

    @Override
    public void getDepartmentByConditionSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        getDepartmentListView.getDepartmentListOnSuccess(departmentInfos);
    }
}
