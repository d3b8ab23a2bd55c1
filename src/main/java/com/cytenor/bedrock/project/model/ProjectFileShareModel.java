/*
 * Declares how to fetch the share targets of a project file or folder, in a project scope and a
 * company scope. Each call takes project and file ids plus the FolderInfo the request is about. It
 * reports its outcome through a GetShareListListener instead of returning a value.
 */
package com.cytenor.bedrock.project.model;

import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.project.listener.GetShareListListener;

public interface ProjectFileShareModel {
    void getFileShareTargetList(String projectId, String fileId, FolderInfo projectFileInfo, GetShareListListener listener);
    void getFolderShareTargetList(String projectId, String fileId, FolderInfo projectFileInfo, GetShareListListener listener);
    void getCompanyFileShareTargetList(String projectId, String fileId, FolderInfo projectFileInfo, GetShareListListener listener);
    void getCompanyFolderShareTargetList(String projectId, String fileId, FolderInfo projectFileInfo, GetShareListListener listener);
}
