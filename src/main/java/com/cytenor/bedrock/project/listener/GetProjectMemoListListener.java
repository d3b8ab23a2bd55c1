/*
 * BaseListener callback that receives the project memo list as NewsUpdateInfo entries, typed as
 * List rather than ArrayList.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;

import java.util.List;

public interface GetProjectMemoListListener extends BaseListener {
    void getProjectMemoListListener(List<NewsUpdateInfo> newsUpdateInfoListList);
}
