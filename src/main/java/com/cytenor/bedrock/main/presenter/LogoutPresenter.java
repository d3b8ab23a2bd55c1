/*
 * Sends the logout request through the login model and tells LogoutView once the model reports
 * success.
 */
package com.cytenor.bedrock.main.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.main.model.LoginModel;
import com.cytenor.bedrock.main.model.LoginModelImpl;
import com.cytenor.bedrock.mine.view.LogoutView;

public class LogoutPresenter extends BasePresenter {

    private LogoutView logoutView;
    private LoginModel loginModel = new LoginModelImpl();

    public LogoutPresenter(LogoutView baseView) {
        super(baseView);
        logoutView = baseView;
    }

    public void userLogout() {
        loginModel.userLogout(this);
    }

    /**
     * Replaces the base success handling without calling super, so only the view is notified.
     */
    @Override
    public void onSuccess() {
        logoutView.logoutSuccess();
    }
}
