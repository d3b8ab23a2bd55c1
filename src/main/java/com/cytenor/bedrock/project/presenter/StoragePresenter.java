/*
 * Mediates between a storage screen and StorageModelImpl. Each request method forwards its
 * arguments to the model with this presenter as the StoregeListener, and the model's callbacks are
 * relayed to the StorageView. onStart and onFinish show and hide the view's progress dialog around
 * a request, and errors become a toast. Each result-specific listener passes its data on
 * unchanged.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;
import com.cytenor.bedrock.project.listener.StoregeListener;
import com.cytenor.bedrock.project.model.StorageModel;
import com.cytenor.bedrock.project.model.StorageModelImpl;
import com.cytenor.bedrock.project.view.StorageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoragePresenter implements StoregeListener
{
    /**
     * Created in the constructor and kept for the presenter's lifetime; every request method uses
     * this one instance.
     */
    private StorageModel storageModel = null;
    private StorageView storageView = null;

    public StoragePresenter(StorageView storageView)
    {
        storageModel = new StorageModelImpl();
        this.storageView = storageView;
    }

    public void getChildFolderAndFileList(String storageId, String folderId, JSONObject storageVersionInfos)
    {
        storageModel.getChildList(storageId, folderId, storageVersionInfos, this);
    }

    public void prepareUploadFileList(String storageId, String fileId, JSONObject localFileInfos)
    {
        storageModel.prepareUploadFileList(storageId, fileId, localFileInfos, this);
    }

    public void prepareDownloadFileList(List<FolderInfo>  allFileInfo, JSONObject storageVersionInfos)
    {
        storageModel.prepareDownloadFileList(allFileInfo, storageVersionInfos, this);
    }

    /**
     * Item type 1 is treated as a folder and any other value as a file, so an unexpected type goes
     * to the file delete call. fileInfo must be non-null, or getItemType throws.
     */
    public void deleteFile(FolderInfo fileInfo)
    {
        if (fileInfo.getItemType() == 1)
        {
            storageModel.deleteFolder(fileInfo.getStorageId(), fileInfo.getId(),  this);
        }
        else
        {
            storageModel.deleteFile(fileInfo.getStorageId(), fileInfo.getId(),  this);
        }
    }
    public void getProjectFolderAll(String projectId)
    {
       storageModel.getProjectFolderAll(projectId,this);
    }
    public void getProjectWritableFolderAll(String projectId,String groupId)
    {
        storageModel.getProjectWritableFolderAll(projectId,groupId,this);
    }
    public void addFolder(String storageId,String parentId,String Name)
    {
        storageModel.addFolder(storageId,parentId,Name,this);
    }

    public void addProjectFolder(String projectID,String getMemberID,String Name)
    {
        storageModel.addProjectFolder(projectID,getMemberID,Name,this);
    }

    /**
     * Follows the same type rule as deleteFile: type 1 renames a folder, and any other value
     * renames a file.
     */
    public void modifyFile(FolderInfo fileInfo, String Name)
    {
        if (fileInfo.getItemType() == 1)
        {
            storageModel.modifyFolder(fileInfo.getStorageId(), fileInfo.getId(), Name, this);
        }
        else
        {
            storageModel.modifyFileName(fileInfo.getStorageId(), fileInfo.getId(), Name, this);
        }
    }

    /**
     * Pairs with onFinish. If the model calls onStart without a later onFinish, the dialog stays
     * visible.
     */
    @Override
    public void onStart()
    {
        storageView.showProgressDialog();
    }

    @Override
    public void onSuccess()
    {
        
    }

    /**
     * Shows the model's error text as given; the progress dialog is hidden only through onFinish,
     * not here.
     */
    @Override
    public void onError(String error)
    {
        storageView.showErrorToast(error);
    }

    @Override
    public void onFail()
    {
    }

    @Override
    public void onFinish()
    {
        storageView.hideProgressDialog();
    }

    @Override
    public void onGetFolderListener(ArrayList<FolderInfo> allFileInfo)
    {
        storageView.onGetFolderSuccess(allFileInfo);
    }

    @Override
    public void onUpLoadFileListener() {
        storageView.onUpLoadFileSuccess();
    }

    @Override
    public void onPrepareUploadListener() {
        storageView.onPrepareUploadSuccess();
    }

    /**
     * Passes the id, URL and item straight to the view; this presenter does not fetch the URL
     * itself.
     */
    @Override
    public void onPrepareDownloadListener(String Id, String downloadUrl, FolderInfo info) {
        storageView.onPrepareDownload(Id,downloadUrl,info);
    }

    @Override
    public void onDeleteFileListener() {
        storageView.onDeleteFileSuccess();
    }

    @Override
    public void onGetStorage(StorageInfo storageInfo) {
        storageView.onGetStorageSuccess(storageInfo);
    }

    @Override
    public void onCreateFolderListener() {
        storageView.onCreateFolderSuccess();
    }

    /**
     * Forwards the name the model reports without comparing it to the requested one.
     */
    @Override
    public void onModifyFolderListener(String name) {
        storageView.onModifyFolderSuccess(name);
    }
}
