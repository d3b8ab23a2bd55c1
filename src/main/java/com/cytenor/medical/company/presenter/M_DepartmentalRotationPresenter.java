/*
 * Handles a trainee's departmental rotation: adding a department evaluation, querying and
 * modifying rotation member details, and looking up the trainee's teachers and departments by
 * condition. Requests go to a rotation model with the presenter as listener, and each of the five
 * overrides forwards to the same-named view method. The two write operations report only
 * completion, while the three queries deliver typed lists.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_DepartmentEvaluationInfo;
import com.cytenor.medical.common.data.MyRotaionDepartmentInfo;
import com.cytenor.medical.common.data.MyRotationTeacherInfo;
import com.cytenor.medical.company.listener.M_DepartmentalRotationListener;
import com.cytenor.medical.company.model.M_DepartmentalRotationModel;
import com.cytenor.medical.company.model.M_DepartmentalRotationModelImpl;
import com.cytenor.medical.company.view.M_DepartmentalRotationView;

import java.util.List;

import org.json.JSONObject;

public class M_DepartmentalRotationPresenter extends BasePresenter implements M_DepartmentalRotationListener {
    private M_DepartmentalRotationModel m_departmentalRotationModel;
    /**
     * Receives every result; the same object is also passed to the superclass constructor.
     */
    private M_DepartmentalRotationView m_departmentalRotationView;
    public M_DepartmentalRotationPresenter(M_DepartmentalRotationView baseView) {
        super(baseView);
        m_departmentalRotationModel = new M_DepartmentalRotationModelImpl();
        m_departmentalRotationView = baseView;
    }

    /**
     * The detail id identifies the rotation entry being evaluated, and the evaluation JSON is sent
     * with it.
     */
    public void addDepartmentEvaluation(String departmentRotationMemberDetailId,JSONObject evaluation){
        m_departmentalRotationModel.addDepartmentEvaluation(departmentRotationMemberDetailId,evaluation,this);
    }

    /**
     * Results come back as M_DepartmentEvaluationInfo entries through
     * getMyDepartmentRotationMemberDetailByConditionListener.
     */
    public void getMyDepartmentRotationMemberDetailByCondition(JSONObject condition){
        m_departmentalRotationModel.getMyDepartmentRotationMemberDetailByCondition(condition,this);
    }

    /**
     * Uses the same kind of detail id as addDepartmentEvaluation; completion comes through
     * modifyDepartmentRotationMemberDetailListener with no data.
     */
    public void modifyDepartmentRotationMemberDetail(String departmentRotationMemberDetailId,JSONObject condition){
        m_departmentalRotationModel.modifyDepartmentRotationMemberDetail(departmentRotationMemberDetailId,condition,this);
    }

    /**
     * Teachers and departments use separate callbacks, so each query's result reaches its own view
     * method.
     */
    public void getMyTeacherByCondition(JSONObject condition){
        m_departmentalRotationModel.getMyTeacherByCondition(condition,this);
    }

    public void getMyDepartmentByCondition(JSONObject condition){
        m_departmentalRotationModel.getMyDepartmentByCondition(condition,this);
    }

    @Override
    public void addDepartmentEvaluationListener() {
        m_departmentalRotationView.addDepartmentEvaluationListener();
    }

    @Override
    public void modifyDepartmentRotationMemberDetailListener() {
        m_departmentalRotationView.modifyDepartmentRotationMemberDetailListener();
    }

    @Override
    public void getMyTeacherByConditionListener(List<MyRotationTeacherInfo> myRotationTeacherInfos) {
        m_departmentalRotationView.getMyTeacherByConditionListener(myRotationTeacherInfos);
    }

    @Override
    public void getMyDepartmentByConditionListener(List<MyRotaionDepartmentInfo> myRotaionDepartmentInfos) {
        m_departmentalRotationView.getMyDepartmentByConditionListener(myRotaionDepartmentInfos);
    }

    @Override
    public void getMyDepartmentRotationMemberDetailByConditionListener(List<M_DepartmentEvaluationInfo> m_departmentEvaluationInfos) {
        m_departmentalRotationView.getMyDepartmentRotationMemberDetailByConditionListener(m_departmentEvaluationInfos);
    }
}
