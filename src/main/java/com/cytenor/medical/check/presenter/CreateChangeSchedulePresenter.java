/*
 * Connects the create/edit shift-change view to the schedule model. The view calls
 * addChangeSchedule or modifyChangeSchedule, the presenter passes itself as the listener, and the
 * matching success callback is forwarded to the view. Adding yields no data, while modifying hands
 * a ChangeShiftInfo on to the view.
 */
package com.cytenor.medical.check.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.check.listener.AddChangeScheduleListener;
import com.cytenor.medical.check.model.ScheduleModel;
import com.cytenor.medical.check.model.ScheduleModelImpl;
import com.cytenor.medical.check.view.CreateChangeScheduleView;
import com.cytenor.medical.common.data.ChangeShiftInfo;

import org.json.JSONObject;

public class CreateChangeSchedulePresenter extends BasePresenter implements AddChangeScheduleListener {
    private ScheduleModel scheduleModel;
    private CreateChangeScheduleView createChangeScheduleView;

    public CreateChangeSchedulePresenter(CreateChangeScheduleView baseView) {
        super(baseView);
        // The model is created here, so each presenter instance works with its own
        // ScheduleModelImpl rather than a shared or injected one.
        scheduleModel = new ScheduleModelImpl();
        createChangeScheduleView = baseView;
    }
    public void addChangeSchedule(int seqNo,String schedulingId,JSONObject data){
        scheduleModel.addChangeSchedule(seqNo,schedulingId,data,this);
    }
    public void modifyChangeSchedule(String id,JSONObject data){
        scheduleModel.modifyChangeSchedule(id,data,this);
    }
    @Override
    public void addChangeScheduleSuccess() {
        createChangeScheduleView.createChangeScheduleOnSuccess();
    }

    @Override
    public void modifyChangeScheduleSuccess(ChangeShiftInfo changeShiftInfo) {

        createChangeScheduleView.modifyChangeScheduleOnSuccess(changeShiftInfo);
    }

}
