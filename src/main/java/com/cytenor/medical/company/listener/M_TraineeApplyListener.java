/*
 * Callback interface for trainee applies that covers add, modify, delete, list, detail and submit
 * outcomes.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;

import java.util.List;

public interface M_TraineeApplyListener extends BaseListener {

    /**
     * Unlike modify, delete and submit, the add callback hands back an M_TraineeApplyInfo.
     */
    public void addTraineeApplyListener(M_TraineeApplyInfo traineeApplyInfo);

    public void modifyTraineeApplyListener();

    public void deleteTraineeApplyListener();

    public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> traineeApplyInfoList);

    public void onGetTraineeApplyInfoListener(M_TraineeApplyInfo traineeApplyInfo);

    public void submitTraineeApplyListener();

}
