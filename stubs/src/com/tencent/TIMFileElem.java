// Stand-in for the IM SDK's file element (com.tencent.TIMFileElem): a local file or its bytes,
// a file name and the file's uuid.
package com.tencent;

import java.util.UUID;

public class TIMFileElem extends TIMElem {

    private final String uuid = UUID.randomUUID().toString();
    private String path;
    private byte[] data;
    private String fileName = "";

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUuid() {
        return uuid;
    }

    public void getToFile(String path, TIMCallBack callBack) {
        saveTo(this.path, data, path, callBack);
    }
}
