/*
 * BaseListener callback that receives the fetched ProjectInfo of a single project.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.ProjectInfo;

public interface GetProjectInfoListener extends BaseListener{
    void getProjectInfoSuccess(ProjectInfo projectInfo);
}
