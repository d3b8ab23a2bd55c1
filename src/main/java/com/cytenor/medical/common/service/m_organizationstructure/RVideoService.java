/*
 * Request builders for video operations. Each method wraps its arguments in a new JSONObject and
 * passes it to the inherited execute with an action name and the caller's callback, and results
 * reach the caller only through that callback. A single lazily built instance is shared through
 * getInstance. startPlayVideo and stopPlayVideo key the video by "videoId", while getVideoInfo
 * uses "id".
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RVideoService extends BaseOrganizationStructureService{

    private static RVideoService sInstance;

    public static RVideoService getInstance() {
        if (sInstance == null) {
            sInstance = new RVideoService();
        }
        return sInstance;
    }

    /**
     * The action sent is "getVideoByCondition", not the method name, so searching for one name
     * will not find the other.
     */
    public void getVideoList(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition", condition);
        execute("getVideoByCondition", jsonObject, callback);
    }

    /**
     * Only the id is sent; unlike the condition-based calls there is no condition object.
     */
    public void getVideoInfo(String videoId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", videoId);
        execute("getVideoInfo", jsonObject, callback);
    }

    public void getVideoTestPaperByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition", condition);
        execute("getVideoTestPaperByCondition", jsonObject, callback);
    }

    public void startPlayVideo(String videoId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        execute("startPlayVideo", jsonObject, callback);
    }

    /**
     * The caller's row is sent under "row" beside videoId. The class keeps no link to any earlier
     * startPlayVideo call, so pairing the two is up to the caller.
     */
    public void stopPlayVideo(String videoId, JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        jsonObject.put("row", row);
        execute("stopPlayVideo", jsonObject, callback);
    }

}
