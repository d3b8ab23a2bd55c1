/*
 * BaseListener callback whose one method hands the created ProjectGroupInfo to the implementer
 * after group creation.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;

public interface CreateProjectGroupListener extends BaseListener{
    void createProjectGroupSuccess(ProjectGroupInfo projectGroupInfo);
}
