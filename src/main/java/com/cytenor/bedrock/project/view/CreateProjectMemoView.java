/*
 * View callbacks reporting that a project memo was created or modified.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface CreateProjectMemoView  extends BaseView
{
    void onCreateProjectMemoSuccess();
    void onModifyProjectMemoSuccess();
}
