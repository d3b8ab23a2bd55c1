package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_TrainPlanInfo;

/**
 * Success callbacks for one training plan: detail, delete and notice sent.
 */
public interface GetTrainInfoView extends BaseView {
    void onGetTrainInfoSuccess(M_TrainPlanInfo m_trainPlanInfo);

    void deleteTrainingOnSuccess();

    void sendTrainingNoticeOnSuccess();
}
