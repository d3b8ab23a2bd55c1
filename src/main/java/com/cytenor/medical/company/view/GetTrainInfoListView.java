package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_TrainPlanInfo;

import java.util.List;

/**
 * Receives the training plans found and the end of a supplementary sign-in.
 */
public interface GetTrainInfoListView extends BaseView {
    void GetTrainInfoListSuccess(List<M_TrainPlanInfo> m_trainPlanInfos);

    void supplementarySignInOnSuccess();
}
