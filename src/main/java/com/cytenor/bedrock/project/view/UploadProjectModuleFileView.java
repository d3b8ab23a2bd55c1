/*
 * View callback that UploadProjectModuleFilePresenter invokes with the UploadFileInfo list of
 * uploaded module files.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.UploadFileInfo;

import java.util.List;

public interface UploadProjectModuleFileView extends BaseView
{
    void uploadProjectFilesSuccess(List<UploadFileInfo> projectFileInfos);
}
