/*
 * Success callbacks for each login-flow step: verification code, registration, password reset and
 * account login.
 */
package com.cytenor.bedrock.main.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface LoginView extends BaseView {
    void createVerifyCodeOnSuccess();
    void registerOnSuccess();
    void checkVerifyCodeOnSuccess();
    void resetPasswordOnSuccess();
    void loginByAccountOnSuccess();
}
