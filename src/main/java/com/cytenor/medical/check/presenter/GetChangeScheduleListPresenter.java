/*
 * Fetches the list of shift-change requests for a list screen. The caller's condition object goes
 * to the model untouched, and the resulting ChangeShiftInfo list is passed straight to the view.
 */
package com.cytenor.medical.check.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.check.listener.GetChangeScheduleListListener;
import com.cytenor.medical.check.model.ScheduleModel;
import com.cytenor.medical.check.model.ScheduleModelImpl;
import com.cytenor.medical.check.view.GetChangeScheduleListView;
import com.cytenor.medical.common.data.ChangeShiftInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetChangeScheduleListPresenter extends BasePresenter implements GetChangeScheduleListListener {
    private ScheduleModel scheduleModel;
    private GetChangeScheduleListView getChangeScheduleListView;

    public GetChangeScheduleListPresenter(GetChangeScheduleListView baseView) {
        super(baseView);
        scheduleModel = new ScheduleModelImpl();
        getChangeScheduleListView = baseView;
    }

    /**
     * No fields are added or checked here, so the caller has to build every query key the model
     * expects.
     */
    public void getChangeScheduleList(JSONObject condition){
        scheduleModel.getChangeScheduleList(condition,this);
    }
    @Override
    public void getChangeScheduleListSuccess(ArrayList<ChangeShiftInfo> changeShiftInfoArrayList) {
        getChangeScheduleListView.getChangeScheduleListOnSuccess(changeShiftInfoArrayList);
    }
}
