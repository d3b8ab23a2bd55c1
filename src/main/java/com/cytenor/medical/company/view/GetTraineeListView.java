package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_TraineeInfo;

import java.util.List;

/**
 * Receives the trainee projects (batches) found for a condition.
 */
public interface GetTraineeListView extends BaseView {
    void GetTraineeListSuccess(List<M_TraineeInfo> m_traineeInfos);
}
