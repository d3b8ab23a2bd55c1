/*
 * Creates and edits an employee's certificate records through the employee model and returns the
 * saved certificate to the view. The presenter acts as the CreateCertificateApplyListener for both
 * calls. Each callback forwards its M_CertificateInfo, unchanged, to the matching view success
 * method.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_CertificateInfo;
import com.cytenor.medical.company.listener.CreateCertificateApplyListener;
import com.cytenor.medical.company.model.M_EmployeeModel;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;
import com.cytenor.medical.company.view.EditCertificateView;

import org.json.JSONObject;

public class EditCertificatePresenter  extends BasePresenter implements CreateCertificateApplyListener {
    private M_EmployeeModel m_employeeModel;
    private EditCertificateView editCertificateView;

    public EditCertificatePresenter(EditCertificateView baseView) {
        super(baseView);
        this.editCertificateView=baseView;
        this.m_employeeModel=new M_EmployeeModelImpl();
    }

    /**
     * The certificate id picks which of the employee's records receives the fields in row.
     */
    public void modifyCertificateApply(String employeeId,String certificateId,JSONObject row){
        m_employeeModel.modifyCertificateApply(employeeId,certificateId,row,this);
    }

    /**
     * The new certificate, as the model returns it, arrives through onCreateCertificateListener.
     */
    public void addCertificateApply(String employeeId,JSONObject row){
        m_employeeModel.addCertificateApply(employeeId,row,this);
    }

    @Override
    public void onCreateCertificateListener(M_CertificateInfo m_certificateInfo) {
        editCertificateView.onCreateCertificateSuccess(m_certificateInfo);
    }

    @Override
    public void onModifyCertificateListener(M_CertificateInfo m_certificateInfo) {
        editCertificateView.onModifyCertificateSuccess(m_certificateInfo);
    }
}
