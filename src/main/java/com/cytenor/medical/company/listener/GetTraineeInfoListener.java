/*
 * Single-method callback interface that passes one M_TraineeInfo to the implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_TraineeInfo;

public interface GetTraineeInfoListener extends BaseListener {

    public void onGetTraineeInfoListener(M_TraineeInfo traineeInfo);

}
