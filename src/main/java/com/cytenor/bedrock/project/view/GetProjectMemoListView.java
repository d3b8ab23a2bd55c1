/*
 * View callback that receives a list of project memos, each represented as a NewsUpdateInfo.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;

import java.util.List;

public interface GetProjectMemoListView extends BaseView
{
    void getProjectMemoListSuccess(List<NewsUpdateInfo> newsUpdateInfoList);
}
