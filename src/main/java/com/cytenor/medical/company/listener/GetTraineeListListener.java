/*
 * Single-method callback interface that delivers a List of M_TraineeInfo, the same type the
 * trainee info callback receives singly.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_TraineeInfo;

import java.util.List;

public interface GetTraineeListListener extends BaseListener {
    public void onGetTraineeListListener(List<M_TraineeInfo> traineeInfoList);
}
