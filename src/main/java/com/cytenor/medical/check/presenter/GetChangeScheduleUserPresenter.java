/*
 * Loads change-schedule users for a view. A condition object is passed to the model as is, and the
 * returned ScheduleMemberInfo list is relayed to the view.
 */
package com.cytenor.medical.check.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.check.listener.GetChangeScheduleUserListener;
import com.cytenor.medical.check.model.ScheduleModel;
import com.cytenor.medical.check.model.ScheduleModelImpl;
import com.cytenor.medical.check.view.GetChangeScheduleUserView;
import com.cytenor.medical.common.data.ScheduleMemberInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetChangeScheduleUserPresenter extends BasePresenter implements GetChangeScheduleUserListener {
    private ScheduleModel scheduleModel;
    private GetChangeScheduleUserView getChangeScheduleUserView;

    public GetChangeScheduleUserPresenter(GetChangeScheduleUserView baseView) {
        super(baseView);
        scheduleModel = new ScheduleModelImpl();
        getChangeScheduleUserView = baseView;
    }

    /**
     * The condition is forwarded unchanged, with this presenter as the listener.
     */
    public void getChangeScheduleUser(JSONObject condition){
        scheduleModel.getChangeScheduleUser(condition,this);
    }
    @Override
    public void getChangeScheduleUserSuccess(ArrayList<ScheduleMemberInfo> scheduleMemberInfoArrayList) {
        // The member list reaches the view through the view's getChangeScheduleListOnSuccess
        // method.
        getChangeScheduleUserView.getChangeScheduleListOnSuccess(scheduleMemberInfoArrayList);
    }
}
