/*
 * Connects GetVideoListListener to RVideoService. Each method passes its arguments to the matching
 * service call together with a new anonymous ServiceCallback. That callback relays start, error
 * and finish straight to the listener's BaseListener hooks. On success, the list calls turn the
 * response text into typed lists with Gson, while start and stop play only signal completion. The
 * class keeps no fields, so calls share no state here; which listener method fires, and when,
 * depends on the service's callback order.
 */
package com.cytenor.medical.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.TestPaperInfo;
import com.cytenor.medical.common.data.VideoLocalInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RVideoService;
import com.cytenor.medical.home.listener.GetVideoListListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoModelImpl implements VideoModel {
    /**
     * Requests the videos matching the conditions in obj and delivers them through
     * getVideoListSuccess. The listener parameter is final because the anonymous callback captures
     * it.
     */
    @Override
    public void getVideoList(JSONObject obj, final GetVideoListListener getVideoListListener) {
        // The service call is declared to throw JSONException and UnsupportedEncodingException.
        // Both are only printed below, so in that case this method sends the listener no onStart,
        // onError or onFinish.
        try {
            RVideoService.getInstance().getVideoList(obj, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    // onStart, onError and onFinish are not declared in GetVideoListListener, so
                    // they are inherited from BaseListener. Every method in this class relays them
                    // the same way.
                    getVideoListListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the element type VideoLocalInfo at
                    // runtime. With a raw ArrayList, Gson would fill the list with generic maps
                    // instead. Text that is not a JSON array makes Gson throw JsonSyntaxException,
                    // which is unchecked and leaves this callback.
                    ArrayList<VideoLocalInfo> videoLocalInfos=gson.fromJson(
                            info, new TypeToken<ArrayList<VideoLocalInfo>>() {
                            }.getType());
                    getVideoListListener.getVideoListSuccess(videoLocalInfos);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    // Only the info text reaches the listener; method and code are not passed on.
                    getVideoListListener.onError(info);
                }

                @Override
                public void onFinish() {
                    getVideoListListener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as getVideoList for the test-paper query, but parses the response as
     * TestPaperInfo items and reports them through getVideoTestPaperListSuccess.
     */
    @Override
    public void getVideoTestPaperByCondition(JSONObject obj, final GetVideoListListener getVideoListListener) {
        try {
            RVideoService.getInstance().getVideoTestPaperByCondition(obj, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getVideoListListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    Gson gson = new Gson();
                    // Despite the variable name, the elements are TestPaperInfo, as the TypeToken
                    // states. Because one listener receives both kinds of list, only the choice of
                    // success method tells the caller which result arrived.
                    ArrayList<TestPaperInfo> videoLocalInfos=gson.fromJson(
                            info, new TypeToken<ArrayList<TestPaperInfo>>() {
                            }.getType());
                    getVideoListListener.getVideoTestPaperListSuccess(videoLocalInfos);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    getVideoListListener.onError(info);
                }

                @Override
                public void onFinish() {
                    getVideoListListener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the service to start playback for id. The response body is not read;
     * startVideoPlaySuccess only signals that the service reported success.
     */
    @Override
    public void startVideoPlay(String id, final GetVideoListListener getVideoListListener) {
        try {
            RVideoService.getInstance().startPlayVideo(id, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getVideoListListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // Neither code nor info is read, so every success response is treated the
                    // same.
                    getVideoListListener.startVideoPlaySuccess();
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    getVideoListListener.onError(info);
                }

                @Override
                public void onFinish() {
                    getVideoListListener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes id and videoTime unchanged to stopPlayVideo. Like startVideoPlay, it reports only
     * completion, through stopVideoPlaySuccess.
     */
    @Override
    public void stopVideoPlay(String id, JSONObject videoTime, final GetVideoListListener getVideoListListener) {
        try {
            RVideoService.getInstance().stopPlayVideo(id,videoTime, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getVideoListListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    getVideoListListener.stopVideoPlaySuccess();
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    getVideoListListener.onError(info);
                }

                @Override
                public void onFinish() {
                    getVideoListListener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a video by id but parses the response as a list of VideoLocalInfo and reports it
     * through getVideoListSuccess. The caller therefore receives it the same way as a getVideoList
     * result.
     */
    @Override
    public void getVideoInfo(String Id,final GetVideoListListener getVideoListListener) {
        try {
            RVideoService.getInstance().getVideoInfo(Id, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getVideoListListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    Gson gson = new Gson();
                    // Because the target type is a list, a response holding a single JSON object
                    // instead of an array makes Gson throw JsonSyntaxException.
                    ArrayList<VideoLocalInfo> videoLocalInfos=gson.fromJson(
                            info, new TypeToken<ArrayList<VideoLocalInfo>>() {
                            }.getType());
                    getVideoListListener.getVideoListSuccess(videoLocalInfos);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    getVideoListListener.onError(info);
                }

                @Override
                public void onFinish() {
                    getVideoListListener.onFinish();
                }
            });
        } catch (JSONException e) {
            // As in the other methods, exceptions thrown by the service call itself are only
            // printed, and the listener receives no notice of them.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
