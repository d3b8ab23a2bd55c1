package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Receives the result of a training sign-in: its title and code.
 */
public interface TrainingSignInResultView extends BaseView {
    void onTrainingSignInResult(String title, int successCode);
}
