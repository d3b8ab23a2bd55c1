/*
 * Deletes one academic participation record of an employee through the employee model and notifies
 * the view once the model reports success. The presenter passes itself as the listener, and only
 * the success path is relayed. Its single callback forwards to the view with no data.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.company.listener.DeleteAcademicParticipationListener;
import com.cytenor.medical.company.model.M_EmployeeModel;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;
import com.cytenor.medical.company.view.DeleteAcademicParticipationView;

public class DeleteAcademicParticipationPresenter extends BasePresenter implements DeleteAcademicParticipationListener {
    private M_EmployeeModel m_employeeModel;
    private DeleteAcademicParticipationView deleteAcademicParticipationView;

    public DeleteAcademicParticipationPresenter(DeleteAcademicParticipationView baseView) {
        super(baseView);
        m_employeeModel=new M_EmployeeModelImpl();
        deleteAcademicParticipationView=baseView;
    }

    /**
     * Both ids are needed: employeeId names the owner and participationId the record to remove.
     */
    public void deleteAcademicParticipationApply(String employeeId,String participationId){
        m_employeeModel.deleteAcademicParticipationApply(employeeId,participationId,this);
    }

    @Override
    public void onDeleteAcademicParticipationListener() {
        deleteAcademicParticipationView.onDeleteAcademicParticipationSuccess();
    }
}
