package com.cytenor.bedrock.common.data;

import android.content.Context;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.chat.listener.GetTxGroupListener;
import com.cytenor.bedrock.common.global.TxGroupProfileHelper;
import com.cytenor.bedrock.common.global.TxUserProfileHelper;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.adapter.ConversationAdapter;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.vondear.rxtools.RxTool;

import java.util.List;
import java.util.Map;

/**
 * 会话，包括C2C和Group两大类。
 */
public class NormalConversation extends Conversation{
    /**
     * Wraps one TIM conversation plus the latest message shown for it; lastMessage stays null
     * until set.
     */
    private TIMConversation conversation;
    private Message lastMessage;

    public Message getLastMessage() {
        return lastMessage;
    }

    public NormalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        // type and identify are copied once here, while getType() reads the wrapped conversation
        // on each call.
        type = conversation.getType();
        identify = conversation.getPeer();
        // Initial peer type is 2 for groups and 1 for every other conversation type; getPeerType()
        // may later replace it from group custom data.
        if(type == TIMConversationType.Group){
            setPeerType(2);
        }else{
            setPeerType(1);
        }
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public void getAvatar(CircleImageView imageView, final ConversationAdapter.GetTxUserFaceImageCallBack getTxUserFaceImageCallBack) {
        final CircleImageView finalImageView = imageView;
        switch (type){
            case C2C:
                finalImageView.setTag(null);
                getFaceImage(new ConversationAdapter.GetTxUserFaceImageCallBack() {
                    @Override
                    public void getFaceImageSuccess(String FaceImage, boolean isNeedRefresh) {
                        String headPath = RUtils.filerEmpty(FaceImage);
                        RUtils.setSmallHead(RxTool.getContext(), finalImageView, headPath);
                        getTxUserFaceImageCallBack.getFaceImageSuccess(headPath, isNeedRefresh);
                    }
                });
                break;
            case Group:
                finalImageView.setTag(null);
                // The group icon is set first so it stays when no profile or PeerId exists;
                // PeerType then picks 2 group, 3 project, 4 or 5 department icon.
                finalImageView.setImageResource(R.mipmap.group_chat_icon);
                TIMGroupDetailInfo timGroupDetailInfo = TxGroupProfileHelper.getInstace().getTxGroupProfile(conversation);
                if(timGroupDetailInfo != null){
                    Map<String, byte[]> customInfo = timGroupDetailInfo.getCustom();
                    String peerType = "";
                    if(customInfo.containsKey("PeerType")){
                        peerType = new String(customInfo.get("PeerType"));
                    }
                    if(customInfo.containsKey("PeerId"))
                        peerId = new String(customInfo.get("PeerId"));
                    final String FinalPeerType = peerType;
                    final String FinalPeerId = peerId;
                    // Once PeerId is non-empty, PeerType must hold a decimal integer, or
                    // Integer.parseInt throws.
                    if(!RUtils.isEmpty(FinalPeerId)) {
                        if(Integer.parseInt(FinalPeerType) == 2){
                            finalImageView.setImageResource(R.mipmap.group_chat_icon);
                        }else if(Integer.parseInt(FinalPeerType) == 4||Integer.parseInt(FinalPeerType) == 5){
                            finalImageView.setImageResource(R.mipmap.department_chat_icon);
                        }else if(Integer.parseInt(FinalPeerType) == 3){
                            finalImageView.setImageResource(R.mipmap.project_chat_icon);
                        }
                    }
                }
                // Group avatars always answer at once with an empty path and no refresh.
                getTxUserFaceImageCallBack.getFaceImageSuccess("", false);
                break;
            // Other conversation types leave the image as it is and never call the callback.
            default:
                break;
        }
    }

    @Override
    public void navToDetail(Context context) {
        // Marks messages up to lastMessage as read before opening the chat.
        readAllMessage();
        ChatActivity.navToChat(context, identify, type);
    }

    @Override
    public String getLastMessageSummary() {
        String content = "";
        // No last message yields an empty summary.
        if(lastMessage == null){
            return content;
        }
        String name = "";
         // Group tips are checked before the conversation type, so they get the fixed label
         // whatever the type; types other than C2C and Group otherwise return an empty string.
         if (lastMessage instanceof GroupTipMessage){
             content = "[群消息提示]";
         }else if (this.type == TIMConversationType.C2C){
            content = lastMessage.getSummary();
        }else if (this.type == TIMConversationType.Group){
            if (lastMessage instanceof CustomMessage){
                CustomMessage cosMsg = (CustomMessage)lastMessage;
                // Custom TIPS messages in groups show their summary without a sender prefix.
                if (cosMsg.getType() == CustomMessage.Type.TIPS){
                    content = lastMessage.getSummary();
                    return content;
                }
            }
            if (lastMessage.getMessage().isSelf()){
                name = "我: ";

            }else {
                // The sender name comes from the first entry of getInfoList(), then falls back to
                // the sender profile's nickname; ": " is added only to a non-empty name, so an
                // unknown sender shows the bare summary.
                if (getInfoList() != null && getInfoList().size() > 0){
                    TIMGroupMemberInfo member = (TIMGroupMemberInfo) getInfoList().get(0);
                    name = TxGroupProfileHelper.getInstace().getSenderName(member);
                    if (!RUtils.isEmpty(name)){
                        name = name + ": ";
                    }
                }
                if (RUtils.isEmpty(name) && lastMessage.getMessage().getSenderProfile() != null){
                    name = lastMessage.getMessage().getSenderProfile().getNickName();
                    if (!RUtils.isEmpty(name)){
                        name = name + ": ";
                    }
                }
            }
            content = name + lastMessage.getSummary();
        }
        return content;
    }

    @Override
    public String getName() {
        if(type == TIMConversationType.Group){
            // Recomputed on every call, overwriting the name field.
            name = TxGroupProfileHelper.getInstace().getGroupName(conversation);
        }else {
            name = TxUserProfileHelper.getInstace().getMessageUserName(conversation);
        }
        return name;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void getFaceImage(final ConversationAdapter.GetTxUserFaceImageCallBack callBack) {
        final ConversationAdapter.GetTxUserFaceImageCallBack finalCallBack = callBack;
        TIMUserProfile timUserProfile = TxUserProfileHelper.getInstace().getMessageUserProfile(conversation);

        // A cached profile answers at once with isNeedRefresh false; otherwise the profile is
        // fetched and the answer comes later with true.
        if(timUserProfile != null){
            setFaceImage(timUserProfile.getFaceUrl());
            finalCallBack.getFaceImageSuccess(timUserProfile.getFaceUrl(), false);
        }else {
            TxUserProfileHelper.getInstace().getTIMUserProfile(conversation, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    // On failure the caller gets a null face URL.
                    finalCallBack.getFaceImageSuccess(null, true);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    TIMUserProfile timUserProfile = TxUserProfileHelper.getInstace().getMessageUserProfile(conversation);
                    // If the profile is still missing after the fetch, the callback is never
                    // called.
                    if(timUserProfile != null){
                        finalCallBack.getFaceImageSuccess(timUserProfile.getFaceUrl(), true);
                        setFaceImage(timUserProfile.getFaceUrl());
                    }
                }
            });
        }
    }

    @Override
    public void getName(final ConversationAdapter.GetTxUserNameCallBack callBack) {
        String place_title_name = getName();
        final ConversationAdapter.GetTxUserNameCallBack finalCallBack = callBack;
        // A non-empty cached name answers synchronously with false; an empty one starts an async
        // lookup answered with true.
        if(!RUtils.isEmpty(place_title_name)){
            callBack.getNameSuccess(place_title_name, false);
        }else {
            if(type == TIMConversationType.Group){
                TxGroupProfileHelper.getInstace().getGroupName(conversation, new GetTxGroupListener() {
                    @Override
                    public void getGroupName(String name) {
                        finalCallBack.getNameSuccess(name, true);
                    }
                });
            }else {
                TxUserProfileHelper.getInstace().getTIMUserProfile(conversation, new TIMValueCallBack<List<TIMUserProfile>>() {
                    // A failed user lookup leaves the callback uncalled.
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        finalCallBack.getNameSuccess(getName(), true);
                    }
                });
            }
        }
    }

    @Override
    public long getUnreadNum() {
        // A null conversation counts as zero unread messages.
        return conversation == null ? 0 : conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        // Does nothing unless both a conversation and a last message are present.
        if(conversation != null && lastMessage != null){
            conversation.setReadMessage(lastMessage.getMessage());
        }
    }

    @Override
    public long getLastMessageTime() {
        // Returns 0 when no last message is set.
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public TIMConversationType getType() {
        return conversation.getType();
    }

    @Override
    public int getPeerType() {
        // Reads group custom data for any conversation type; without a group profile, the value
        // from the constructor or an earlier call is returned. This also refreshes peerId.
        TIMGroupDetailInfo timGroupDetailInfo = TxGroupProfileHelper.getInstace().getTxGroupProfile(conversation);
        if(timGroupDetailInfo != null){
            Map<String, byte[]> customInfo = timGroupDetailInfo.getCustom();
            if(customInfo.containsKey("PeerType")){
                peerType = Integer.parseInt(new String(customInfo.get("PeerType")));
            }
            if(customInfo.containsKey("PeerId"))
                peerId = new String(customInfo.get("PeerId"));
        }
        return peerType;
    }

    @Override
    public String getPeerId() {
        // Groups read PeerId from group custom data, others read Tag_Profile_Custom_PeerId from
        // the user profile; if neither is found, the previously stored peerId is returned
        // unchanged.
        if(getType() == TIMConversationType.Group){
            TIMGroupDetailInfo timGroupDetailInfo = TxGroupProfileHelper.getInstace().getTxGroupProfile(conversation);
            if(timGroupDetailInfo != null){
                Map<String, byte[]> customInfo = timGroupDetailInfo.getCustom();
                if(customInfo.containsKey("PeerType")){
                    peerType = Integer.parseInt(new String(customInfo.get("PeerType")));
                }
                if(customInfo.containsKey("PeerId"))
                    peerId = new String(customInfo.get("PeerId"));
            }
        }else {
            TIMUserProfile timUserProfile = TxUserProfileHelper.getInstace().getMessageUserProfile(getConversation());
            if(timUserProfile != null){
                Map<String, byte[]> customInfo = timUserProfile.getCustomInfo();
                if(customInfo.containsKey("Tag_Profile_Custom_PeerId")){
                    peerId = new String(customInfo.get("Tag_Profile_Custom_PeerId"));
                }
            }
        }
        return peerId;
    }
}
