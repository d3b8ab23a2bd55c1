/*
 * Wraps each message-apply and chat AV operation as one asynchronous call on the
 * RMessageApplyService singleton and relays the outcome to the caller's listener, with onError
 * carrying the service's error text. Several success paths also write shared state into the
 * GlobalData singleton: roomNum, chatAVId, chatRoomId and the messageApplyInfo list. Code that
 * reads those fields later sees whatever the most recent completed call left there. A
 * JSONException or UnsupportedEncodingException thrown while a request is being started is only
 * printed, and no listener method is called for that request.
 */
package com.cytenor.bedrock.chat.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.chat.listener.OnAddChatAvListener;
import com.cytenor.bedrock.chat.listener.OnGetMessageApplyListener;
import com.cytenor.bedrock.chat.listener.OnLiveApplyListener;
import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.MessageApplyInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.message.RMessageApplyService;
import com.vondear.rxtools.view.RxToast;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveApplyModelImpl implements LiveApplyModel {
    /**
     * Sends this user's answer to the apply receiveId with the given status. When status is 1,
     * TXRoomId and ChatAVId from the response are copied into GlobalData before
     * onProcessSuccess(status) is called. A body that fails to parse is only logged, and success
     * is still reported, with GlobalData keeping its earlier room values.
     */
    @Override
    public void processLiveApply(String receiveId, int status, final OnLiveApplyListener listener) {
        try {
            RMessageApplyService.getIntstance().receiveMessageApply(receiveId, status, new JSONObject(), new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int requestCode, String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The response is parsed for every status, but only status 1 reads the
                        // room fields, so an answer with any other status leaves roomNum and
                        // chatAVId untouched.
                        if (status == 1) {
                            GlobalData.getInstace().roomNum = jsonObject.getInt("TXRoomId");
                            GlobalData.getInstace().chatAVId = jsonObject.getString("ChatAVId");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onProcessSuccess(status);
                }

                @Override
                public void onServiceError(String methodName, int errorCode, String errorInfo) {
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

    /**
     * Opens an apply to one peer in chatRoomId. The body has the form {"Rows":[{ReceiverPeerId,
     * ReceiverPeerTXId, SenderPeerId, SenderPeerTXId}]}, with the sender ids taken from
     * GlobalData's current user, so a user must be set before this call.
     */
    @Override
    public void sendLiveApply(String peerId, String peerTxId, String chatRoomId, int chatAvType, final OnLiveApplyListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonObject.put("ReceiverPeerId", peerId);
            jsonObject.put("ReceiverPeerTXId", peerTxId);
            jsonObject.put("SenderPeerId", GlobalData.getInstace().user.getId());
            jsonObject.put("SenderPeerTXId", GlobalData.getInstace().user.getTXUserId());
            jsonArray.put(jsonObject);

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("Rows", jsonArray);

            RMessageApplyService.getIntstance().sendMessageApply(chatRoomId, chatAvType, jsonObject1, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int requestCode, String result) {
                    // The response is read as a JSON array of MessageApplyInfo, and that list
                    // replaces GlobalData.messageApplyInfo.
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<MessageApplyInfo>>() {
                    }.getType();
                    // chatRoomId and the list are stored before the result is checked, so even a
                    // send that reports failure overwrites the previous global apply state.
                    GlobalData.getInstace().chatRoomId = chatRoomId;
                    GlobalData.getInstace().messageApplyInfo = gson.fromJson(result, type);
                    if (GlobalData.getInstace().messageApplyInfo != null) {
                        // Each returned entry is stamped with the room id passed in, so later
                        // readers of a single entry know its room.
                        for (MessageApplyInfo message : GlobalData.getInstace().messageApplyInfo) {
                            message.setChatRoomId(chatRoomId);
                        }
                    }
                    // Success needs at least one returned entry. A null or empty list shows an
                    // error toast instead, and then the listener hears neither onSendSuccess nor
                    // onError.
                    if (GlobalData.getInstace().messageApplyInfo != null && GlobalData.getInstace().messageApplyInfo.size() > 0) {
                        listener.onSendSuccess();
                    } else {
                        RxToast.error("发起实时对讲失败");
                    }
                }

                @Override
                public void onServiceError(String methodName, int errorCode, String errorInfo) {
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

    /**
     * Closes the apply in chatRoomId with an empty JSON body. The response is ignored, and any
     * service success becomes onCloseSuccess.
     */
    @Override
    public void closeLiveApply(String chatRoomId, int applyType, final OnLiveApplyListener listener) {
        try {
            RMessageApplyService.getIntstance().closeMessageApply(chatRoomId, applyType, new JSONObject(), new ServiceCallback() {

                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int requestCode, String result) {
                    listener.onCloseSuccess();
                }

                @Override
                public void onServiceError(String methodName, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one apply by id. The request is {"Id": id, "_filter": {"showUser":1, "showChatAV":1}},
     * and the result replaces GlobalData.messageApplyInfo.
     */
    @Override
    public void getLiveApply(String messageApplyId, final OnLiveApplyListener listener) {
        String _filter = "m.Id='" + messageApplyId + "'";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Id", messageApplyId);


            JSONObject _filterJson = new JSONObject();
            _filterJson.put("showUser", 1);
            _filterJson.put("showChatAV", 1);

            jsonObject.put("_filter", _filterJson);
            RMessageApplyService.getIntstance().getMessageApply(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int requestCode, String result) throws JSONException {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<MessageApplyInfo>>() {
                    }.getType();
                    GlobalData.getInstace().messageApplyInfo = gson.fromJson(result, type);
                    // The same body is parsed a second time as a raw JSONArray, because the room
                    // fields are read straight from the first JSON object rather than from the
                    // typed list.
                    JSONArray jsonArray = new JSONArray(result);
                    // Only the first entry counts. Room fields are stored only when that entry has
                    // applyType 3 and state 1.
                    if (jsonArray.length() > 0 && GlobalData.getInstace().messageApplyInfo.get(0).getApplyType() == 3 && GlobalData.getInstace().messageApplyInfo.get(0).getState() == 1) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        GlobalData.getInstace().roomNum = jsonObject.getInt("TXRoomId");
                        GlobalData.getInstace().chatAVId = jsonObject.getString("ChatAVId");
                    }
                    // onGetSuccess fires only when the first entry's state is neither 3 nor 4. For
                    // example, state 4 or an empty array produces no callback at all.
                    if (jsonArray.length() > 0 && (GlobalData.getInstace().messageApplyInfo.get(0).getState() != 3 && GlobalData.getInstace().messageApplyInfo.get(0).getState() != 4)) {
                        listener.onGetSuccess();
                    }
                }

                @Override
                public void onServiceError(String methodName, int errorCode, String errorInfo) {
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

    /**
     * Ends the chat AV session chatAVId and passes closeUedrId through unchanged. The response
     * body is ignored, and success becomes onCloseAVSuccess.
     */
    @Override
    public void closeLive(String chatAVId, String closeUedrId, final OnLiveApplyListener listener) {
        try {
            RMessageApplyService.getIntstance().closeChatAV(chatAVId, closeUedrId, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int requestCode, String result) {
                    listener.onCloseAVSuccess();
                }

                @Override
                public void onServiceError(String methodName, int errorCode, String errorInfo) {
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


    /**
     * Sends the notice for chatRoomId and applyType. A successful reply is dropped, so the
     * listener only ever hears about errors.
     */
    @Override
    public void sendMessageApplyNotice(String chatRoomId, int applyType, final BaseListener listener) {
        try {
            RMessageApplyService.getIntstance().sendChatAVApplyNotice(chatRoomId, applyType, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int requestCode, String result) {

                }

                @Override
                public void onServiceError(String methodName, int errorCode, String errorInfo) {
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

    /**
     * Runs a caller-built query and passes the parsed list straight to the listener without a null
     * check. Unlike getLiveApply, it writes nothing to GlobalData.
     */
    @Override
    public void getMessageApply(JSONObject jsonObject, final OnGetMessageApplyListener listener) {
        try {
            RMessageApplyService.getIntstance().getMessageApply(jsonObject, new ServiceCallback() {
                public void onServiceStart() {

                }

                public void onMainSuccess(int requestCode, String content) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<MessageApplyInfo>>() {
                    }.getType();
                    List<MessageApplyInfo> messageApplyInfo = gson.fromJson(content, type);
                    listener.onGetMessageApplyListener(messageApplyInfo);
                }


                public void onServiceError(String methodName, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }


                public void onFinish() {

                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other methods here, this one forwards the service's start and finish events to
     * the listener, so the caller can show and hide progress.
     */
    @Override
    public void addChatAV(String messageApplyId, final OnAddChatAvListener listener) {
        try {
            RMessageApplyService.getIntstance().addChatAV(messageApplyId, new ServiceCallback() {

                public void onServiceStart() {
                    listener.onStart();
                }

                public void onMainSuccess(int requestCode, String result) {
                    try {
                        // The room fields are stored unconditionally. If parsing fails it is only
                        // logged, and OnAddChatAvListener is still called with the older
                        // GlobalData values.
                        JSONObject jsonObject = new JSONObject(result);
                        GlobalData.getInstace().roomNum = jsonObject.getInt("TXRoomId");
                        GlobalData.getInstace().chatAVId = jsonObject.getString("ChatAVId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.OnAddChatAvListener();
                }


                public void onServiceError(String methodName, int errorCode, String errorInfo) {
                    listener.onError(errorInfo);
                }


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
