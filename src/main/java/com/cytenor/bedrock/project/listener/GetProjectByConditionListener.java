/*
 * BaseListener callback delivering the projects matched by a query as an ArrayList of ProjectInfo.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.ProjectInfo;

import java.util.ArrayList;

public interface GetProjectByConditionListener extends BaseListener{
    void getProjectByConditionSuccess(ArrayList<ProjectInfo> projectInfoList);
}
