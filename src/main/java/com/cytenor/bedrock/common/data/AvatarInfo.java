/*
 * Plain holder for one stored file's record: id, state, type, name, extension, URL, two sizes and
 * a root URL, with no logic beyond get and set. No getter here passes strings through
 * RUtils.filerEmpty, so unset strings come back as null.
 */
package com.cytenor.bedrock.common.data;

public class AvatarInfo extends BaseInfo
{
    /**
     * Serializable through BaseInfo, so renaming any field changes what Java serialization reads
     * back from copies saved earlier.
     */
    private String Id;
    private int RecordState;
    private int FileType;
    private String FileName;
    private String FileExt;
    private String FileURL;
    /**
     * Both sizes are int, so a value above 2147483647 cannot be held; unset numbers read as 0.
     */
    private int FileSize;
    private int FileSumSize;
    private String RootURL;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int RecordState) {
        this.RecordState = RecordState;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int FileType) {
        this.FileType = FileType;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getFileExt() {
        return FileExt;
    }

    public void setFileExt(String FileExt) {
        this.FileExt = FileExt;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String FileURL) {
        this.FileURL = FileURL;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int FileSize) {
        this.FileSize = FileSize;
    }

    public int getFileSumSize() {
        return FileSumSize;
    }

    public void setFileSumSize(int FileSumSize) {
        this.FileSumSize = FileSumSize;
    }

    public String getRootURL() {
        return RootURL;
    }

    public void setRootURL(String rootURL) {
        RootURL = rootURL;
    }
}
