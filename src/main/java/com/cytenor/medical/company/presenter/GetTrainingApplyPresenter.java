/*
 * Requests training applications matching a condition row and forwards the resulting list to the
 * view. The model field is typed as the implementation class rather than an interface, and the
 * presenter itself is the listener that receives the list.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.TrainingApplyInfo;
import com.cytenor.medical.company.listener.GetTrainingApplyListener;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.GetTrainingApplyView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetTrainingApplyPresenter extends BasePresenter implements GetTrainingApplyListener {
    private GetTrainingApplyView getTrainingApplyView;
    private M_TrainManagementModelImpl m_trainManagementModel;

    public GetTrainingApplyPresenter(GetTrainingApplyView getTrainingApplyView) {
        super(getTrainingApplyView);
        this.getTrainingApplyView = getTrainingApplyView;
        m_trainManagementModel = new M_TrainManagementModelImpl();
    }

    /**
     * conditionRow is passed through as the filter.
     */
    public void getTrainingApply(JSONObject conditionRow){
        m_trainManagementModel.getTrainingApplyByCondition(conditionRow,this);
    }

    @Override
    public void getTrainingApplySuccess(ArrayList<TrainingApplyInfo> m_trainPlanInfos) {
        // Hands over the same ArrayList received from the model.
        getTrainingApplyView.getTrainingApplySuccess(m_trainPlanInfos);
    }
}
