/*
 * Loads a single employee by corporation id and employee id and hands the result to an employee
 * info view. getEmployeeInfo passes both ids and this presenter to an EmployeeModelImpl created in
 * the constructor, and the model answers through getEmployeeInfoSuccess.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.company.listener.GetEmployeeInfoListener;
import com.cytenor.bedrock.company.model.EmployeeModel;
import com.cytenor.bedrock.company.model.EmployeeModelImpl;
import com.cytenor.bedrock.company.view.GetEmployeeInfoView;

public class GetEmployeeInfoPresenter extends BasePresenter implements GetEmployeeInfoListener
{
    private GetEmployeeInfoView getEmployeeInfoView;
    private EmployeeModel employeeModel;

    public GetEmployeeInfoPresenter(GetEmployeeInfoView getEmployeeInfoView){
        super(getEmployeeInfoView);
        this.getEmployeeInfoView = getEmployeeInfoView;
        employeeModel = new EmployeeModelImpl();
    }

    public void getEmployeeInfo(String corporationInfoId, String employeeId){
        employeeModel.getEmployeeInfo(corporationInfoId, employeeId,this);
    }

    @Override
    public void getEmployeeInfoSuccess(EmployeeInfo employeeInfo) {
        // The single record goes to a view method named getEmployeeListOnSuccess as it is, without
        // being wrapped in a list.
        getEmployeeInfoView.getEmployeeListOnSuccess(employeeInfo);
    }
}
