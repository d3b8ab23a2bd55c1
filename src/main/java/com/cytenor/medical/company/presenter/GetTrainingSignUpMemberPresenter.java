/*
 * Fetches the members signed up for a training, filtered by a condition, through a
 * training-management model and forwards the list to the view. The presenter serves as the model's
 * listener, so the sequence is: request method, model work, onGetTrainSignUpMembersListener, then
 * the view's success method.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;
import com.cytenor.medical.company.listener.GetTrainSignUpMembersListener;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.GetTrainSignUpMembersView;

import java.util.List;

import org.json.JSONObject;

/**
 * 说明：获取所有报名人员
 */

public class GetTrainingSignUpMemberPresenter extends BasePresenter implements GetTrainSignUpMembersListener{
    private M_TrainManagementModel m_trainManagementModel;
    private GetTrainSignUpMembersView getTrainSignUpMembersView;
    public GetTrainingSignUpMemberPresenter(GetTrainSignUpMembersView baseView) {
        super(baseView);
        m_trainManagementModel = new M_TrainManagementModelImpl();
        getTrainSignUpMembersView = baseView;
    }
    /**
     * The training id selects the training; the condition is passed on unmodified.
     */
    public void getTrainingSignUpMemberByCondition(String trainingId, JSONObject condition){
        m_trainManagementModel.getTrainingSignUpMemberByCondition(trainingId,condition,this);
    }

    @Override
    public void onGetTrainSignUpMembersListener(List<M_TrainSignUpMemberInfo> m_trainSignUpMemberInfos) {
        // No transformation happens: the view receives the same list.
        getTrainSignUpMembersView.onGetTrainSignUpMembersSuccess(m_trainSignUpMemberInfos);
    }
}
