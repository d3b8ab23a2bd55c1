/*
 * Submits an employee application by ID through the employee model and tells the view when
 * submission completes. The presenter is the listener passed to the model, so
 * onSubMitEmployeeApplyListener is where completion arrives. It carries no data and simply calls
 * the view's success method.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.company.listener.SubmitEmployeeApplyListener;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;
import com.cytenor.medical.company.view.SubmitEmployeeApplyView;

public class SubmitEmployeeApplyPresenter extends BasePresenter implements SubmitEmployeeApplyListener {
    private SubmitEmployeeApplyView submitEmployeeApplyView;
    private M_EmployeeModelImpl m_employeeModel;
    public SubmitEmployeeApplyPresenter(SubmitEmployeeApplyView baseView) {
        super(baseView);
        submitEmployeeApplyView=baseView;
        m_employeeModel=new M_EmployeeModelImpl();
    }
    public void submitEmployeeApply(String id){
        m_employeeModel.submitEmployeeApply(id,this);
    }
    @Override
    public void onSubMitEmployeeApplyListener() {
        submitEmployeeApplyView.onSubMitEmployeeApplySuccess();
    }
}
