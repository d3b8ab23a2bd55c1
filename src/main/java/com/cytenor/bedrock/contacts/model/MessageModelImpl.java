/*
 * Sends five verify-apply requests to the RVerifyApplyService singleton and maps each reply onto
 * one MessageListener. Each method wraps its call in an anonymous ServiceCallback that passes
 * start, error and finish straight through. Sending, answering, deleting and modifying report
 * success with no data. All five report to the same listener type, so a caller tells the outcomes
 * apart only by which success method fires; onStart, onError and onFinish look the same for every
 * request. A checked exception thrown while starting a request is printed and swallowed, and the
 * listener then hears nothing.
 */
package com.cytenor.bedrock.contacts.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.NewVerifyMsgInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.message.RVerifyApplyService;
import com.cytenor.bedrock.contacts.listener.MessageListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verify applies through RVerifyApplyService. Each call forwards start, error and finish to its
 * listener; only the query parses its answer, into NewVerifyMsgInfo rows.
 */
public class MessageModelImpl implements MessageModel {
    /**
     * Shared by every callback of this instance; only the query reply is parsed with it.
     */
    private Gson gson = new Gson();

    @Override
    public void sendVerifyApply(JSONObject entities, final MessageListener listener) {
        try {
            RVerifyApplyService.getIntstance().sendVerifyApply(entities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    // The reply body is ignored, so the caller learns only that the apply was
                    // accepted, not any id for it.
                    listener.sendVerifyApplySuccess();
                }

                @Override
                public void onServiceError(String methodName, int e, String error) {
                    listener.onError(error);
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
    public void receiveVerifyApply(String applyId, int status, final MessageListener listener) {
        try {
            RVerifyApplyService.getIntstance().receiveVerifyApply(applyId, status, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    listener.receiveVerifyApplySuccess();
                }

                @Override
                public void onServiceError(String methodName, int e, String error) {
                    listener.onError(error);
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
    public void getVerifyApplyByCondition(JSONObject jsonObject, final MessageListener listener) {
        try {
            RVerifyApplyService.getIntstance().getVerifyApplyByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    // Gson turns the JSON array into NewVerifyMsgInfo rows, so an array of two
                    // objects gives a list of size 2. A body that is not a JSON array throws
                    // inside this callback, before the listener hears of success.
                    ArrayList<NewVerifyMsgInfo> result = gson.fromJson(t, new TypeToken<ArrayList<NewVerifyMsgInfo>>() {
                    }.getType());
                    // An empty body is reported as an empty list.
                    if (result == null)
                        result = new ArrayList<>();
                    // The listener always gets a non-null list, so a screen can show an empty
                    // state from isEmpty() alone.
                    listener.getVerifyApplyByConditionSuccess(result);
                }

                @Override
                public void onServiceError(String methodName, int e, String error) {
                    listener.onError(error);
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
    public void deleteVerifyApply(String applyId, final MessageListener listener) {
        try {
            RVerifyApplyService.getIntstance().deleteVerfifyApply(applyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    // Only the arrival of a reply is reported; its body and status code are
                    // dropped.
                    listener.deleteVerifyApplySuccess();
                }

                @Override
                public void onServiceError(String methodName, int e, String error) {
                    listener.onError(error);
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
    public void modifyVerifyApply(JSONArray applyIds, JSONObject status, final MessageListener listener) {
        try {
            RVerifyApplyService.getIntstance().modifyVerifyApply(applyIds, status, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    // Success here fires onModifyVerifyApplyListener, not a method ending in
                    // Success as in the other four requests.
                    listener.onModifyVerifyApplyListener();
                }

                @Override
                public void onServiceError(String methodName, int e, String error) {
                    listener.onError(error);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            // A failure to start the request never reaches the listener, so neither onError nor
            // onFinish follows.
            e.printStackTrace();
        }
    }
}
