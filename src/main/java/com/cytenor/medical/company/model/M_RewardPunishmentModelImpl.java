/*
 * Wraps the RRewardPunishmentService requests for reward and punishment records: condition search,
 * single fetch, revoke and publish, all reporting to one RewardPunishmentListener. Search and
 * fetch parse the body with the shared Gson. Each accepts a bare array or a paged object with
 * "Rows", and fetch also accepts a plain object. Revoke and publish report success without reading
 * the body. Checked exceptions raised while issuing a request are caught and only printed.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.common.data.M_ReWardsInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RRewardPunishmentService;
import com.cytenor.medical.company.listener.RewardPunishmentListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call passes start, error and finish to the one listener unchanged; only the two fetches
 * parse their success body.
 */
public class M_RewardPunishmentModelImpl implements M_RewardPunishmentModel {
    /**
     * One Gson instance is reused by the search and single-fetch callbacks.
     */
    private Gson mGson = new Gson();

    @Override
    public void getRewardPunishmentByCondition(JSONObject jsonObject, final RewardPunishmentListener listener) {
        try {
            RRewardPunishmentService.getInstance().getRewardPunishmentByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The records come as a bare array or as a paged object with "Rows".
                    String rows = data;
                    if (RUtils.getJSONType(data) == RUtils.JSON_TYPE.JSON_TYPE_OBJECT) {
                        // A paged object gives its "Rows" text, and a missing key falls back to
                        // "[]". For example, {"Total":0} ends as an empty list rather than a parse
                        // of the whole object.
                        rows = new JSONObject(data).optString("Rows", "[]");
                    }
                    // Starts empty, so any body that does not resolve to an array still hands the
                    // listener an empty list.
                    ArrayList<M_ReWardsInfo> reWardsInfos = new ArrayList<>();
                    if (RUtils.getJSONType(rows) == RUtils.JSON_TYPE.JSON_TYPE_ARRAY) {
                        reWardsInfos = mGson.fromJson(rows, new TypeToken<ArrayList<M_ReWardsInfo>>(){}.getType());
                    }
                    listener.onGetRewardPunishmentsListener(reWardsInfos);
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRewardPunishmentInfo(String rewardPunishmentId, final RewardPunishmentListener listener) {
        try {
            RRewardPunishmentService.getInstance().getRewardPunishmentInfo(rewardPunishmentId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // One record, sent as an object or as the first row of an array or a page.
                    if (RUtils.getJSONType(data) == RUtils.JSON_TYPE.JSON_TYPE_OBJECT && new JSONObject(data).has("Rows")) {
                        // The page's rows replace the body, so the array step below picks the
                        // first record. A plain object without "Rows" skips both steps and is
                        // parsed whole.
                        data = new JSONObject(data).getString("Rows");
                    }
                    if (RUtils.getJSONType(data) == RUtils.JSON_TYPE.JSON_TYPE_ARRAY) {
                        JSONArray array = new JSONArray(data);
                        // An empty array, whether sent bare or as an empty page, returns here with
                        // no info callback.
                        if (array.length() == 0) {
                            return;
                        }
                        // The first element must be a JSON object. It is turned back into text so
                        // Gson can map it, and any further rows are ignored.
                        data = array.getJSONObject(0).toString();
                    }
                    M_ReWardsInfo reWardsInfo = mGson.fromJson(data, M_ReWardsInfo.class);
                    // Gson gives null for an empty or "null" body, and in that case the listener
                    // receives no info call.
                    if (reWardsInfo != null) {
                        listener.onGetRewardPunishmentInfoListener(reWardsInfo);
                    }
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void revokeRewardPunishment(String rewardPunishmentId, final RewardPunishmentListener listener) {
        try {
            // The body is not read. The listener only learns that the revoke succeeded.
            RRewardPunishmentService.getInstance().revokeRewardPunishment(rewardPunishmentId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.onRevokeRewardPunishmentListener();
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void publishRewardPunishment(String rewardPunishmentId, final RewardPunishmentListener listener) {
        try {
            // Works like the revoke request, but reports through
            // onPublishRewardPunishmentListener.
            RRewardPunishmentService.getInstance().publishRewardPunishment(rewardPunishmentId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.onPublishRewardPunishmentListener();
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
