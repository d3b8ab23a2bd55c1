/*
 * View callback signalling that changes to a project member succeeded.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface ModifyProjectMemberView extends BaseView
{
    void modifyProjectMemberOnSuccess();
}
