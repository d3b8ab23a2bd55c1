/*
 * Sends an employee edit to the employee model and passes the presenter in as the listener. The
 * model reports completion back through modifyEmployeeInfoSuccess, which tells the view. Together
 * the two methods make one request and one success callback.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.company.listener.ModifyEmployeeInfoListener;
import com.cytenor.bedrock.company.model.EmployeeModel;
import com.cytenor.bedrock.company.model.EmployeeModelImpl;
import com.cytenor.bedrock.company.view.ModifyEmployeeView;

import org.json.JSONObject;

public class ModifyEmployeePresenter extends BasePresenter implements ModifyEmployeeInfoListener {

    private ModifyEmployeeView modifyEmployeeView;
    private EmployeeModel employeeModel;

    public ModifyEmployeePresenter(ModifyEmployeeView modifyEmployeeView) {
        super(modifyEmployeeView);
        this.modifyEmployeeView=modifyEmployeeView;
        employeeModel=new EmployeeModelImpl();
    }

    public void modifyEmployeeInfo(String corporationId,String employeeId,JSONObject row){
        employeeModel.modifyEmployeeInfo(corporationId,employeeId,row,this);
    }


    @Override
    public void modifyEmployeeInfoSuccess() {
        modifyEmployeeView.modifyEmployeeOnSuccess();
    }
}
