/*
 * Fetches the departments tied to a given company id under a JSON condition and gives them to a
 * my-department list view. getMyDepartmentList hands the id, the condition and this presenter to a
 * DepartmentModelImpl created at construction. The model replies through
 * getMyDepartmentByConditionSuccess.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.company.listener.GetMyDepartmentByConditionListener;
import com.cytenor.bedrock.company.model.DepartmentModel;
import com.cytenor.bedrock.company.model.DepartmentModelImpl;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetMyDepartmentListPresenter extends BasePresenter implements GetMyDepartmentByConditionListener {
    private GetMyDepartmentListView getMyDepartmentListView;
    private DepartmentModel departmentModel;

    public GetMyDepartmentListPresenter(GetMyDepartmentListView getMyDepartmentListView){
        super(getMyDepartmentListView);
        this.getMyDepartmentListView = getMyDepartmentListView;
        departmentModel = new DepartmentModelImpl();
    }

    public void getMyDepartmentList(String CompanyID, JSONObject jsonObject){
        departmentModel.getMyDepartmentByCondition(CompanyID, jsonObject, this);
    }

    @Override
    public void getMyDepartmentByConditionSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        // The result reaches the view through getDepartmentListOnSuccess, the same method name the
        // general department list view uses, and is passed on unchanged.
        getMyDepartmentListView.getDepartmentListOnSuccess(departmentInfos);
    }
}
