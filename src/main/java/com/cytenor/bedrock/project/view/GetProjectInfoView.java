/*
 * View callback that receives the ProjectInfo of a single project once it is loaded.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.ProjectInfo;

public interface GetProjectInfoView extends BaseView
{
    void getProjectInfoOnSuccess(ProjectInfo projectInfo);
}
