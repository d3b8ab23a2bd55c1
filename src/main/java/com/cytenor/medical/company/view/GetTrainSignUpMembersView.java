package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;

import java.util.List;

/**
 * Receives the members signed up for a training.
 */
public interface GetTrainSignUpMembersView extends BaseView {
    void onGetTrainSignUpMembersSuccess(List<M_TrainSignUpMemberInfo> m_trainSignUpMemberInfos);
}
