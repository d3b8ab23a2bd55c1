/*
 * Queries trainees matching a JSON condition through a trainee model and passes the resulting list
 * to the view once the model calls back on this presenter as its listener. The model instance is
 * created in the constructor and used for the presenter's lifetime.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_TraineeInfo;
import com.cytenor.medical.company.listener.GetTraineeListListener;
import com.cytenor.medical.company.model.M_TraineeModel;
import com.cytenor.medical.company.model.M_TraineeModelImpl;
import com.cytenor.medical.company.view.GetTraineeListView;

import java.util.List;

import org.json.JSONObject;

/**
 * 说明：获取规培人员列表
 */

public class GetTraineeListPresenter extends BasePresenter implements GetTraineeListListener{
    private M_TraineeModel m_traineeModel;
    private GetTraineeListView getTraineeListView;
    public GetTraineeListPresenter(GetTraineeListView baseView) {
        super(baseView);
        m_traineeModel = new M_TraineeModelImpl();
        getTraineeListView = baseView;
    }
    public void getTraineeByCondition(JSONObject condition){
        m_traineeModel.getTraineeByCondition(condition,this);
    }

    @Override
    public void onGetTraineeListListener(List<M_TraineeInfo> m_traineeInfos) {
        // The list goes to the view unchanged.
        getTraineeListView.GetTraineeListSuccess(m_traineeInfos);
    }
}
