/*
 * BaseListener callback that receives one project memo, carried as a NewsUpdateInfo, once it has
 * been fetched.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;

public interface GetProjectMemoInfoListener extends BaseListener {
    void getProjectMemoInfoListener(NewsUpdateInfo newsUpdateInfo);
}
