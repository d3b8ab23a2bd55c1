/*
 * Sends a condition query for external contacts through the shared RExternalContactsService
 * instance and reports the outcome to a GetExternalContactsListener. On success the callback
 * accepts either a bare JSON array or an object whose "Rows" field holds the array, and hands the
 * listener a list parsed with Gson. If issuing the request throws a JSONException or
 * UnsupportedEncodingException, the catch only prints the stack trace.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.common.data.M_ExternalContactInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RExternalContactsService;
import com.cytenor.medical.company.listener.GetExternalContactsListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes start, error and finish to the listener unchanged and parses only the success body.
 */
public class M_ExternalContactsModelImpl implements M_ExternalContactsModel {

    @Override
    public void getExternalContactsByCondition(JSONObject jsonObject, final GetExternalContactsListener listener) {
        try {
            RExternalContactsService.getInstance().getExternalContactsByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    Gson gson = new Gson();
                    // The contacts come as a bare array or as a paged object with "Rows".
                    String rows = data;
                    // For an object body, "Rows" is read as text, and a missing key falls back to
                    // "[]". For example, {"Total":0} becomes "[]" and then an empty list.
                    if (RUtils.getJSONType(data) == RUtils.JSON_TYPE.JSON_TYPE_OBJECT) {
                        rows = new JSONObject(data).optString("Rows", "[]");
                    }
                    // Starts empty, so a body that is neither an array nor an object whose "Rows"
                    // is an array still reaches the listener as an empty list.
                    ArrayList<M_ExternalContactInfo> externalContactInfos = new ArrayList<>();
                    if (RUtils.getJSONType(rows) == RUtils.JSON_TYPE.JSON_TYPE_ARRAY) {
                        // The TypeToken keeps the generic element type, so Gson builds
                        // M_ExternalContactInfo objects instead of untyped maps.
                        externalContactInfos = gson.fromJson(rows, new TypeToken<ArrayList<M_ExternalContactInfo>>(){}.getType());
                    }
                    listener.onGetExternalContactsListener(externalContactInfos);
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
            // Nothing is sent to the listener here, so a request that fails before it is issued
            // only leaves a printed trace.
            e.printStackTrace();
        }
    }
}
