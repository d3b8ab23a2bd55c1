/*
 * View callbacks for project creation: one carries the created ProjectInfo, the other carries no
 * data.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.ProjectInfo;

public interface CreateProjectView extends BaseView
{
    void createProjectSuccess(ProjectInfo projectInfo);
    void createProjectOnSuccess();
}
