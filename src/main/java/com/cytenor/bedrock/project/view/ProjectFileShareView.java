/*
 * View callbacks for the share lists of a stored item. Both deliver the FileShareInfo entries
 * together with the FolderInfo they belong to: one for folder shares and one for general shares.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;

import java.util.ArrayList;

public interface ProjectFileShareView extends BaseView
{
    void onGetFolderShareListSuccess(ArrayList<FileShareInfo> shareInfoArrayList,FolderInfo folderInfo);
    void onGetShareListSuccess(ArrayList<FileShareInfo> shareInfoArrayList,FolderInfo folderInfo);
}
