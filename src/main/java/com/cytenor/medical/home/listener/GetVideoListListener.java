/*
 * All five VideoModel operations report through this listener. List results and lookups by id both
 * arrive through getVideoListSuccess, and test papers through their own callback. Playback start
 * and stop arrive as plain signals without data.
 */
package com.cytenor.medical.home.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.TestPaperInfo;
import com.cytenor.medical.common.data.VideoLocalInfo;

import java.util.ArrayList;

public interface GetVideoListListener extends BaseListener {
    void getVideoListSuccess(ArrayList<VideoLocalInfo> videoLocalInfos);
    void getVideoTestPaperListSuccess(ArrayList<TestPaperInfo> testPaperInfos);
    void startVideoPlaySuccess();
    void stopVideoPlaySuccess();
}
