/*
 * Describes one project file: its ids, source, name, extension, size, order and server URLs, plus
 * client-side data such as local paths, a thumbnail path and a folder. Many string fields start
 * empty and the ints at zero, but ItemIndex starts at -1 and FileSource at 2. A few accessors map
 * onto other fields. getFilePath and setFilePath share FileURL with getFileURL and setFileURL, and
 * getFullFilePath chooses between FullFileURL and FileURL.
 */
package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.util.RUtils;

public class ProjectFileInfo extends BaseInfo {

    private String Id="";       //Guid 编号
    private String ProjectId="";    //项目编号
    private int SourceType=0;       //来源类型 (通用效验都模块类型)
    private String SourceId="";     //来源编号
    private String FileSourceId="";    //Guid 文件来源编号
    private String FileDate="";        //文件日期(20170314)
    private int FileType=0;            //文件类型（公共模块类型)
    private String FileId="";          //文件编号
    private String FileName="";        //文件名称
    private String FileExt ="";         //文件扩展名
    /**
     * Held as an int, so the largest size it can carry is 2,147,483,647 bytes; anything bigger
     * overflows the field.
     */
    private int FileSize=0;            //文件大小，单位字节
    /**
     * Starts at -1, which is no valid list position, until a real index is set.
     */
    private int ItemIndex=-1;          //排序索引号
    private String FileInfo="";        //Text 文件信息
    private String FilePath="";
    private String FullFilePath="";
    /**
     * Has no default and stays null until set, unlike the empty-string paths around it.
     */
    private String thumbPath;
    /**
     * Both local paths start as empty strings, so they can be tested without a null check until a
     * setter stores null.
     */
    private String localPath = "";
    private String localOriginalPath="";
    private int messagePositon = 0;
    private boolean isCompanyPicture = false;

    /**
     * Has no default and is null until setFolderInfo runs.
     */
    private FolderInfo folderInfo;

    private int FileInfoType;

    private String TargetTypes;


    private String TargetIds;

    private int IsSystem;

    private int VersionNo;

    /**
     * Starts at 2 rather than zero, so a new object reports 2 until setFileSource runs.
     */
    private int FileSource=2;

    /**
     * Also an int, with the same 2,147,483,647 upper limit as FileSize.
     */
    private int FileSumSize;

    private String FileHash;

    /**
     * The single field behind both the FileURL and FilePath accessor pairs. getFullFilePath falls
     * back to it.
     */
    private String FileURL="";

    private String FilePreview;

    private String FullFileURL;

    private String FullFilePreview;

    private int WaterMark;

    private Object FileCatalog;

    private int RecordState;
    /**
     * Returns the raw FullFileURL, which may be null. getFullFilePath is the accessor that falls
     * back to FileURL.
     */
    public String getFullFileURL() {
        return FullFileURL;
    }

    public void setFullFileURL(String fullFileURL) {
        FullFileURL = fullFileURL;
    }

    public String getFullFilePreview() {
        return FullFilePreview;
    }

    public void setFullFilePreview(String fullFilePreview) {
        FullFilePreview = fullFilePreview;
    }

    public int getFileInfoType() {
        return FileInfoType;
    }

    public void setFileInfoType(int fileInfoType) {
        FileInfoType = fileInfoType;
    }

    public FolderInfo getFolderInfo() {
        return folderInfo;
    }

    public void setFolderInfo(FolderInfo folderInfo) {
        this.folderInfo = folderInfo;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public String getFileSourceId() {
        return FileSourceId;
    }

    public void setFileSourceId(String fileSourceId) {
        FileSourceId = fileSourceId;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    /**
     * Returns the extension through RUtils.filerEmpty rather than the raw field, unlike most
     * getters here.
     */
    public String getFileExt() {
        return RUtils.filerEmpty(FileExt);
    }

    public void setFileExt(String fileExt) {
        FileExt = fileExt;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public int getItemIndex() {
        return ItemIndex;
    }

    public void setItemIndex(int itemIndex) {
        ItemIndex = itemIndex;
    }

    public String getFileInfo() {
        return FileInfo;
    }

    public void setFileInfo(String fileInfo) {
        FileInfo = fileInfo;
    }

    public String getFileId() {
        return FileId;
    }

    public void setFileId(String fileId) {
        FileId = fileId;
    }

    public String getFileDate() {
        return FileDate;
    }

    public void setFileDate(String fileDate) {
        FileDate = fileDate;
    }

    /**
     * Reads FileURL, so getFilePath and getFileURL always return the same value.
     */
    public String getFilePath() {
        return FileURL;
    }

    /**
     * Writes FileURL. A later setFileURL overwrites this value, and the reverse.
     */
    public void setFilePath(String filePath) {
        FileURL = filePath;
    }

    public String getFullFilePath() {
        return RUtils.filerEmpty(FullFileURL).startsWith("http") ? RUtils.filerEmpty(FullFileURL):RUtils.filerEmpty(FileURL);
    }

    public void setFullFilePath(String fullFilePath) {
        FullFilePath = fullFilePath;
    }

    public String getLocalOriginalPath() {
        return localOriginalPath;
    }

    public void setLocalOriginalPath(String localOriginalPath) {
        this.localOriginalPath = localOriginalPath;
    }

    public int getMessagePositon() {
        return messagePositon;
    }

    public void setMessagePositon(int messagePositon) {
        this.messagePositon = messagePositon;
    }

    public boolean isCompanyPicture() {
        return isCompanyPicture;
    }

    public void setCompanyPicture(boolean companyPicture) {
        isCompanyPicture = companyPicture;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public String getTargetTypes() {
        return TargetTypes;
    }

    public void setTargetTypes(String TargetTypes) {
        this.TargetTypes = TargetTypes;
    }

    public String getTargetIds() {
        return TargetIds;
    }

    public void setTargetIds(String TargetIds) {
        this.TargetIds = TargetIds;
    }

    public int getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(int IsSystem) {
        this.IsSystem = IsSystem;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public int getFileSource() {
        return FileSource;
    }

    public void setFileSource(int FileSource) {
        this.FileSource = FileSource;
    }

    public int getFileSumSize() {
        return FileSumSize;
    }

    public void setFileSumSize(int FileSumSize) {
        this.FileSumSize = FileSumSize;
    }

    public Object getFileHash() {
        return FileHash;
    }

    public void setFileHash(String FileHash) {
        this.FileHash = FileHash;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String FileURL) {
        this.FileURL = FileURL;
    }

    public String getFilePreview() {
        return FullFilePreview;
    }

    public void setFilePreview(String FilePreview) {
        this.FilePreview = FilePreview;
    }

    public int getWaterMark() {
        return WaterMark;
    }

    public void setWaterMark(int WaterMark) {
        this.WaterMark = WaterMark;
    }

    public Object getFileCatalog() {
        return FileCatalog;
    }

    public void setFileCatalog(Object FileCatalog) {
        this.FileCatalog = FileCatalog;
    }

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int recordState) {
        RecordState = recordState;
    }
}
