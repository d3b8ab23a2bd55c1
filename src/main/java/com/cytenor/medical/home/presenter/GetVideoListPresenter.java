/*
 * Connects a video screen to a video model for listing videos, listing test papers, fetching one
 * video, and reporting when playback starts and stops. Every model call passes this presenter as
 * the listener. Successes for the list, test-paper, start and stop calls are relayed to the view.
 * A stop report carries the playback position, so the model learns how far the video was played.
 */
package com.cytenor.medical.home.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.TestPaperInfo;
import com.cytenor.medical.common.data.VideoLocalInfo;
import com.cytenor.medical.home.listener.GetVideoListListener;
import com.cytenor.medical.home.model.VideoModel;
import com.cytenor.medical.home.model.VideoModelImpl;
import com.cytenor.medical.home.view.GetVideoListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVideoListPresenter extends BasePresenter implements GetVideoListListener {
    private GetVideoListView getVideoListView;
    private VideoModel videoModel;

    public GetVideoListPresenter(GetVideoListView view) {
        super(view);
        getVideoListView=view;
        videoModel=new VideoModelImpl();
    }

    public void getVideoList(JSONObject jsonObject){
        videoModel.getVideoList(jsonObject,this);
    }

    public void getVideoTestPaperList(JSONObject jsonObject){
        videoModel.getVideoTestPaperByCondition(jsonObject,this);
    }

    /**
     * Start sends only the video id, while stop also sends the position in a JSON body.
     */
    public void startVideoPlay(String videoId){
        videoModel.startVideoPlay(videoId,this);
    }

    /**
     * Wraps the position under "VideoPlayToTime". The inner braces only scope the try, and a
     * JSONException is printed rather than thrown, so the stop call is made regardless.
     */
    public void stopVideoPlay(String videoId,int videoPlayToTime){
        JSONObject jsonObject=new JSONObject();
        {
            try {
                jsonObject.put("VideoPlayToTime",videoPlayToTime);
            }catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        videoModel.stopVideoPlay(videoId,jsonObject,this);
    }

    public void getVideoInfo(String videoId){
        videoModel.getVideoInfo(videoId,this);
    }
    @Override
    public void getVideoListSuccess(ArrayList<VideoLocalInfo> videoLocalInfoArrayList) {
        getVideoListView.getVideoListOnSuccess(videoLocalInfoArrayList);
    }

    @Override
    public void getVideoTestPaperListSuccess(ArrayList<TestPaperInfo> testPaperInfos) {
        getVideoListView.getVideoTestPaperOnSuccess(testPaperInfos);
    }

    @Override
    public void startVideoPlaySuccess() {
        getVideoListView.startVideoPlayOnSuccess();
    }

    @Override
    public void stopVideoPlaySuccess() {
        getVideoListView.stopVideoPlayOnSuccess();
    }
}
