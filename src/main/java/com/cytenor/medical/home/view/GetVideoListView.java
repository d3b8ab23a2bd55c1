package com.cytenor.medical.home.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.TestPaperInfo;
import com.cytenor.medical.common.data.VideoLocalInfo;

import java.util.ArrayList;

/**
 * Receives videos, their test papers, and the start and stop of playback.
 */
public interface GetVideoListView extends BaseView {
    void getVideoListOnSuccess(ArrayList<VideoLocalInfo> videoLocalInfos);
    void getVideoTestPaperOnSuccess(ArrayList<TestPaperInfo> testPaperInfos);
    void startVideoPlayOnSuccess();
    void stopVideoPlayOnSuccess();
}
