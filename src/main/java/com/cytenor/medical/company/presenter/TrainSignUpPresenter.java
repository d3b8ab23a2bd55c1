/*
 * Sends a training sign-up request, made of the training ID and the entity JSON, to the training
 * management model. No dedicated listener is implemented; the presenter itself is passed to the
 * model. Its override of the base onSuccess hook runs the base behaviour first and then tells the
 * view the sign-up succeeded.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.TrainSignUpView;

import org.json.JSONObject;

public class TrainSignUpPresenter extends BasePresenter {
    private M_TrainManagementModelImpl m_trainManagementModel;
    private TrainSignUpView trainSignUpView;

    public TrainSignUpPresenter(TrainSignUpView baseView) {
        super(baseView);
        m_trainManagementModel = new M_TrainManagementModelImpl();
        trainSignUpView = baseView;
    }

    public void trainingSignUp(String trainingId, JSONObject entities) {
        m_trainManagementModel.trainingSignUp(trainingId, entities, this);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        trainSignUpView.trainSignUpSuccess();
    }
}
