/*
 * BaseListener callbacks for folder sharing: one receives the folder's FileShareInfo list, one
 * signals that sharing was set, and one returns the FolderInfo after department sharing was set.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;

import java.util.List;

public interface StorageShareListener extends BaseListener {
    void getFolderShareInfoListener(List<FileShareInfo> folderShareInfoList);
    void setFolderShareInfoListener();
    void setDepartmentFolderShareInfoListener(FolderInfo folderInfo);
}
