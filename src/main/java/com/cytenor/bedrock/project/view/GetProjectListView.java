/*
 * View callback that receives the loaded projects as an ArrayList of ProjectInfo objects.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.ProjectInfo;

import java.util.ArrayList;

public interface GetProjectListView extends BaseView
{
    void getProjectListOnSuccess(ArrayList<ProjectInfo> projectInfoArrayList);
}
