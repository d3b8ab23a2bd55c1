/*
 * Fetches the detail of one scheduling week. The view's condition object is sent to
 * getSchedulingWeekDetailByCondition with this presenter as the listener, and the single
 * WeekDetailInfo returned is passed to the view.
 */
package com.cytenor.medical.check.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.check.listener.GetSchedulingWeekDetailListener;
import com.cytenor.medical.check.model.ScheduleModel;
import com.cytenor.medical.check.model.ScheduleModelImpl;
import com.cytenor.medical.check.view.GetSchedulingWeekDetailView;
import com.cytenor.medical.common.data.WeekDetailInfo;

import org.json.JSONObject;

public class GetScheduleWeekDetailPresenter extends BasePresenter implements GetSchedulingWeekDetailListener {
    private ScheduleModel scheduleModel;
    private GetSchedulingWeekDetailView getSchedulingWeekDetailView;
    public GetScheduleWeekDetailPresenter(GetSchedulingWeekDetailView baseView) {
        super(baseView);
        // Each presenter gets a new model instance, so none is shared with
        // GetScheduleWeekPresenter.
        scheduleModel = new ScheduleModelImpl();
        getSchedulingWeekDetailView = baseView;
    }
    public void getScheduleWeekDetail(JSONObject conditionData){
        scheduleModel.getSchedulingWeekDetailByCondition(conditionData, this);
    }
    @Override
    public void getSchedulingWeekDetailSuccess(WeekDetailInfo weekDetailInfo) {
        getSchedulingWeekDetailView.getSchedulingWeekDetailOnSuccess(weekDetailInfo);
    }
}
