/*
 * Project-creation callback with two overloads, one receiving the resulting ProjectInfo and one
 * carrying no data; implementers must define both.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.ProjectInfo;

public interface CreateProjectListener extends BaseListener{
    void createProjectSuccess(ProjectInfo projectInfo);
    void createProjectSuccess();
}
