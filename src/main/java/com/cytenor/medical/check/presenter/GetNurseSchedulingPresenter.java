/*
 * Loads per-date scheduling for a view. A condition object is passed to the schedule model's
 * getSchedulingByCondition. The DateSchedulingInfo list that the model reports through
 * onGetSchedulingByConditionListener is forwarded to the view's GetSchedulingByConditionOnSuccess.
 */
package com.cytenor.medical.check.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.check.model.ScheduleModel;
import com.cytenor.medical.check.model.ScheduleModelImpl;
import com.cytenor.medical.check.view.GetSchedulingByConditionView;
import com.cytenor.medical.common.data.DateSchedulingInfo;
import com.cytenor.medical.company.listener.GetSchedulingByConditionListener;

import java.util.List;

import org.json.JSONObject;

public class GetNurseSchedulingPresenter extends BasePresenter implements GetSchedulingByConditionListener {
    private ScheduleModel scheduleModel;
    private GetSchedulingByConditionView getSchedulingByConditionView;

    public GetNurseSchedulingPresenter(GetSchedulingByConditionView baseView){
        super(baseView);
        scheduleModel = new ScheduleModelImpl();
        this.getSchedulingByConditionView = baseView;
    }

    public void getSchedulingByCondition(JSONObject conditionData){
        scheduleModel.getSchedulingByCondition(conditionData,this);
    }

    @Override
    public void onGetSchedulingByConditionListener(List<DateSchedulingInfo> dateSchedulingInfoArrayList) {
        getSchedulingByConditionView.GetSchedulingByConditionOnSuccess(dateSchedulingInfoArrayList);
    }
}
