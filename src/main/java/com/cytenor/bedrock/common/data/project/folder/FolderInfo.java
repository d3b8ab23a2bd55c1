/*
 * Holds one entry of a cloud storage listing: its ids, type and share mode, its name, extension,
 * preview and size, and its last change date. Besides these it carries LocalPath and
 * LocalRootPath, which are filled through their setters. Most string getters pass their value
 * through RUtils.filerEmpty; Id, StorageId and UserId are returned as stored.
 */
package com.cytenor.bedrock.common.data.project.folder;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * A folder or a file of a cloud storage (ItemType 1 a folder, 2 a file, 3 a department), as the
 * server lists it, with where a downloaded copy lies on the device (LocalPath under
 * LocalRootPath).
 */
public class FolderInfo extends BaseInfo {

    private String Id;
    private String StorageId;
    private String UserId;
    private int ItemType;
    private int FolderType;
    private int RootType;
    private int ShareMode;
    private String FolderName;
    private String FileName;
    private String FileExt;
    private String FilePreview;
    /**
     * A long, unlike UploadFileInfo's int FileSize, so sizes past 2^31 − 1 bytes still fit.
     */
    private long FileSize;
    private String LastModifyDate;
    private String LocalPath;
    private String LocalRootPath;

    public String getId() {
        return Id;
    }

    /**
     * Id and StorageId have setters, so an entry can also be built or changed in code, not only
     * read as received.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getStorageId() {
        return StorageId;
    }

    public void setStorageId(String storageId) {
        StorageId = storageId;
    }

    public String getUserId() {
        return UserId;
    }

    public int getItemType() {
        return ItemType;
    }

    public int getFolderType() {
        return FolderType;
    }

    public int getRootType() {
        return RootType;
    }

    public int getShareMode() {
        return ShareMode;
    }

    public void setShareMode(int shareMode) {
        ShareMode = shareMode;
    }

    public String getFolderName() {
        return RUtils.filerEmpty(FolderName);
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public String getFileName() {
        return RUtils.filerEmpty(FileName);
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileExt() {
        return RUtils.filerEmpty(FileExt);
    }

    public void setFileExt(String fileExt) {
        FileExt = fileExt;
    }

    public String getFilePreview() {
        return RUtils.filerEmpty(FilePreview);
    }

    public long getFileSize() {
        return FileSize;
    }

    public String getLastModifyDate() {
        return RUtils.filerEmpty(LastModifyDate);
    }

    public String getLocalPath() {
        return RUtils.filerEmpty(LocalPath);
    }

    public void setLocalPath(String localPath) {
        LocalPath = localPath;
    }

    public String getLocalRootPath() {
        return RUtils.filerEmpty(LocalRootPath);
    }

    public void setLocalRootPath(String localRootPath) {
        LocalRootPath = localRootPath;
    }
}
