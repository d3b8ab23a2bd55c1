/*
 * Requests a temporary token from RUserService with a JSON condition and reports the outcome to an
 * OnGetTempTokenListener.
 */
package com.cytenor.bedrock.common.model;

import com.cytenor.bedrock.common.listener.OnGetTempTokenListener;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.user.RUserService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTempTokenModelImpl implements GetTempTokenModel {
    @Override
    public void GetTempToken(JSONObject condition, final OnGetTempTokenListener listener) {
        try {
            RUserService.getInstance().getTempToken(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int statusCode, String content) throws JSONException {
                    // The whole reply body is passed through unparsed as the token string.
                    listener.onSuccess(content);
                }

                @Override
                public void onServiceError(String result, int errorName, String errorInfo) {
                    // Failures forward only errorInfo. Start and finish are not forwarded, and
                    // request exceptions are only printed, so in that case the listener hears
                    // nothing.
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
