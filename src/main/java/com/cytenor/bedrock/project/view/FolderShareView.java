/*
 * View callbacks for folder sharing. One receives a list of FileShareInfo entries, one confirms
 * that sharing was set, and a department-level variant returns the affected FolderInfo.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;

import java.util.List;

public interface FolderShareView extends BaseView
{
    void getFolderShareInfoSuccess(List<FileShareInfo> shareInfos);
    void setFolderShareInfoSuccess();
    void setDepartmentFolderShareInfoSuccess(FolderInfo folderInfo);
}
