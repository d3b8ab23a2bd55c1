/*
 * Relays a request for an employee's review information from its view to the employee model and
 * hands the model's answer back. The presenter passes itself as the model's listener, so the
 * result arrives through onGetEmployeeReviewInfoListener and goes straight to the view given at
 * construction.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.company.listener.GetEmployeeReviewInfoListener;
import com.cytenor.medical.company.model.M_EmployeeModel;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;
import com.cytenor.medical.company.view.GetEmployeeReviewInfoView;

import org.json.JSONObject;

public class M_EmployeePresenter extends BasePresenter implements GetEmployeeReviewInfoListener {

    private M_EmployeeModel m_employeeModel = new M_EmployeeModelImpl();
    private GetEmployeeReviewInfoView getEmployeeReviewInfoView;
    public M_EmployeePresenter(GetEmployeeReviewInfoView baseView) {
        super(baseView);
        getEmployeeReviewInfoView=baseView;
    }

    /**
     * Forwards the employee ID and the extra JSON data unchanged. No result is returned here; it
     * comes later through the listener callback below.
     */
    public void getEmployeeInfoApply(String employeeID,JSONObject data){
        m_employeeModel.getEmployeeInfoApply(employeeID,data,this);
    }

    @Override
    public void onGetEmployeeReviewInfoListener(M_EmployeeReviewInfo m_employeeReviewInfo) {
        getEmployeeReviewInfoView.onGetEmployeeReviewInfoSuccess(m_employeeReviewInfo);
    }
}
