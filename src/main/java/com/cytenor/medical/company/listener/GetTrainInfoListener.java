/*
 * Callback interface that delivers one M_TrainPlanInfo, and whose two no-argument methods only
 * signal a training deletion and a notice being sent.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_TrainPlanInfo;

public interface GetTrainInfoListener extends BaseListener {
    public void onGetTrainInfoListener(M_TrainPlanInfo trainPlanInfo);

    public void deleteTrainingSuccess();

    public void sendTrainingNoticeSuccess();
}
