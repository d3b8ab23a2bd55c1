/*
 * Blackboard callbacks: one delivers a loaded BlackboardInfo list, and the other delivers the
 * permission result as a single authRoles string.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.BlackboardInfo;

import java.util.ArrayList;

public interface GetBlackboardListListener extends BaseListener{
    void getBlackboardListSuccess(ArrayList<BlackboardInfo> blackboardInfos);

    void getBlackboardPermissionSuccess(String authRoles);
}
