/*
 * View callback delivering the list of ProjectGroupInfo entries fetched for memos, in addition to
 * the common BaseView contract.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;

import java.util.List;

public interface GetMemoProjectGroupsView extends BaseView
{
    void GetMemoProjectGroupsSuccess(List<ProjectGroupInfo> projectGroupInfoList);
}
