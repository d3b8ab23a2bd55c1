/*
 * Handles trainee applications by passing each request (create, edit, search, view, submit and
 * delete) to a single department model and relaying each result to the view. This presenter is the
 * listener for every call. Each of its six callbacks forwards to a matching method on the view
 * kept from the constructor, and only the list, detail and add callbacks carry data.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;
import com.cytenor.medical.company.listener.M_TraineeApplyListener;
import com.cytenor.medical.company.model.M_DeterminingDepartmentModel;
import com.cytenor.medical.company.model.M_DeterminingDepartmentModelImpl;
import com.cytenor.medical.company.view.M_TraineeApplyView;

import java.util.List;

import org.json.JSONObject;

public class M_TraineeApplyPresenter extends BasePresenter implements M_TraineeApplyListener {

    /**
     * One model object serves all six request methods for the presenter's lifetime.
     */
    private M_DeterminingDepartmentModel m_determiningDepartmentModel = new M_DeterminingDepartmentModelImpl();
    private M_TraineeApplyView m_traineeApplyView;

    public M_TraineeApplyPresenter(M_TraineeApplyView view) {
        super(view);
        m_traineeApplyView = view;
    }

    public void addTraineeApply(JSONObject data) {
        m_determiningDepartmentModel.addTraineeApply(data, this);
    }

    public void modifyTraineeApply(String id, JSONObject data) {
        m_determiningDepartmentModel.modifyTraineeApply(id, data, this);
    }

    public void getTraineeApplyByCondition(JSONObject condition) {
        m_determiningDepartmentModel.getTraineeApplyByCondition(condition, this);
    }

    /**
     * The lookup needs both the application ID and the trainee ID; the result comes back through
     * onGetTraineeApplyInfoListener.
     */
    public void getTraineeApplyInfo(String id, String traineeId) {
        m_determiningDepartmentModel.getTraineeApplyInfo(id, traineeId, this);
    }

    public void submitTraineeApply(String id){
        m_determiningDepartmentModel.submitTraineeApply(id,this);
    }

    public void deleteTraineeApply(String id){
        m_determiningDepartmentModel.deleteTraineeApply(id,this);
    }

    @Override
    public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> list) {
        m_traineeApplyView.onGetTraineeApplyListListener(list);
    }

    @Override
    public void onGetTraineeApplyInfoListener(M_TraineeApplyInfo traineeApplyInfo) {
        m_traineeApplyView.onGetTraineeApplyInfoListener(traineeApplyInfo);
    }

    @Override
    public void submitTraineeApplyListener() {
        m_traineeApplyView.submitTraineeApplyListener();
    }

    /**
     * Receives the model's info for the newly added application and hands it to the view
     * unchanged.
     */
    @Override
    public void addTraineeApplyListener(M_TraineeApplyInfo info) {
        m_traineeApplyView.addTraineeApplyListener(info);
    }

    /**
     * Forwards to the view method spelled deleteTraineeApplyyListener, whose name differs from
     * this callback's name.
     */
    @Override
    public void deleteTraineeApplyListener() {
        m_traineeApplyView.deleteTraineeApplyyListener();
    }

    @Override
    public void modifyTraineeApplyListener() {
        m_traineeApplyView.modifyTraineeApplyListener();
    }
}
