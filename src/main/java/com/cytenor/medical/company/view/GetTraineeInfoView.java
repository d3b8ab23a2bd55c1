package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_TraineeInfo;

/**
 * Receives a trainee project record once it has loaded.
 */
public interface GetTraineeInfoView extends BaseView {
    void onGetTraineeInfoSuccess(M_TraineeInfo m_traineeInfo);
}
