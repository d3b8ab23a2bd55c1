/*
 * Feeds a GetMyDepartmentListView with departments for scheduling. The view's condition object
 * goes to the schedule model's getDepartmentForSchedule. The DepartmentInfo list returned through
 * GetMyDepartmentByConditionListener is then handed to the view.
 */
package com.cytenor.medical.check.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.company.listener.GetMyDepartmentByConditionListener;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.cytenor.medical.check.model.ScheduleModel;
import com.cytenor.medical.check.model.ScheduleModelImpl;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetDepartmentForSchedulingPresenter extends BasePresenter implements GetMyDepartmentByConditionListener {
    private ScheduleModel scheduleModel;
    private GetMyDepartmentListView getMyDepartmentListView;

    public GetDepartmentForSchedulingPresenter(GetMyDepartmentListView baseView){
        super(baseView);
        this.getMyDepartmentListView = baseView;
        scheduleModel = new ScheduleModelImpl();
    }

    /**
     * The public name matches the generic department-list request, but the call it makes is the
     * scheduling-specific model method.
     */
    public void getMyDepartmentList(JSONObject conditionData){
        scheduleModel.getDepartmentForSchedule(conditionData,this);
    }

    @Override
    public void getMyDepartmentByConditionSuccess(ArrayList<DepartmentInfo> departmentInfoArrayList) {
        getMyDepartmentListView.getDepartmentListOnSuccess(departmentInfoArrayList);
    }
}
