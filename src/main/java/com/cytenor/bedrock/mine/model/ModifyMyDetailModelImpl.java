/*
 * Submits a user-info change through the shared RUserService instance and turns its
 * ServiceCallback events into OnModifyMeListener calls. On success the listener gets onFinish and
 * then onSuccess, while on a service error it gets onError and then onFinish, so each service path
 * closes the progress it opened with onStart.
 */
package com.cytenor.bedrock.mine.model;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.user.RUserService;
import com.cytenor.bedrock.mine.listener.OnModifyMeListener;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyMyDetailModelImpl implements ModifyMyDetailModel {
    public static final String TAG = ModifyMyDetailModelImpl.class.getSimpleName();

    /**
     * A JSONException or UnsupportedEncodingException thrown by the modifyUserInfo call itself is
     * reported with onError only; this method sends no onFinish for it, so a caller showing
     * progress must handle that case too.
     */
    @Override
    public void modifyUserInfo(JSONObject jsonObject, final OnModifyMeListener listener) {
        try {
            RUserService.getInstance().modifyUserInfo(jsonObject, new ServiceCallback() {
                @Override
                public void onMainSuccess(int statusCode, String value) {
                    listener.onFinish();
                    listener.onSuccess();
                }

                @Override
                public void onServiceError(String url, int statusCode, final String value) {
                    listener.onError(value);
                    listener.onFinish();
                }

                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                // Left empty because the success and error callbacks already send onFinish to the
                // listener.
                @Override
                public void onFinish() {
                }
            });
        } catch (JSONException e) {
            listener.onError(e.getMessage());
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            listener.onError(e.getMessage());
            e.printStackTrace();
        }
    }
}
