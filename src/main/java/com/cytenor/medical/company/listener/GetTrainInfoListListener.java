/*
 * Single-method callback interface that delivers a List of M_TrainPlanInfo.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_TrainPlanInfo;

import java.util.List;

public interface GetTrainInfoListListener extends BaseListener {

    /**
     * Shares the interface's name but has a void return, so it is an ordinary method and not a
     * constructor.
     */
    public void GetTrainInfoListListener(List<M_TrainPlanInfo> trainPlanInfoList);

}
