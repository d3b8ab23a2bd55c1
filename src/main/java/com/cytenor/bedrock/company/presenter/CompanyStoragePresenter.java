/*
 * Mediates between a StorageView and the company storage model for browsing, uploading,
 * downloading, deleting, creating and renaming files and folders. Each request passes this
 * presenter as the listener, and the model's callbacks are relayed to the view. Success results go
 * to the matching view method, onStart and onFinish show and hide the progress dialog, and onError
 * shows an error toast. Unlike the other presenters here, it does not extend BasePresenter, so it
 * handles the start, finish and error callbacks itself.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;
import com.cytenor.bedrock.company.model.CompanyStorageModelImpl;
import com.cytenor.bedrock.project.listener.StoregeListener;
import com.cytenor.bedrock.project.model.StorageModel;
import com.cytenor.bedrock.project.view.StorageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompanyStoragePresenter implements StoregeListener {
    private StorageModel storageModel;
    private StorageView storageView;

    public CompanyStoragePresenter(StorageView storageView) {
        storageModel = new CompanyStorageModelImpl();
        this.storageView = storageView;
    }

    public void getChildFolderAndFileList(String id,String folderId,JSONObject conditionInput){
        storageModel.getChildList(id, folderId, conditionInput, this);
    }

    public void prepareUploadFileList(String ProjectId,String parentId,JSONObject fileInfos){
        storageModel.prepareUploadFileList(ProjectId,parentId,fileInfos,this);
    }

    public void prepareDownloadFileList(List<FolderInfo> folderInfos,JSONObject input){
        storageModel.prepareDownloadFileList(folderInfos, input,this);
    }

    public void deleteFile(FolderInfo folderInfo){
        // An item type of 1 is treated as a folder and routed to deleteFolder; every other item
        // type goes to deleteFile. Both calls are keyed by the item's storage id and its own id.
        if(folderInfo.getItemType()==1){
            storageModel.deleteFolder(folderInfo.getStorageId(), folderInfo.getId(), this);
        }else{
            storageModel.deleteFile(folderInfo.getStorageId(), folderInfo.getId(), this);
        }
    }

    public void addFolder(String companyId,String parentFolderId,String folderName){
        storageModel.addFolder(companyId, parentFolderId, folderName, this);
    }

    public void modifyFile(FolderInfo folderInfo,String input){
        // Uses the same folder/file split as deleteFile: input is the new name, sent through
        // modifyFolder for item type 1 and through modifyFileName otherwise.
        if(folderInfo.getItemType()==1){
            storageModel.modifyFolder(folderInfo.getStorageId(),folderInfo.getId(),input,this);
        }else{
            storageModel.modifyFileName(folderInfo.getStorageId(), folderInfo.getId(), input, this);
        }
    }

    @Override
    public void onGetFolderListener(ArrayList<FolderInfo> folderInfoArrayList) {
        storageView.onGetFolderSuccess(folderInfoArrayList);
    }

    @Override
    public void onUpLoadFileListener() {
        storageView.onUpLoadFileSuccess();
    }

    @Override
    public void onPrepareUploadListener() {
        storageView.onPrepareUploadSuccess();
    }

    @Override
    public void onPrepareDownloadListener(String FileURL, String Method, FolderInfo folderInfo) {
        storageView.onPrepareDownload(FileURL,Method,folderInfo);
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

    @Override
    public void onModifyFolderListener(String Folder) {
        storageView.onModifyFolderSuccess(Folder);
    }

    @Override
    public void onStart() {
        storageView.showProgressDialog();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onFinish() {
        storageView.hideProgressDialog();
    }

    @Override
    public void onError(String info) {
        storageView.showErrorToast(info);
    }
}
