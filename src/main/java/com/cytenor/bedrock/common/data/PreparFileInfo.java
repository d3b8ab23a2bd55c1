/*
 * Describes one prepared file record: its id, local path, extension, sizes, state and source
 * codes, creator, URLs and signature strings. It is a mutable holder with no logic, and
 * PrepareEntity collects these records in its Rows list. Every setter stores the value unchanged,
 * and every getter returns it unchanged.
 */
package com.cytenor.bedrock.common.data;

public class PreparFileInfo {

    private String Id;
    private String FilePath;
    private String FileExt;
    /**
     * Sizes are ints, so they cannot exceed 2147483647, and no setter rejects negative values.
     */
    private int FileSize;
    /**
     * A numeric state code that is stored without interpretation and defaults to 0.
     */
    private int RecordState;
    /**
     * The creation date is a String that is never parsed, so its format is whatever the producer
     * supplies.
     */
    private String CreateDate;
    private String CreatePersonId;
    /**
     * Source and type are integer codes whose meanings are not defined in this class; both default
     * to 0.
     */
    private int FileSource;
    private int FileType;
    /**
     * FileURL and FilePreview sit alongside FullFileURL and FullFilePreview, so there are separate
     * fields for the file and its preview, each in a short and a full form.
     */
    private String FileURL;
    private String FilePreview;

    /**
     * Held separately from FileSize and never derived from it; the two values are set
     * independently.
     */
    private int FileSumSize;
    private int FileReuseCount;
    /**
     * Stored as a plain int flag or code with no checks, defaulting to 0.
     */
    private int WaterMark;
    /**
     * Three distinct signature strings, one general plus post and preview, each set and read
     * independently.
     */
    private String Sign;
    private String PostSign;
    private String PreviewSign;
    private String FullFileURL;//原文件url
    private String FullFilePreview;//原文件缩略图URL

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileExt() {
        return FileExt;
    }

    public void setFileExt(String fileExt) {
        FileExt = fileExt;
    }

    public int getFileSize() {
        return FileSize;
    }

    /**
     * Accepts any int, including zero or negative values, without adjustment.
     */
    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int recordState) {
        RecordState = recordState;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreatePersonId() {
        return CreatePersonId;
    }

    public void setCreatePersonId(String createPersonId) {
        CreatePersonId = createPersonId;
    }

    public int getFileSource() {
        return FileSource;
    }

    public void setFileSource(int fileSource) {
        FileSource = fileSource;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public String getFilePreview() {
        return FilePreview;
    }

    public void setFilePreview(String filePreview) {
        FilePreview = filePreview;
    }

    public int getFileSumSize() {
        return FileSumSize;
    }

    public void setFileSumSize(int fileSumSize) {
        FileSumSize = fileSumSize;
    }

    public int getFileReuseCount() {
        return FileReuseCount;
    }

    public void setFileReuseCount(int fileReuseCount) {
        FileReuseCount = fileReuseCount;
    }

    public int getWaterMark() {
        return WaterMark;
    }

    public void setWaterMark(int waterMark) {
        WaterMark = waterMark;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getPostSign() {
        return PostSign;
    }

    public void setPostSign(String postSign) {
        PostSign = postSign;
    }

    public String getPreviewSign() {
        return PreviewSign;
    }

    public void setPreviewSign(String previewSign) {
        PreviewSign = previewSign;
    }

    public String getFullFileURL() {
        return FullFileURL;
    }

    /**
     * Stores the full URL as given, with no check that it agrees with FileURL.
     */
    public void setFullFileURL(String fullFileURL) {
        FullFileURL = fullFileURL;
    }

    public String getFullFilePreview() {
        return FullFilePreview;
    }

    public void setFullFilePreview(String fullFilePreview) {
        FullFilePreview = fullFilePreview;
    }
}
