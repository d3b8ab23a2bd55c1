/*
 * Callback that delivers the ScheduleMemberInfo entries a model returns for a change-schedule user
 * query.
 */
package com.cytenor.medical.check.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.ScheduleMemberInfo;

import java.util.ArrayList;

public interface GetChangeScheduleUserListener extends BaseListener {
    public void getChangeScheduleUserSuccess(ArrayList<ScheduleMemberInfo> scheduleMemberInfoArrayList);
}
