/*
 * BaseListener callbacks for project storage covering storage info, upload and download
 * preparation, folder listing, and the results of folder and file create, modify, delete and
 * upload.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;

import java.util.ArrayList;

public interface StoregeListener extends BaseListener {
    void onGetStorage(StorageInfo storageInfo);
    void onPrepareUploadListener();
    void onPrepareDownloadListener(String ossPath, String displayName, FolderInfo folderInfo);
    void onGetFolderListener(ArrayList<FolderInfo> folderInfoArry);
    void onCreateFolderListener();
    /**
     * The modify result arrives as the raw response string rather than as a parsed object.
     */
    void onModifyFolderListener(String responseStr);
    void onDeleteFileListener();
    void onUpLoadFileListener();
}
