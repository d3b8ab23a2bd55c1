/*
 * Extends BaseView with six success callbacks for trainee applies; only the list, detail and add
 * callbacks carry data, the add callback receiving an M_TraineeApplyInfo, while submit, delete and
 * modify carry none.
 */
package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;

import java.util.List;

/**
 * Success callbacks for trainee applies: list, detail, add, change, submit and delete.
 */
public interface M_TraineeApplyView extends BaseView {
    void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> m_traineeApplyInfos);

    void onGetTraineeApplyInfoListener(M_TraineeApplyInfo m_traineeApplyInfo);

    void submitTraineeApplyListener();

    void addTraineeApplyListener(M_TraineeApplyInfo m_traineeApplyInfo);

    void deleteTraineeApplyyListener();

    void modifyTraineeApplyListener();
}
