/*
 * Passes a caller-built JSON lookup to the employee model and forwards the resulting UserQueryInfo
 * straight to the view. The presenter is its own listener, so the model calls onUserQueryListener
 * when the lookup completes. It adds no filtering or transformation of its own.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.UserQueryInfo;
import com.cytenor.bedrock.company.listener.UserQueryListener;
import com.cytenor.bedrock.company.model.EmployeeModel;
import com.cytenor.bedrock.company.model.EmployeeModelImpl;
import com.cytenor.bedrock.company.view.UserQueryView;

import org.json.JSONObject;

public class UserQueryPresenter extends BasePresenter implements UserQueryListener {

    private EmployeeModel employeeModel=new EmployeeModelImpl();
    private UserQueryView userQueryView;

    public UserQueryPresenter(UserQueryView baseView) {
        super(baseView);
        userQueryView=baseView;
    }

    public void getUserInfo(JSONObject postData){
        employeeModel.getUserInfo(postData,this);
    }

    @Override
    public void onUserQueryListener(UserQueryInfo userQueryInfo) {
        userQueryView.onUserQuerySuccess(userQueryInfo);
    }
}
