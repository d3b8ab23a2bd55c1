/*
 * Loads share-target lists for files and folders, scoped either to a project or to a company, and
 * shows them on one view. Each of the four request methods hands its id and a FolderInfo to the
 * file-share model with this presenter as listener. The four success callbacks then fold into two
 * view methods: the project-file and company-file results both go to onGetShareListSuccess, and
 * the two folder results both go to onGetFolderShareListSuccess. Errors skip any base handling and
 * go straight to the view as a toast.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.project.listener.GetShareListListener;
import com.cytenor.bedrock.project.model.ProjectFileShareModel;
import com.cytenor.bedrock.project.model.ProjectFileShareModelImpl;
import com.cytenor.bedrock.project.view.ProjectFileShareView;

import java.util.ArrayList;

public class ProjectFileSharePresenter extends BasePresenter implements GetShareListListener {
    private ProjectFileShareView projectFileShareView;
    private ProjectFileShareModel projectFileShareModel;

    public ProjectFileSharePresenter(ProjectFileShareView projectFileShareView) {
        super(projectFileShareView);
        this.projectFileShareView = projectFileShareView;
        projectFileShareModel = new ProjectFileShareModelImpl();
    }

    /**
     * The folderInfo is passed along so that the matching callback can give the view a FolderInfo
     * next to the list.
     */
    public void getFileShareTargetList(String projectId, String fileId, FolderInfo folderInfo) {
        projectFileShareModel.getFileShareTargetList(projectId, fileId, folderInfo, this);
    }

    public void getFolderShareTargetList(String projectId, String folderId, FolderInfo folderInfo) {
        projectFileShareModel.getFolderShareTargetList(projectId, folderId, folderInfo, this);
    }

    /**
     * This is the company-scoped version of the file request: a companyId takes the place of the
     * projectId.
     */
    public void getCompanyFileShareTargetList(String companyId, String fileId, FolderInfo folderInfo) {
        projectFileShareModel.getCompanyFileShareTargetList(companyId, fileId, folderInfo, this);
    }

    public void getCompanyFolderShareTargetList(String companyId, String folderId, FolderInfo folderInfo) {
        projectFileShareModel.getCompanyFolderShareTargetList(companyId, folderId, folderInfo, this);
    }

    @Override
    public void GetShareListSuccess(ArrayList<FileShareInfo> fileShareInfoList, FolderInfo folderInfo) {
        projectFileShareView.onGetShareListSuccess(fileShareInfoList, folderInfo);
    }

    @Override
    public void GetFolderShareListSuccess(ArrayList<FileShareInfo> fileShareInfoList, FolderInfo folderInfo) {
        projectFileShareView.onGetFolderShareListSuccess(fileShareInfoList, folderInfo);
    }

    @Override
    public void GetCompanyFileShareListSuccess(ArrayList<FileShareInfo> fileShareInfoList, FolderInfo folderInfo) {
        projectFileShareView.onGetShareListSuccess(fileShareInfoList, folderInfo);
    }

    @Override
    public void GetCompanyFolderShareListSuccess(ArrayList<FileShareInfo> fileShareInfoList, FolderInfo folderInfo) {
        projectFileShareView.onGetFolderShareListSuccess(fileShareInfoList, folderInfo);
    }

    @Override
    public void onError(String error) {
        projectFileShareView.showErrorToast(error);
    }
}
