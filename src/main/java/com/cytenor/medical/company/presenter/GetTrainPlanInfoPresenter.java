/*
 * Relays training-plan detail, deletion and notice-sending requests to a training-management
 * model, and routes each model callback to the matching success method of the view. The presenter
 * passes itself as the listener, so results reach the view only through the three overrides below.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.company.listener.GetTrainInfoListener;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.GetTrainInfoView;

import org.json.JSONObject;

/**
 * 说明：获取培训计划信息
 */

public class GetTrainPlanInfoPresenter extends BasePresenter implements GetTrainInfoListener{
    private M_TrainManagementModel m_trainManagementModel;
    /**
     * The same object is also handed to the superclass constructor; it is kept here with its
     * specific view type so the success methods can be called.
     */
    private GetTrainInfoView getTrainInfoView;
    public GetTrainPlanInfoPresenter(GetTrainInfoView baseView) {
        super(baseView);
        m_trainManagementModel = new M_TrainManagementModelImpl();
        getTrainInfoView = baseView;
    }
    /**
     * The condition object travels unchanged to the model along with the training id.
     */
    public void getTrainingInfo(String trainingId, JSONObject condition){
        m_trainManagementModel.getTrainingInfo(trainingId,condition,this);
    }
    public void deleteTraining(String trainingId){
        m_trainManagementModel.deleteTraining(trainingId,this);
    }
    public void sendTrainingNotice(String id){
        m_trainManagementModel.sendTrainingNotice(id,this);
    }

    @Override
    public void onGetTrainInfoListener(M_TrainPlanInfo m_trainPlanInfo) {
        getTrainInfoView.onGetTrainInfoSuccess(m_trainPlanInfo);
    }

    @Override
    public void deleteTrainingSuccess() {
        getTrainInfoView.deleteTrainingOnSuccess();
    }

    @Override
    public void sendTrainingNoticeSuccess() {
        getTrainInfoView.sendTrainingNoticeOnSuccess();
    }
}
