/*
 * Reads and updates folder sharing settings through either of two storage models and reports
 * results to FolderShareView. Project folders go through StorageModel and company folders through
 * CompanyStorageModelImpl. Both models report to this same presenter as StorageShareListener, so
 * the view gets the same callbacks whichever storage it used. There are three callbacks: the share
 * list after a read, a plain success after a set, and a FolderInfo for department-folder updates.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.company.model.CompanyStorageModelImpl;
import com.cytenor.bedrock.project.listener.StorageShareListener;
import com.cytenor.bedrock.project.model.StorageModel;
import com.cytenor.bedrock.project.model.StorageModelImpl;
import com.cytenor.bedrock.project.view.FolderShareView;

import java.util.List;

import org.json.JSONObject;

public class FolderSharePresenter extends BasePresenter implements StorageShareListener {

    private StorageModel storageModel;
    /**
     * Held as the concrete class, not an interface. It is created next to storageModel in the
     * constructor, so both paths are ready before any call.
     */
    private CompanyStorageModelImpl companyStorageModel;
    private FolderShareView storageView;

    public FolderSharePresenter(FolderShareView baseView) {
        super(baseView);
        storageModel = new StorageModelImpl();
        companyStorageModel = new CompanyStorageModelImpl();
        this.storageView = baseView;
    }

    public void getFolderShareInfo(String storageId, String folderId) {
        this.storageModel.getFolderShareInfo(storageId, folderId, this);
    }

    public void setFolderShareInfo(String storageId, String folderId, int shareState, JSONObject row) {
        this.storageModel.setFolderShareInfo(storageId, folderId, shareState, row, this);
    }

    /**
     * Same arguments as setFolderShareInfo but routed to the company model; shareState and row are
     * passed through unchanged.
     */
    public void setComapnyFolderShareInfo(String storageId, String folderId, int shareState, JSONObject row) {
        this.companyStorageModel.setFolderShareInfo(storageId, folderId, shareState, row, this);
    }

    @Override
    public void getFolderShareInfoListener(List<FileShareInfo> fileShareInfoList) {
        storageView.getFolderShareInfoSuccess(fileShareInfoList);
    }

    @Override
    public void setFolderShareInfoListener() {
        storageView.setFolderShareInfoSuccess();
    }

    @Override
    public void setDepartmentFolderShareInfoListener(FolderInfo folderInfo) {
        storageView.setDepartmentFolderShareInfoSuccess(folderInfo);
    }


    /**
     * Company counterpart of getFolderShareInfo, taking the same storageId and folderId pair.
     */
    public void getCompanyFolderShareInfo(String storageId, String folderId) {
        this.companyStorageModel.getFolderShareInfo(storageId, folderId, this);
    }
}
