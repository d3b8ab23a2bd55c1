// Stand-in for the IM SDK's short-video element (com.tencent.TIMVideoElem): a local video file.
package com.tencent;

public class TIMVideoElem extends TIMElem {

    private final TIMUGCVideo video = new TIMUGCVideo();

    @Override
    public TIMElemType getType() {
        return TIMElemType.Video;
    }

    public void setVideoPath(String path) {
        video.path = path;
    }

    public TIMUGCVideo getVideoInfo() {
        return video;
    }
}
