/*
 * No-argument BaseListener callback signalling that a member was removed from a project.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface RemoveProjectMemberListener extends BaseListener{
    void removeProjectMemberListener();
}
