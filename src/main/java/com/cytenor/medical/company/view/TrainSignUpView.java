package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Told when the user has signed up for a training.
 */
public interface TrainSignUpView extends BaseView {
    void trainSignUpSuccess();
}
