/*
 * Declares the video operations: listing, a test-paper query, a lookup by id, and playback start
 * and stop, where stop carries a videoTime JSON. Each reports asynchronously through one
 * GetVideoListListener.
 */
package com.cytenor.medical.home.model;

import com.cytenor.medical.home.listener.GetVideoListListener;

import org.json.JSONObject;

public interface VideoModel {
    void getVideoList(JSONObject obj, GetVideoListListener getVideoListListener);
    void getVideoTestPaperByCondition(JSONObject obj,GetVideoListListener getVideoListListener);
    void startVideoPlay(String id, GetVideoListListener getVideoListListener);
    void stopVideoPlay(String id, JSONObject videoTime, GetVideoListListener getVideoListListener);
    void getVideoInfo(String id,GetVideoListListener getVideoListListener);
}
