/*
 * BaseListener callback that receives the list of UploadFileInfo entries for uploaded project
 * files.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.UploadFileInfo;

import java.util.List;

public interface UploadProjectFilesListener extends BaseListener  {
    void uploadProjectFilesListener(List<UploadFileInfo> uploadFileInfoList);
}
