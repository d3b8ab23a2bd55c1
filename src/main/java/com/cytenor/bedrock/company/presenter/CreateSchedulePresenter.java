/*
 * Reuses the notice listener interface for schedules. Create and modify requests go to
 * ScheduleModel with this presenter as the listener, and onCreateNoticeSuccess and
 * onModifyNoticeSuccess are turned into the view's schedule success methods. Other listener
 * callbacks are not handled in this class.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.company.listener.CreateNoticeListener;
import com.cytenor.bedrock.company.model.ScheduleModel;
import com.cytenor.bedrock.company.model.ScheduleModelImpl;
import com.cytenor.bedrock.company.view.CreateScheduleView;

import org.json.JSONObject;

public class CreateSchedulePresenter extends BasePresenter implements CreateNoticeListener {
    private ScheduleModel scheduleModel;
    private CreateScheduleView createScheduleView;

    public CreateSchedulePresenter(CreateScheduleView createScheduleView) {
        super(createScheduleView);
        this.createScheduleView = createScheduleView;
        scheduleModel = new ScheduleModelImpl();
    }
    public void createSchedule(JSONObject entitie){
        scheduleModel.createSchedule(entitie,this);
    }

    public void modifySchedule(String id,JSONObject info){
        // CreateSchedulePresenter.this is simply this, since the call is not made from an inner
        // class.
        scheduleModel.modifySchedule(id, info, CreateSchedulePresenter.this);
    }

    @Override
    public void onCreateNoticeSuccess() {
        createScheduleView.createScheduleOnSuccess();
    }

    @Override
    public void onModifyNoticeSuccess() {
        createScheduleView.modifyScheduleOnSuccess();
    }
}
