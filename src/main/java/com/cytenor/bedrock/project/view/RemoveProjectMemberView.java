/*
 * View callback signalling that a member was removed from a project.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface RemoveProjectMemberView extends BaseView
{
    void removeProjectMemberSuccess();
}
