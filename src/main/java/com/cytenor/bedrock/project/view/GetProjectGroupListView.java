/*
 * View callback that receives a loaded list of project groups as ProjectGroupInfo objects in an
 * ArrayList.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;

import java.util.ArrayList;

public interface GetProjectGroupListView extends BaseView
{
    void getProjectGroupListOnSuccess(ArrayList<ProjectGroupInfo> projectGroupInfoArrayList);
}
