/*
 * Loads the M_DepartmentSignGroupInfo entries for a training id and condition through a
 * training-management model, then hands them to the view. The presenter is passed as the listener,
 * so the list arrives via onGetTrainingMemberListener and is forwarded unchanged to
 * onGetTrainingMemberSuccess.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_DepartmentSignGroupInfo;
import com.cytenor.medical.company.listener.GetTrainingMemberListener;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.GetTrainingMemberView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 说明：获取参与培训的部门与组列表
 */

public class GetTrainingMemberPresenter extends BasePresenter implements GetTrainingMemberListener{
    private M_TrainManagementModel m_trainManagementModel;
    private GetTrainingMemberView getTrainingMemberView;
    public GetTrainingMemberPresenter(GetTrainingMemberView baseView) {
        super(baseView);
        m_trainManagementModel = new M_TrainManagementModelImpl();
        getTrainingMemberView = baseView;
    }
    /**
     * The training id and condition go to the model together; any filtering happens there, not
     * here.
     */
    public void getTrainingMemberByCondition(String trainingId, JSONObject condition){
        m_trainManagementModel.getTrainingMemberByCondition(trainingId,condition,this);
    }

    @Override
    public void onGetTrainingMemberListener(ArrayList<M_DepartmentSignGroupInfo> m_departmentSignGroupInfos) {
        getTrainingMemberView.onGetTrainingMemberSuccess(m_departmentSignGroupInfos);
    }

}
