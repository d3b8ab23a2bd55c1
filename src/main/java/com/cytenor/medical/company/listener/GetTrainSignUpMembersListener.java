/*
 * Single-method callback interface, extending BaseListener, that delivers a List of
 * M_TrainSignUpMemberInfo to the implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;

import java.util.List;

public interface GetTrainSignUpMembersListener extends BaseListener {

    public void onGetTrainSignUpMembersListener(List<M_TrainSignUpMemberInfo> trainSignUpMemberInfoList);

}
