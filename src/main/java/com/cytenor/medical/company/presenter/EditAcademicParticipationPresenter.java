/*
 * Creates and edits an employee's academic participation records through the employee model and
 * hands the resulting record back to the view. Both requests register this presenter as a
 * CreateAcademicParticipationListener. The model answers a create with
 * onCreateAcademicParticipationListener and an edit with onModifyAcademicParticipationListener.
 * Each callback carries an M_AcademicParticipationInfo, which goes to the view unchanged.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_AcademicParticipationInfo;
import com.cytenor.medical.company.listener.CreateAcademicParticipationListener;
import com.cytenor.medical.company.model.M_EmployeeModel;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;
import com.cytenor.medical.company.view.EditAcademicParticipationView;

import org.json.JSONObject;

public class EditAcademicParticipationPresenter extends BasePresenter implements CreateAcademicParticipationListener {
   private M_EmployeeModel m_employeeModel;
   private EditAcademicParticipationView editAcademicParticipationView;

    public EditAcademicParticipationPresenter(EditAcademicParticipationView baseView) {
        super(baseView);
        this.editAcademicParticipationView=baseView;
        this.m_employeeModel=new M_EmployeeModelImpl();
    }

    /**
     * Needs both the employee id and the participation id, because an edit targets one existing
     * record of that employee.
     */
    public void modifyAcademicParticipationApply(String employeeId,String participationId,JSONObject row){
        m_employeeModel.modifyAcademicParticipationApply(employeeId,participationId,row,this);
    }

    /**
     * No participation id is passed because the record does not exist yet; the created record
     * comes back through the create callback.
     */
    public void addAcademicParticipationApply(String employeeId,JSONObject row){
        m_employeeModel.addAcademicParticipationApply(employeeId,row,this);
    }

    @Override
    public void onCreateAcademicParticipationListener(M_AcademicParticipationInfo m_academicParticipationInfo) {
        editAcademicParticipationView.onCreateAcademicParticipationSuccess(m_academicParticipationInfo);
    }

    @Override
    public void onModifyAcademicParticipationListener(M_AcademicParticipationInfo m_academicParticipationInfo) {
        editAcademicParticipationView.onModifyAcademicParticipationSuccess(m_academicParticipationInfo);
    }
}
