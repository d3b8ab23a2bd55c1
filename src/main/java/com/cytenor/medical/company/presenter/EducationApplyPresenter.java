/*
 * Adds, edits and deletes an employee's education records through the employee model and relays
 * each result to the education view. The presenter passes itself as the EducationApplyListener on
 * all three calls. The create and modify callbacks carry the saved M_EducationInfo to the view,
 * while the delete callback carries nothing.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_EducationInfo;
import com.cytenor.medical.company.listener.EducationApplyListener;
import com.cytenor.medical.company.model.M_EmployeeModel;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;
import com.cytenor.medical.company.view.EducationApplyView;

import org.json.JSONObject;

public class EducationApplyPresenter extends BasePresenter implements EducationApplyListener {

    private M_EmployeeModel m_employeeModel;
    private EducationApplyView educationApplyView;
    public EducationApplyPresenter(EducationApplyView baseView) {
        super(baseView);
        m_employeeModel=new M_EmployeeModelImpl();
        educationApplyView=baseView;
    }

    /**
     * Takes a single id, unlike the edit and delete calls, which also need the education id of an
     * existing record.
     */
    public void addEducationApply(String id,JSONObject row){
        m_employeeModel.addEducationApply(id,row,this);
    }

    public void modifyEducationApply(String employeeId,String educationId,JSONObject row){
        m_employeeModel.modifyEducationApply(employeeId,educationId,row,this);
    }

    /**
     * Deletion reports back through onDeleteEducationApplyListener without any record, so the view
     * gets no data about what was removed.
     */
    public void deleteEducationApply(String employeeId,String educationId){
        m_employeeModel.deleteEducationApply(employeeId,educationId,this);
    }

    @Override
    public void onCreateEducationApplyListener(M_EducationInfo m_educationInfo) {
        educationApplyView.onCreateEducationApplySuccess(m_educationInfo);
    }

    @Override
    public void onModifyEducationApplyListener(M_EducationInfo m_educationInfo) {
        educationApplyView.onModifyEducationApplySuccess(m_educationInfo);
    }

    @Override
    public void onDeleteEducationApplyListener() {
        educationApplyView.onDeleteEducationApplySuccess();
    }
}
