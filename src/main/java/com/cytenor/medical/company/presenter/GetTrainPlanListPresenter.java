/*
 * Requests training plans matching a condition and submits supplementary attendance for a training
 * through a training-management model, acting as listener for both the list and the supplementary
 * sign-up results. Each listener override forwards straight to the corresponding view method, so
 * the view sees results only after the model calls back.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.company.listener.GetTrainInfoListListener;
import com.cytenor.medical.company.listener.SupplementSignUpListener;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.GetTrainInfoListView;

import java.util.List;

import org.json.JSONObject;

/**
 * 说明：获取培训计划列表
 */

public class GetTrainPlanListPresenter extends BasePresenter implements GetTrainInfoListListener,SupplementSignUpListener{
    private M_TrainManagementModel m_trainManagementModel;
    private GetTrainInfoListView getTrainInfoListView;
    public GetTrainPlanListPresenter(GetTrainInfoListView baseView) {
        super(baseView);
        m_trainManagementModel = new M_TrainManagementModelImpl();
        getTrainInfoListView = baseView;
    }
    public void getTrainingByCondition(JSONObject condition){
        m_trainManagementModel.getTrainingByCondition(condition,this);
    }
    //培训督导 考勤
    public void supplementarySignIn(String trainingId, JSONObject conditon){
        // Completion arrives through supplementSignUpSuccess, which the view receives as
        // supplementarySignInOnSuccess.
        m_trainManagementModel.supplementarySignIn(trainingId,conditon,this);
    }
    @Override
    public void GetTrainInfoListListener(List<M_TrainPlanInfo> m_trainPlanInfos) {
        // The list is passed to the view as received, without filtering.
        getTrainInfoListView.GetTrainInfoListSuccess(m_trainPlanInfos);
    }

    @Override
    public void supplementSignUpSuccess() {
        getTrainInfoListView.supplementarySignInOnSuccess();
    }
}
