/*
 * Drives the department-application workflow: listing applications by condition, loading one
 * application for a trainee, agreeing to or rejecting it, and loading a trainee's page of
 * operations. Every request goes to a determining-department model with the presenter as listener,
 * and each of the five listener overrides forwards its result to the view method of the same name.
 * Agree and reject report completion without data, so any changed state has to be read with a
 * further request.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.medical.common.data.M_DepartmentApplayInfo;
import com.cytenor.medical.company.listener.M_DepartmentApplyListener;
import com.cytenor.medical.company.model.M_DeterminingDepartmentModel;
import com.cytenor.medical.company.model.M_DeterminingDepartmentModelImpl;
import com.cytenor.medical.company.view.M_DepartmentApplyView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class M_DepartmentApplyPresenter extends BasePresenter implements M_DepartmentApplyListener {
    private M_DeterminingDepartmentModel m_determiningDepartmentModel;
    private M_DepartmentApplyView m_departmentApplyView;
    public M_DepartmentApplyPresenter(M_DepartmentApplyView baseView) {
        super(baseView);
        m_determiningDepartmentModel = new M_DeterminingDepartmentModelImpl();
        m_departmentApplyView = baseView;
    }
    public void getDepartmentApplyByCondition(JSONObject condition){
        m_determiningDepartmentModel.getDepartmentApplyByCondition(condition,this);
    }
    /**
     * Requires both the application id and the trainee id, which are passed to the model in that
     * order.
     */
    public void getDepartmentApplyInfo(String departmentApplyId,String traineeId){
        m_determiningDepartmentModel.getDepartmentApplyInfo(departmentApplyId,traineeId,this);
    }
    public void agreeDepartmentApply(String departmentApplyId){
        m_determiningDepartmentModel.agreeDepartmentApply(departmentApplyId,this);
    }

    /**
     * The reason is a JSON object sent with the application id; building it is left to the caller.
     */
    public void rejectDepartmentApply(String departmentApplyId,JSONObject reason){
        m_determiningDepartmentModel.rejectDepartmentApply(departmentApplyId,reason,this);
    }

    /**
     * Results arrive as OperationInfo entries rather than application records, through
     * getMyDepartmentApplyPageListener.
     */
    public void getMyDepartmentApplyPage(String traineeId){
        m_determiningDepartmentModel.getMyDepartmentApplyPage(traineeId,this);
    }

    @Override
    public void getDepartmentApplyByConditionListener(ArrayList<M_DepartmentApplayInfo> m_departmentApplayInfos) {
        m_departmentApplyView.getDepartmentApplyByConditionListener(m_departmentApplayInfos);
    }

    @Override
    public void getDepartmentApplyInfoListener(M_DepartmentApplayInfo m_departmentApplayInfo) {
        m_departmentApplyView.getDepartmentApplyInfoListener(m_departmentApplayInfo);
    }

    @Override
    public void agreeDepartmentApplyListener() {
        m_departmentApplyView.agreeDepartmentApplyListener();
    }

    @Override
    public void rejectDepartmentApplyListener() {
         m_departmentApplyView.rejectDepartmentApplyListener();
    }

    @Override
    public void getMyDepartmentApplyPageListener(List<OperationInfo> operationInfos) {
         m_departmentApplyView.getMyDepartmentApplyPageListener(operationInfos);
    }
}
