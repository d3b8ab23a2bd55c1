/*
 * BaseListener callback that delivers the project groups matched by a query as an ArrayList of
 * ProjectGroupInfo.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;

import java.util.ArrayList;

public interface GetProjectGroupByConditionListener extends BaseListener{
    void getProjectGroupByConditionSuccess(ArrayList<ProjectGroupInfo> projectInfoList);
}
