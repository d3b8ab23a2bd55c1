/*
 * Runs two kinds of employee queries over one EmployeeModelImpl and routes their shared success
 * callback to the right view method. Each request method records its kind in type before calling
 * the model, and the one-argument callback reads type to choose the view method. The two-argument
 * callback, which carries a total count, does not read type.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.company.listener.GetEmployeeByConditionListener;
import com.cytenor.bedrock.company.model.EmployeeModel;
import com.cytenor.bedrock.company.model.EmployeeModelImpl;
import com.cytenor.bedrock.company.view.GetEmployeeListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetEmployeeListPresenter extends BasePresenter implements GetEmployeeByConditionListener
{
    private GetEmployeeListView getEmployeeListView;
    private EmployeeModel employeeModel;

    /**
     * Set to 0 by getEmployeeList and to 1 by getEmployeeInfoByCondition; it holds the kind of the
     * most recent request, not of the response being delivered.
     */
    private int type;

    public GetEmployeeListPresenter(GetEmployeeListView getEmployeeListView){
        super(getEmployeeListView);
        this.getEmployeeListView = getEmployeeListView;
        employeeModel = new EmployeeModelImpl();
    }

    public void getEmployeeList(String corporationInfoId, JSONObject jsonObject){
        type = 0;
        employeeModel.getEmployeeByCondition(corporationInfoId, jsonObject, this);
    }

    public void getEmployeeInfoByCondition(JSONObject condition) {
        type = 1;
        employeeModel.getEmployeeInfoByCondition(condition, this);
    }

    @Override
    public void getEmployeeByConditionSuccess(ArrayList<EmployeeInfo> employeeInfos) {
        if(type == 0)
            getEmployeeListView.getEmployeeListOnSuccess(employeeInfos);
        else
            getEmployeeListView.getEmployeeInfoByConditionOnSuccess(employeeInfos);
    }

    @Override
    public void getEmployeeByConditionSuccess(ArrayList<EmployeeInfo> employeeInfos, int sumTotal) {
        // Results that carry a total count always go to the list view, whichever request last set
        // type.
        getEmployeeListView.getEmployeeListOnSuccess(employeeInfos, sumTotal);
    }
}
