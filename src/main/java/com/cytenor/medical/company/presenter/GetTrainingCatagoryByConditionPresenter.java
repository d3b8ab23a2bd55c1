/*
 * Fetches training categories matching a JSON condition through a training-management model and
 * forwards them to the view. The presenter registers itself as the listener on each call, and its
 * single override passes the category list straight to the view's method of the same name.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.TrainingCatagoryInfo;
import com.cytenor.medical.company.listener.GetTrainingCatagorysListener;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.GetTrainingCatagorysView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetTrainingCatagoryByConditionPresenter extends BasePresenter implements GetTrainingCatagorysListener {
    private M_TrainManagementModel m_trainManagementModel;
    private GetTrainingCatagorysView getTrainingCatagorysView;
    public GetTrainingCatagoryByConditionPresenter(GetTrainingCatagorysView baseView) {
        super(baseView);
        m_trainManagementModel = new M_TrainManagementModelImpl();
        getTrainingCatagorysView = baseView;
    }
    /**
     * The condition is passed as given; no defaults are added here.
     */
    public void getTrainingCatagoryByCondition(JSONObject condition){
        m_trainManagementModel.getTrainingCatagoryByCondition(condition,this);
    }

    @Override
    public void onGetTrainingCatagorysListener(ArrayList<TrainingCatagoryInfo> trainingCatagoryInfos) {
        getTrainingCatagorysView.onGetTrainingCatagorysListener(trainingCatagoryInfos);
    }
}
