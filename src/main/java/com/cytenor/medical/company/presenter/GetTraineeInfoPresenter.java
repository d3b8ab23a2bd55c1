/*
 * Fetches one trainee's details, either by id or as the default trainee, from a trainee model and
 * hands the result to the view through the listener override. Both requests report through the
 * same onGetTraineeInfoListener override.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_TraineeInfo;
import com.cytenor.medical.company.listener.GetTraineeInfoListener;
import com.cytenor.medical.company.model.M_TraineeModel;
import com.cytenor.medical.company.model.M_TraineeModelImpl;
import com.cytenor.medical.company.view.GetTraineeInfoView;

/**
 * 说明：获取规培人员信息
 */

public class GetTraineeInfoPresenter extends BasePresenter implements GetTraineeInfoListener{
    private M_TraineeModel m_traineeModel;
    private GetTraineeInfoView getTraineeInfoView;
    public GetTraineeInfoPresenter(GetTraineeInfoView baseView) {
        super(baseView);
        m_traineeModel = new M_TraineeModelImpl();
        getTraineeInfoView = baseView;
    }

    public void getTraineeInfo(String id){
        m_traineeModel.getTraineeInfo(id,this);
    }

    /**
     * No id is sent, so the model decides which trainee's details are returned.
     */
    public void getDefaultTraineeInfo() {
        m_traineeModel.getDefaultTraineeInfo(this);
    }

    @Override
    public void onGetTraineeInfoListener(M_TraineeInfo m_traineeInfo) {
        getTraineeInfoView.onGetTraineeInfoSuccess(m_traineeInfo);
    }

    @Override
    public void onError(String errorInfo) {

    }
}
