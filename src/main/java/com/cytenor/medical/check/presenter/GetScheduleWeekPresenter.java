/*
 * Fetches the weeks of a schedule for a view. getScheduleWeek sends the caller's condition object
 * to getSchedulingWeekByCondition, and the WeekInfo list that comes back is relayed to the view.
 */
package com.cytenor.medical.check.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.check.listener.GetSchedulingWeekListener;
import com.cytenor.medical.check.model.ScheduleModel;
import com.cytenor.medical.check.model.ScheduleModelImpl;
import com.cytenor.medical.check.view.GetSchedulingWeekView;
import com.cytenor.medical.common.data.WeekInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetScheduleWeekPresenter extends BasePresenter implements GetSchedulingWeekListener {
    private ScheduleModel scheduleModel;
    private GetSchedulingWeekView getSchedulingWeekView;
    public GetScheduleWeekPresenter(GetSchedulingWeekView baseView) {
        super(baseView);
        scheduleModel = new ScheduleModelImpl();
        getSchedulingWeekView = baseView;
    }
    /**
     * Nothing is validated here; an empty or null condition is handed to the model as given.
     */
    public void getScheduleWeek(JSONObject conditionData){
        scheduleModel.getSchedulingWeekByCondition(conditionData,this);
    }
    @Override
    public void getSchedulingWeekSuccess(ArrayList<WeekInfo> weekInfoArrayList) {
        getSchedulingWeekView.getSchedulingWeekOnSuccess(weekInfoArrayList);
    }
}
