/*
 * Declares the file-storage operations for projects: listing folders and their children, uploads
 * split into a preparing call and a completing call, download preparation, sharing settings, and
 * renaming, creating, importing and deleting folders and files. All methods return void and report
 * back through a listener: StoregeListener for most, StorageShareListener for the three sharing
 * calls, and CompanyStorageListener for the company-wide folder list.
 */
package com.cytenor.bedrock.project.model;

import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.company.listener.CompanyStorageListener;
import com.cytenor.bedrock.project.listener.StorageShareListener;
import com.cytenor.bedrock.project.listener.StoregeListener;

import java.util.List;

import org.json.JSONObject;

public interface StorageModel {
    void getProjectFolderAll(String projectId,StoregeListener listener);//获取项目中所有目录
    void getProjectWritableFolderAll(String projectId,String companyId,StoregeListener listener);//获取项目中可以上传文件的目录
    void prepareUploadFileList(String projectId, String folderId, JSONObject row, StoregeListener listener);//上传文件
    /**
     * Takes the storage location pieces (filePrefix, bucketName, fileKey) along with the target
     * folder, file name and MIME type, so the caller must have all of these in hand before it
     * completes an upload.
     */
    void uploadFile(String projectId, String filePrefix, String bucketName, String fileKey, String folderId, String fileName, String mimeType, StoregeListener listener);//完成上传文件
    void getChildList(String projectId, String folderId, JSONObject row, StoregeListener listener);//获取下级文件信息列表
    void getFolderShareInfo(String projectId, String folderId,StorageShareListener listener);//获取共享信息列表
    void setFolderShareInfo(String projectId, String folderId, int memberType, JSONObject row,StorageShareListener listener);//修改共享信息
    /**
     * Unlike setFolderShareInfo, which takes a JSON row, this variant takes one organization id
     * and its permission as separate values.
     */
    void setFolderShareInfoByUserId(String projectId,String folderId,int memberType,String organizationId,int permission,StorageShareListener listener); // 项目共享按人分享修改
    void modifyFolder(String projectId, String folderId, String newFolderName, StoregeListener listener);//修改目录名称
    void modifyFileName(String projectId, String folderId, String newFileName, StoregeListener listener);//修改文件名
    void addFolder(String projectId, String parentFolderId, String newFolderName, StoregeListener listener);//创建目录
    void addProjectFolder(String projectId, String personalFolderId, String newFolderName, StoregeListener listener);//导入个人目录
    void deleteFolder(String projectId, String folderId, StoregeListener listener);//删除目录
    void deleteFile(String projectId, String resourceId, StoregeListener listener);//删除文件
    void getCompanyFolderAll(String companyId,CompanyStorageListener listener);//获取公司所有共享目录
    /**
     * Works from a list of FolderInfo entries rather than from a projectId, so its signature ties
     * it to no single project.
     */
    void prepareDownloadFileList(List<FolderInfo> folderInfos, JSONObject row, StoregeListener listener);//预下载文件
}
