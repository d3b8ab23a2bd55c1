/*
 * Single no-argument success callback for adding a project group member, extending BaseListener.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface AddProjectGroupMemberListener extends BaseListener{
    void addProjectGroupMemberSuccess();
}
