package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;

/**
 * A file the server took for a memo: its id, name, extension, type, address and size in bytes.
 */
public class UploadFileInfo extends BaseInfo {

    private String Id;
    private String FileName;
    private String FileExt;
    private int FileType;
    private String FileURL;
    private int FileSize;

    public String getId() {
        return Id;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFileExt() {
        return FileExt;
    }

    public int getFileType() {
        return FileType;
    }

    public String getFileURL() {
        return FileURL;
    }

    public int getFileSize() {
        return FileSize;
    }
}
