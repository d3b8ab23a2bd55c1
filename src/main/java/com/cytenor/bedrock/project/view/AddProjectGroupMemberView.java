/*
 * View callback telling a screen that adding a project group member succeeded.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface AddProjectGroupMemberView extends BaseView
{
    void addProjectGroupMemberOnSuccess();
}
