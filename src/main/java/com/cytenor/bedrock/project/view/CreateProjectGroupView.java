/*
 * View callback that receives the ProjectGroupInfo of a newly created project group.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;

public interface CreateProjectGroupView extends BaseView
{
    void createProjectGroupOnSuccess(ProjectGroupInfo projectGroupInfo);
}
