/*
 * View callback signalling that a member was removed from a project group.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface RemoveProjectGroupMemberView extends  BaseView
{
    void removeProjectGroupMemberOnSuccess();
}
