package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Told when a training plan has been created or changed.
 */
public interface CreateTrainPlanView extends BaseView {
    void onCreateTrainSuccess();

    void onModifyTrainSuccess();
}
