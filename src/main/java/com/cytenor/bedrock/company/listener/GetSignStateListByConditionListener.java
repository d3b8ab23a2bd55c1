/*
 * Delivers the ProjectSignUserInfo list from a sign-state query by condition.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;

import java.util.ArrayList;

public interface GetSignStateListByConditionListener extends BaseListener{
    void getSignStateListByConditionSuccess(ArrayList<ProjectSignUserInfo> signUserInfos);
}
