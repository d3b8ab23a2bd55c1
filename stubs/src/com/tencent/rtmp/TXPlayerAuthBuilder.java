// Stand-in for com.tencent.rtmp.TXPlayerAuthBuilder (Tencent LiteAV video player). A video player
// is a renderer: plain, it only holds which file of which app is to be played.
package com.tencent.rtmp;

public class TXPlayerAuthBuilder {

    private int appId;
    private String fileId;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
