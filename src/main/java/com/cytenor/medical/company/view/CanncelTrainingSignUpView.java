package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Told when a training sign-up has been cancelled.
 */
public interface CanncelTrainingSignUpView extends BaseView {
    void canncelTrainingSignUpSuccess();
}
