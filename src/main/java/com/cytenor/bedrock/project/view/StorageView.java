/*
 * View side of the storage screen, driven by StoragePresenter. It receives folder listings,
 * download preparation results and storage info. It also receives confirmations for upload
 * preparation, upload, delete, folder creation and rename.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;

import java.util.ArrayList;

public interface StorageView extends BaseView
{
    void onGetFolderSuccess(ArrayList<FolderInfo>  allFileInfo);
    void onPrepareDownload(String Id,String downloadUrl,FolderInfo info);
    void onUpLoadFileSuccess();
    void onDeleteFileSuccess();
    void onPrepareUploadSuccess();
    void onGetStorageSuccess(StorageInfo storageInfo);
    void onCreateFolderSuccess();
    void onModifyFolderSuccess(String name);
}
