// Stand-in for the IM SDK's video of a short-video element (com.tencent.TIMUGCVideo): copies the
// element's file to the path asked for.
package com.tencent;

import java.util.UUID;

public class TIMUGCVideo {

    private final String uuid = UUID.randomUUID().toString();
    String path;

    public String getUuid() {
        return uuid;
    }

    public void getVideo(String path, TIMCallBack callBack) {
        TIMElem.saveTo(this.path, null, path, callBack);
    }
}
