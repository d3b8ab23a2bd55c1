/*
 * No-argument BaseListener callback signalling that a project member was modified.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface ModifyProjectMemberListener extends BaseListener{
    void modifyProjectMemberSuccess();
}
