/*
 * Asks DepartmentModel for a department's child departments and members that match a condition,
 * with this presenter as the listener. It forwards the resulting DepartmentInfo list to the view
 * unchanged once the model reports success. Other listener callbacks are not handled in this
 * class.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.company.listener.GetChildDepartmentAndMembersListener;
import com.cytenor.bedrock.company.model.DepartmentModel;
import com.cytenor.bedrock.company.model.DepartmentModelImpl;
import com.cytenor.bedrock.company.view.GetChildDepartmentAndMemberListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetChildDepartmentAndMemberListPresenter extends BasePresenter implements GetChildDepartmentAndMembersListener {
    private GetChildDepartmentAndMemberListView getChildDepartmentAndMemberListView;
    private DepartmentModel departmentModel;
    public GetChildDepartmentAndMemberListPresenter(GetChildDepartmentAndMemberListView getChildDepartmentAndMemberListView) {
        super(getChildDepartmentAndMemberListView);
        this.getChildDepartmentAndMemberListView = getChildDepartmentAndMemberListView;
        departmentModel = new DepartmentModelImpl();
    }

    /**
     * departmentId and conditionInput are passed to the model unchanged. The result does not come
     * back as a return value; it arrives through getChildDepartmentAndMembersSuccess.
     */
    public void getChildDepartmentAndMemberList(String departmentId,JSONObject conditionInput){
        departmentModel.getDepartmentChildDepartmentAndMembersByCondition(departmentId,conditionInput,this);
    }

    @Override
    public void getChildDepartmentAndMembersSuccess(ArrayList<DepartmentInfo> departmentInfoArrayList) {
        getChildDepartmentAndMemberListView.getChildDepartmentAndMemberListOnSuccess(departmentInfoArrayList);
    }
}
