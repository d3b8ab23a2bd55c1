/*
 * Sends four contact requests to the RContactsService singleton: query the black list, add to it,
 * remove from it, and remove a contact. Each reply is turned into a listener call. Every method
 * passes an anonymous ServiceCallback, and only the query reads the reply body, parsing it with
 * the shared Gson. The other three report success with no data. Adding and contact removal report
 * to a RemoveContactsListener; the query and black-list removal report to a
 * GetBlackContactsByConditionListener. A JSONException or UnsupportedEncodingException thrown
 * while starting a request is printed and dropped, and the listener then gets no call for that
 * request.
 */
package com.cytenor.bedrock.contacts.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.BlackContactInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.user.RContactsService;
import com.cytenor.bedrock.contacts.listener.GetBlackContactsByConditionListener;
import com.cytenor.bedrock.contacts.listener.RemoveContactsListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Black list and contact removal through RContactsService. Each call forwards start, error and
 * finish to its listener; the callers update the cached friend list themselves.
 */
public class BlackContactsModelImpl implements BlackContactsModel {
    /**
     * One Gson instance serves every callback of this model, and it is used only to parse the
     * query reply.
     */
    private Gson gson = new Gson();

    @Override
    public void getBlackContactsByCondition(JSONObject condition, final GetBlackContactsByConditionListener listener) {
        try {
            RContactsService.getInstance().getBlackContactsByCondition(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    // The TypeToken keeps the element type, so Gson builds BlackContactInfo
                    // objects rather than maps. A body of "[]" gives an empty list, and malformed
                    // JSON throws inside this callback before the listener is told.
                    ArrayList<BlackContactInfo> result = gson.fromJson(t, new TypeToken<ArrayList<BlackContactInfo>>() {
                    }.getType());
                    // An empty body is reported as an empty list.
                    if (result == null)
                        result = new ArrayList<>();
                    // The listener always receives a non-null list, so it can test isEmpty()
                    // without a null check.
                    listener.getBlackContactsByConditionSuccess(result);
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
            // Reached only when the service call itself throws; none of onStart, onError or
            // onFinish is called for this request.
            e.printStackTrace();
        }
    }

    @Override
    public void addBlackContacts(JSONObject addBlackContactJSON, final RemoveContactsListener listener) {
        try {
            RContactsService.getInstance().addBlackContacts(addBlackContactJSON, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    // The status code and the body t are ignored, so success carries no data back
                    // to the caller.
                    listener.addBlackContactsSuccess();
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
    public void removeBlackContacts(String blackContactId, final GetBlackContactsByConditionListener listener) {
        try {
            // The result goes to removeBlackContactsSuccess on a
            // GetBlackContactsByConditionListener, the same listener type the query uses, not a
            // RemoveContactsListener.
            RContactsService.getInstance().removeBlackContacts(blackContactId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    // Any reply the service routes to onMainSuccess counts as done; the body is
                    // not checked.
                    listener.removeBlackContactsSuccess();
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
    public void removeContacts(String blackContactId, final RemoveContactsListener listener) {
        try {
            RContactsService.getInstance().removeContacts(blackContactId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    // As with adding, the reply body and status code are dropped, and only the
                    // arrival of a success is reported.
                    listener.removeContactsSuccess();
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
            // As in the other three methods, a request that fails to start never reaches the
            // listener, so no onFinish follows it.
            e.printStackTrace();
        }
    }
}
