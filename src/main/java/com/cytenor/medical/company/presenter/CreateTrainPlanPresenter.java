/*
 * Forwards the creation and editing of training plans to the training management model and reports
 * each outcome to the plan view. The presenter registers itself as the CreateTrainListener on both
 * calls. The model's create and modify callbacks map one to one onto the view's two success
 * methods.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.company.listener.CreateTrainListener;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.CreateTrainPlanView;

import org.json.JSONObject;

public class CreateTrainPlanPresenter extends BasePresenter implements CreateTrainListener {
    private M_TrainManagementModel m_trainManagementModel;
    private CreateTrainPlanView createTrainPlanView;

    public CreateTrainPlanPresenter(CreateTrainPlanView baseView) {
        super(baseView);
        m_trainManagementModel=new M_TrainManagementModelImpl();
        createTrainPlanView=baseView;
    }

    public void addTraining(JSONObject row){
        m_trainManagementModel.addTraining(row,this);
    }

    /**
     * Unlike addTraining, this call needs the id of the plan being changed, along with the new
     * row.
     */
    public void modifyTraining(String id,JSONObject row){
        m_trainManagementModel.modifyTraining(id,row,this);
    }

    @Override
    public void onCreateTrainListener() {
        createTrainPlanView.onCreateTrainSuccess();
    }

    @Override
    public void onModifyTrainListener() {
        createTrainPlanView.onModifyTrainSuccess();
    }
}
