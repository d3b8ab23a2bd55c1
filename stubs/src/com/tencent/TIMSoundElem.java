// Stand-in for the IM SDK's voice element (com.tencent.TIMSoundElem): a local sound file and its
// length in seconds.
package com.tencent;

import java.util.UUID;

public class TIMSoundElem extends TIMElem {

    private final String uuid = UUID.randomUUID().toString();
    private String path;
    private long duration;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void getSoundToFile(String path, TIMCallBack callBack) {
        saveTo(this.path, null, path, callBack);
    }
}
