/*
 * Receives either the fetched list of VideoInfo entries or an integer failure code.
 */
package com.cytenor.medical.company.liteav.net;

import java.util.List;

public interface GetVideoInfoListListener {
    void onGetVideoInfoList(List<VideoInfo> videoInfoList);
    void onFail(int code);
}
