/*
 * Handles actions on one shift-change request for its detail view: delete, agree, reject and
 * loading the flow log. Agree, reject and flow-log each wrap their plain string argument into a
 * one-key JSONObject before calling the model. Each model result comes back through this class's
 * GetChangeScheduleListener methods, which relay it to the view's matching method.
 */
package com.cytenor.medical.check.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.check.listener.GetChangeScheduleListener;
import com.cytenor.medical.check.model.ScheduleModel;
import com.cytenor.medical.check.model.ScheduleModelImpl;
import com.cytenor.medical.check.view.GetChangeScheduleView;

import org.json.JSONException;
import org.json.JSONObject;

public class GetChangeScheduleInfoPresenter extends BasePresenter implements GetChangeScheduleListener {
    private ScheduleModel scheduleModel;
    private GetChangeScheduleView getChangeScheduleView;

    public GetChangeScheduleInfoPresenter(GetChangeScheduleView baseView) {
        super(baseView);
        scheduleModel = new ScheduleModelImpl();
        getChangeScheduleView = baseView;
    }

    public void deleteChangeSchedule(String id){
        scheduleModel.deleteChangeSchedule(id,this);
    }
    public void agreeChangeSchedule(String id,String remark){
        JSONObject data = new JSONObject();
        // If put throws, the stack trace is printed and the request still goes out with an empty
        // body, so the model is called either way.
        try {
            data.put("Remark",remark);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The remark travels in the body under "Remark", while the request id is passed as a
        // separate argument.
        scheduleModel.agreeChangeSchedule(id,data,this);
    }
    public void rejectChangeSchedule(String id,String remark){
        JSONObject data = new JSONObject();
        try {
            data.put("Remark",remark);
        }catch (JSONException e){
            e.printStackTrace();
        }
        scheduleModel.rejectChangeSchedule(id,data,this);
    }
    /**
     * The argument is sent under "SourceId", and the log text comes back through
     * getFlowLogSuccess.
     */
    public void getFlowLogByCondition(String sourceId){
        JSONObject data =new JSONObject();
        try {
            data.put("SourceId",sourceId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        scheduleModel.getFlowLogByCondition(data,this);
    }
    @Override
    public void deleteChangeScheduleSuccess() {
        getChangeScheduleView.deleteChangeScheduleOnSuccess();
    }

    @Override
    public void agreeChangeScheduleInfoSuccess() {
        getChangeScheduleView.agreeChangeScheduleOnSuccess();
    }

    @Override
    public void rejectChangeScheduleInfoSuccess() {
        getChangeScheduleView.rejectChangeScheduleOnSuccess();
    }

    @Override
    public void getFlowLogSuccess(String log) {
        getChangeScheduleView.getFlowLogSuccess(log);
    }
}
