/*
 * Implements ChatMessageModel by building JSON request bodies, calling the RChatMessageService or
 * RNoticeService singletons, and translating each ServiceCallback into calls on the caller's
 * listener. Results that carry chat rooms are parsed with Gson into ArrayList<ChatRoom>.
 * getChatRoomAndSendChatMessage chains a room lookup into sendChatMessage and keeps a flag so the
 * listener sees one finish for the whole chain. When building a request or starting a service call
 * throws JSONException or UnsupportedEncodingException, the exception is printed and not passed to
 * the listener.
 */
package com.cytenor.bedrock.chat.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.chat.listener.ChatRoomSettingListener;
import com.cytenor.bedrock.chat.listener.GetChatRoomListener;
import com.cytenor.bedrock.chat.listener.GetTopChatsListener;
import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.ChatRoom;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.message.RChatMessageService;
import com.cytenor.bedrock.common.service.organizationstructure.RNoticeService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageModelImpl implements ChatMessageModel {
    @Override
    public void getChatRoom(int peerType, String peerId, String peerTxId, final GetChatRoomListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PeerType", peerType);
            jsonObject.put("PeerId", peerId);
            jsonObject.put("PeerTXId", peerTxId);
            RChatMessageService.getIntstance().getChatRoom(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int reqId, String result) throws JSONException {
                    Gson gson = new Gson();
                    // Gson returns null for an empty result string, which the check below handles
                    // the same way as an empty list.
                    ArrayList<ChatRoom> chatRooms = gson.fromJson(result, new TypeToken<ArrayList<ChatRoom>>(){}.getType());
                    if (chatRooms != null && chatRooms.size() > 0) {
                        ChatRoom chatRoom = chatRooms.get(0);
                        listener.GetChatRoomListener(chatRoom.getId());
                    } else {
                        listener.GetChatRoomListener("");
                    }
                }

                @Override
                public void onServiceError(String reqId, int errorCode, String errorMessage) {
                    listener.onError(errorMessage);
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

    @Override
    public void sendChatMessage(String chatRoomId, JSONObject jsonObject, BaseListener listener) {
        try {
            // Start from the send is not forwarded; success, error and finish reach the listener.
            RChatMessageService.getIntstance().sendChatMessage(chatRoomId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int reqId, String result) throws JSONException {
                    listener.onSuccess();
                }

                @Override
                public void onServiceError(String reqId, int errorCode, String errorMessage) {
                    listener.onError(errorMessage);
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

    @Override
    public void getChatRoomAndSendChatMessage(int peerType, String peerId, String peerTxId, final JSONObject jsonObject, final BaseListener listener) {
        try {
            // Kept separate from jsonObject so that the message body passed to sendChatMessage
            // holds no lookup fields.
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("PeerType", peerType);
            jsonObject1.put("PeerId", peerId);
            jsonObject1.put("PeerTXId", peerTxId);
            RChatMessageService.getIntstance().getChatRoom(jsonObject1, new ServiceCallback() {
                // Set once the send has been handed off. It suppresses the lookup's onFinish only
                // if onMainSuccess runs before onFinish on this callback.
                private boolean sending;

                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int reqId, String result) throws JSONException {
                    Gson gson = new Gson();
                    ArrayList<ChatRoom> chatRooms = gson.fromJson(result, new TypeToken<ArrayList<ChatRoom>>(){}.getType());
                    // When no room is found, the message is not sent, and the listener gets an
                    // error followed by onFinish.
                    if (chatRooms != null && chatRooms.size() > 0) {
                        ChatRoom chatRoom = chatRooms.get(0);
                        // This nested send reports its own onFinish, so the lookup's onFinish is
                        // not passed on.
                        sending = true;
                        sendChatMessage(chatRoom.getId(), jsonObject, listener);
                    } else {
                        listener.onError("未获取到任何数据！");
                    }
                }

                @Override
                public void onServiceError(String reqId, int errorCode, String errorMessage) {
                    // A failed lookup never sets sending, so the listener gets onError and then
                    // this callback's onFinish.
                    listener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    if (!sending) {
                        listener.onFinish();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendReadingRemind(JSONObject jsonObject, final BaseListener listener) {
        try {
            RChatMessageService.getIntstance().sendReadingRemind(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int reqId, String result) throws JSONException {
                    listener.onSuccess();
                }

                @Override
                public void onServiceError(String reqId, int errorCode, String errorMessage) {
                    listener.onError(errorMessage);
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

    @Override
    public void sendReadingRemindByCondition(String id, JSONObject conditionObject, JSONObject jsonObject, final BaseListener listener) {
        try {
            RNoticeService.getInstance().sendReadingRemindByCondition(id, conditionObject, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String result) throws JSONException {
                    listener.onSuccess();
                }

                @Override
                public void onServiceError(String reqId, int errorCode, String errorMessage) {
                    listener.onError(errorMessage);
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

    @Override
    public void setChatRoomSetting(JSONObject jsonObject, final ChatRoomSettingListener listener) {
        try {
            RChatMessageService.getIntstance().setChatRoomSetting(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String result) throws JSONException {
                    listener.onChatRoomSettingListener(result);
                }

                @Override
                public void onServiceError(String reqId, int errorCode, String errorMessage) {
                    listener.onError(errorMessage);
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

    @Override
    public void getTopChats(final GetTopChatsListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            RChatMessageService.getIntstance().getChatRoomSettingByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String result) throws JSONException {
                    Gson gson = new Gson();
                    // Gson yields null for an empty result string, so on success the listener may
                    // receive null, while the error path below always passes a non-null list.
                    ArrayList<ChatRoom> chatRooms = gson.fromJson(result, new TypeToken<ArrayList<ChatRoom>>(){}.getType());
                    listener.onGetTopChatsListener(chatRooms);
                }

                @Override
                public void onServiceError(String reqId, int errorCode, String errorMessage) {
                    // A service error is reported as an empty list rather than through onError, so
                    // to the listener a failure looks the same as having no top chats. onFinish
                    // still follows.
                    listener.onGetTopChatsListener(new ArrayList<>());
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
