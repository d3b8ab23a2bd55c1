/*
 * Sends a cancellation of a training sign-up, by id, to the training management model and tells
 * the view when it succeeds. The presenter registers itself as the model's callback target. Its
 * only hook toward the view is onSuccess, overridden from BasePresenter.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.CanncelTrainingSignUpView;

public class CanncelTrainingSignUpPresenter extends BasePresenter {

    private M_TrainManagementModel m_trainManagementModel;
    private CanncelTrainingSignUpView canncelTrainingSignUpView;

    public CanncelTrainingSignUpPresenter(CanncelTrainingSignUpView baseView) {
        super(baseView);
        this.m_trainManagementModel=new M_TrainManagementModelImpl();
        this.canncelTrainingSignUpView=baseView;
    }

    public void cancelTrainingSignUp(String id){
        m_trainManagementModel.cancelTrainingSignUp(id,this);
    }

    @Override
    public void onSuccess() {
        canncelTrainingSignUpView.canncelTrainingSignUpSuccess();
    }
}
