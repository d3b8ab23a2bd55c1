/*
 * Implements contact operations by forwarding each request to the RContactsService singleton and
 * turning its ServiceCallback events into listener calls, with start, error and finish passed
 * straight through. The condition query also keeps the shared GlobalData friend list in step: it
 * replaces a single entry when exactly one contact comes back and rebuilds the whole list
 * otherwise. JSON and encoding exceptions raised while issuing a request are only printed, so this
 * code reports nothing to the listener for them.
 */
package com.cytenor.bedrock.contacts.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.user.RContactsService;
import com.cytenor.bedrock.contacts.listener.GetContactsByConditionListener;
import com.cytenor.bedrock.contacts.listener.ModifyContactsListener;
import com.vondear.rxtools.RxLogTool;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsModelImpl implements ContactsModel {
    /**
     * Used by the condition query to parse the response body into a FriendInfo list.
     */
    private Gson gson = new Gson();

    @Override
    public void getContactsByCondition(JSONObject condition, final GetContactsByConditionListener listener) {
        try {
            RContactsService.getInstance().getContactsByCondition(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    // The body is parsed as a JSON array of FriendInfo; a body that is JSON null
                    // yields null here.
                    ArrayList<FriendInfo> result = gson.fromJson(t, new TypeToken<ArrayList<FriendInfo>>() {
                    }.getType());
                    // With a null result the shared cache is left as it was and the listener gets
                    // no success call.
                    if (result!=null) {
                        // Creates the shared list lazily so the updates below never meet a null
                        // list.
                        if(GlobalData.getInstace().myFriendList==null)
                            GlobalData.getInstace().myFriendList = new ArrayList<>();
                        // 单个结果时只替换该联系人，否则整体刷新
                        if(result.size()==1){
                            // Example: a refresh returning only contact C finds C's cached entry
                            // by contactId, removes it and appends the fresh copy, so C ends up
                            // last in the list; if C was not cached, remove finds nothing and C is
                            // simply added.
                            FriendInfo friendInfo = GlobalData.getInstace().getFriendById(result.get(0).getContactId());
                            int index = GlobalData.getInstace().myFriendList.indexOf(friendInfo);
                            GlobalData.getInstace().myFriendList.remove(friendInfo);
                            GlobalData.getInstace().myFriendList.addAll(result);
                        }else {
                            // Any other size, zero included, replaces the whole cache, so an empty
                            // result empties the shared friend list.
                            GlobalData.getInstace().myFriendList.clear();
                            GlobalData.getInstace().myFriendList.addAll(result);
                        }
                        // The listener gets the freshly parsed list, not the shared cache list.
                        listener.getContactsByConditionSuccess(result);
                    }

                }

                @Override
                public void onServiceError(String methodName, int e, String error) {
                    // Only the error text reaches the listener; the method name and error code are
                    // dropped.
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
    public void modifyContacts(String id, JSONObject row, final ModifyContactsListener listener) {
        try {
            RContactsService.getInstance().modifyContacts(id, row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String t) {
                    // The response body is only logged; the listener gets no data and the friend
                    // cache is not touched.
                    RxLogTool.e("修改成功"+t);
                    listener.modifyContactsSuccess();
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
