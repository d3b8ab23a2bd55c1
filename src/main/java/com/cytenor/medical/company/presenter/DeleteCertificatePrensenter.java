/*
 * Deletes one certificate record of an employee through the employee model and tells the view when
 * the deletion succeeds. The presenter is the model's listener. Its one callback carries no data,
 * so the view only learns that the delete finished.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.company.listener.DeleteCertificateApplyListener;
import com.cytenor.medical.company.model.M_EmployeeModel;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;
import com.cytenor.medical.company.view.DeleteCertificateView;

public class DeleteCertificatePrensenter extends BasePresenter implements DeleteCertificateApplyListener {
       private M_EmployeeModel m_employeeModel;
       private DeleteCertificateView deleteCertificateView;

    public DeleteCertificatePrensenter(DeleteCertificateView baseView) {
        super(baseView);
        m_employeeModel=new M_EmployeeModelImpl();
        deleteCertificateView=baseView;
    }

    /**
     * employeeId selects the owner and certificationId the record to delete.
     */
    public void deleteCertificateApply(String employeeId,String certificationId){
        m_employeeModel.deleteCertificateApply(employeeId,certificationId,this);
    }

    @Override
    public void onDeleteCertificateApplyListener() {
        deleteCertificateView.onDeleteCertificateApplySuccess();
    }
}
