/*
 * Callback with one no-argument success method per account operation: login, password reset,
 * verify codes, registration.
 */
package com.cytenor.bedrock.main.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface LoginListener extends BaseListener {
    void loginByAccountSuccess();
    void resetPasswordSuccess();
    void createVerifyCodeSuccess();
    void checkVerifyCodeSuccess();
    void registerSuccess();
}
