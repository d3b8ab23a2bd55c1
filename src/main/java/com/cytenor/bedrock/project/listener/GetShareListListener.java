/*
 * Four BaseListener callbacks of the same shape, each passing a list of FileShareInfo together
 * with the FolderInfo it concerns; their names separate folder, company file, company folder and
 * plain share lists.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;

import java.util.ArrayList;

public interface GetShareListListener extends BaseListener {
    void GetFolderShareListSuccess(ArrayList<FileShareInfo> shareList, FolderInfo folderInfo);
    void GetCompanyFileShareListSuccess(ArrayList<FileShareInfo> shareList, FolderInfo folderInfo);
    void GetCompanyFolderShareListSuccess(ArrayList<FileShareInfo> shareList, FolderInfo folderInfo);
    void GetShareListSuccess(ArrayList<FileShareInfo> shareList, FolderInfo folderInfo);
}
