/*
 * Sends a training sign-in, carrying a token and its device type, to the training management model
 * and passes the resulting title and code to the view. The presenter is the listener for
 * trainingSignIn, so onTrainingSignInResultListener receives the outcome and forwards both values
 * unchanged.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.company.listener.TrainingSignInResultListener;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.TrainingSignInResultView;

public class TrainingSignInResultPresenter extends BasePresenter implements TrainingSignInResultListener {
    private M_TrainManagementModel m_trainManagementModel;
    private TrainingSignInResultView trainingSignInResultView;

    public TrainingSignInResultPresenter(TrainingSignInResultView baseView) {
        super(baseView);
        trainingSignInResultView = baseView;
        m_trainManagementModel = new M_TrainManagementModelImpl();
    }

    /**
     * The three arguments go to the model as given; this presenter neither checks nor interprets
     * the token or the device type value.
     */
    public void trainingSignIn(String trainingId, String signInToken, int signInTokenDeviceType) {
        m_trainManagementModel.trainingSignIn(trainingId, signInToken, signInTokenDeviceType, this);
    }

    @Override
    public void onTrainingSignInResultListener(String title, int successCode) {
        trainingSignInResultView.onTrainingSignInResult(title, successCode);
    }
}
