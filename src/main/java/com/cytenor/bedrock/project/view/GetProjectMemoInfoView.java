/*
 * View callbacks for one memo: its loaded details as NewsUpdateInfo, and confirmation that it was
 * deleted.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;

public interface GetProjectMemoInfoView extends BaseView
{
    void getProjectMemoInfoSuccess(NewsUpdateInfo newsUpdateInfo);
    void deleteMemoInfoSuccess();
}
