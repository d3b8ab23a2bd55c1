/*
 * Base for one chat message in a list: subclasses supply showMessage, getSummary and save, while
 * this class binds the shared parts of the row around a Tencent IM TIMMessage. getBubbleView sets
 * the time, the description and the panels. For another user's message it then resolves the
 * sender's group name and avatar from cached data or through asynchronous IM requests, and it
 * returns the left or right bubble. It first tags the holder's sender view with the message. Each
 * callback checks that tag before touching views, so results that arrive after the holder is
 * rebound are dropped. setHasTime compares with a neighbouring message to decide whether the time
 * shows.
 */
package com.cytenor.bedrock.common.data;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cytenor.bedrock.chat.adapter.ChatAdapter;
import com.cytenor.bedrock.chat.listener.GotoUserInfoListener;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.TxGroupProfileHelper;
import com.cytenor.bedrock.common.global.TxUserProfileHelper;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.vondear.rxtools.RxTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天信息数据抽象接口
 */
public abstract class Message {
    protected final String TAG = "Message";


    /**
     * Avatar path for another user's message. It is reset to empty and recomputed on every bind of
     * the left side, and overwritten again when a profile callback arrives; it is never read back
     * in this class.
     */
    private String faceImage = "";

    public List<TIMGroupMemberInfo> getInfoList() {
        return mInfoList;
    }

    public void setInfoList(List<TIMGroupMemberInfo> infoList) {
        mInfoList = infoList;
    }

    /**
     * Cached group member infos used to find the sender's group name. The list starts empty, so
     * the first bind of a group message takes the request path; setInfoList lets a caller hand in
     * a shared list instead.
     */
    private List<TIMGroupMemberInfo> mInfoList = new ArrayList<>();
    /**
     * 腾讯IM Message
     */
    TIMMessage message;

    private ChatAdapter chatAdapter;
    /**
     * Receives avatar taps: gotoMineInfo for the own avatar and gotoUserInfo with the peer type
     * and id for others. It must be set before a tap, because the click handlers call it directly.
     */
    private GotoUserInfoListener gotoUserInfoListener;

    public TIMMessage getMessage(){
        return message;
    }
    /**
     * 消息内容展示
     * @param viewHolder 消息界面
     */
    public abstract void showMessage(final ChatAdapter.ViewHolder viewHolder, final Context context);

    public ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    public void setChatAdapter(ChatAdapter chatAdapter) {
        this.chatAdapter = chatAdapter;
    }

    public GotoUserInfoListener getGotoUserInfoListener() {
        return gotoUserInfoListener;
    }

    public void setGotoUserInfoListener(GotoUserInfoListener gotoUserInfoListener) {
        this.gotoUserInfoListener = gotoUserInfoListener;
    }

    /**
     * 获取消息预览
     * @return 预览
     */
    public abstract String getSummary();

    /**
     * 保存消息
     */
    public abstract void save();

    /**
     * 设置时间、头像、发送者等并返回消息气泡容器
     * @return 自己发送的返回右侧气泡，否则返回左侧气泡
     */
    public RelativeLayout getBubbleView(final ChatAdapter.ViewHolder viewHolder) {
        // The system-message view is hidden, and the time text is set even when hasTime hides it,
        // so a reused holder does not keep the previous row's values.
        viewHolder.systemMessage.setVisibility(View.GONE);
        viewHolder.time.setVisibility(hasTime?View.VISIBLE:View.GONE);
        viewHolder.time.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        showDesc(viewHolder);
        // This tag is the identity check used by the asynchronous callbacks below, so it must be
        // set before any request starts.
        viewHolder.sender.setTag(message);
        if (message.isSelf() ) {

            viewHolder.rightAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoUserInfoListener.gotoMineInfo();
                }
            });

            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            // The own avatar always comes from the global current user, not from the message's
            // profile, so it needs no request.
            RUtils.setSmallHead(RxTool.getContext(), viewHolder.rightAvatar, GlobalData.getInstace().user.getFaceImage());

            return viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            if (message.getConversation().getType() == TIMConversationType.Group){
                viewHolder.sender.setVisibility(View.VISIBLE);
                // Cached path: the sender is matched against the members by user id, and the first
                // matching member with a MemberName custom entry supplies the label, decoded with
                // the platform default charset. If no match has that key, the group profile
                // helper's sender name is shown.
                if (mInfoList!=null&&mInfoList.size()>0){
                    String name="";
                    for (TIMGroupMemberInfo memberInfo : mInfoList){
                        if (message.getSenderGroupMemberProfile().getUser().equals(memberInfo.getUser())){
                            Map<String,byte[]> map = memberInfo.getCustomInfo();
                            if (map.containsKey("MemberName")) {

                                name = new String(map.get("MemberName"));
                                break;
                            }
                        }

                    }
                    if (!RUtils.isEmpty(name))
                    viewHolder.sender.setText(name);
                    else
                        viewHolder.sender.setText(TxGroupProfileHelper.getInstace().getSenderName(message));

                }else {
                    // With no cached list, only this sender's group member info is requested. The
                    // sender label shows the fallback name until the callback arrives. The result replaces this
                    // message's mInfoList, so a later call on the same message scans it instead of
                    // fetching.
                    viewHolder.sender.setText(TxGroupProfileHelper.getInstace().getSenderName(message));
                    List<String> ids = new ArrayList<>();
                    ids.add(getMessage().getSender());
                    TIMValueCallBack<List<TIMGroupMemberInfo>  > cb = new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(List<TIMGroupMemberInfo> memberInfoList) {
                            // The result is cached before the tag check, so even a callback for a
                            // rebound holder spares a later bind of this message from another
                            // request.
                            mInfoList = memberInfoList;
                            if (viewHolder.sender.getTag() != message) return;
                            String name="";
                            for (TIMGroupMemberInfo memberInfo : memberInfoList){
                                if (message.getSenderGroupMemberProfile().getUser().equals(memberInfo.getUser())){
                                    Map<String,byte[]> map = memberInfo.getCustomInfo();
                                    if (map.containsKey("MemberName")) {

                                        name = new String(map.get("MemberName"));
                                        break;
                                    }
                                }

                            }
                            if (!RUtils.isEmpty(name))
                            viewHolder.sender.setText(name);
                            else
                                viewHolder.sender.setText(TxGroupProfileHelper.getInstace().getSenderName(message));

                        }
                    };
                    // The conversation peer is used as the group id and only the sender's id is
                    // requested, so the list cached from the result covers just that sender.
                    TIMGroupManager.getInstance().getGroupMembersInfo(message.getConversation().getPeer(),ids,cb);
                }

            }else{
                // One-to-one chats show no sender label.
                viewHolder.sender.setVisibility(View.GONE);
            }
            // A null profile means the helper has none at hand. The avatar is then set with an
            // empty path and its click listener cleared, so a reused holder does not keep the
            // previous sender's tap action while the profile is fetched.
            TIMUserProfile timUserProfile = TxUserProfileHelper.getInstace().getMessageUserProfile(message);
            if (timUserProfile==null){
                RUtils.setSmallHead(RxTool.getContext(), viewHolder.leftAvatar, "");
                viewHolder.leftAvatar.setOnClickListener(null);
                TxUserProfileHelper.getInstace().getTIMUserProfile(message, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // The list passed to the callback is not read; after the rebound-holder
                        // check, the profile is looked up again through the helper.
                        if (viewHolder.sender.getTag() != message) return;
                        TIMUserProfile timUserProfileItem =TxUserProfileHelper.getInstace().getMessageUserProfile(message);

                        faceImage = "";
                        if (timUserProfileItem!=null){
                            // A face URL that is non-null and starts with neither /storage nor
                            // http is treated as relative and prefixed with
                            // Constant.CLOUD_FILE_URL, so "a/b.jpg" becomes that base followed by
                            // "a/b.jpg". A null value, or one starting with /storage or http, goes
                            // through RUtils.filerEmpty instead.
                            if (timUserProfileItem.getFaceUrl()!=null && !timUserProfileItem.getFaceUrl().startsWith("/storage") && !timUserProfileItem.getFaceUrl().startsWith("http"))
                                faceImage = Constant.CLOUD_FILE_URL + timUserProfileItem.getFaceUrl();
                            else
                                faceImage = RUtils.filerEmpty(timUserProfileItem.getFaceUrl());

                            RUtils.setSmallHead(RxTool.getContext(), viewHolder.leftAvatar, faceImage);
                            Map<String,byte[]> map = timUserProfileItem.getCustomInfo();
                            // Peer type defaults to "0" and peer id to empty when the profile
                            // lacks those custom keys; the decoded values are copied into finals
                            // so that the click handler can capture them.
                            String peerType = "0";
                            String peerId = "";
                            if (map.containsKey("Tag_Profile_Custom_PeerType")) {

                                peerType = new String(map.get("Tag_Profile_Custom_PeerType"));
                            }
                            if (map.containsKey("Tag_Profile_Custom_PeerId")) {
                                peerId = new String(map.get("Tag_Profile_Custom_PeerId"));
                            }
                            final String FinalPeerType = peerType;
                            final String FinalPeerId = peerId;
                            viewHolder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoUserInfoListener.gotoUserInfo(FinalPeerType,FinalPeerId);
                                }
                            });
                        }
                    }
                });
            }else{

                // Cached path: the same URL rule and peer lookup as in the callback, done
                // synchronously, so the avatar and the tap action are ready before the method
                // returns.
                faceImage = "";
                if (timUserProfile!=null){
                    if (timUserProfile.getFaceUrl()!=null && !timUserProfile.getFaceUrl().startsWith("/storage") && !timUserProfile.getFaceUrl().startsWith("http"))
                        faceImage = Constant.CLOUD_FILE_URL + timUserProfile.getFaceUrl();
                    else
                        faceImage = RUtils.filerEmpty(timUserProfile.getFaceUrl());
                    RUtils.setSmallHead(RxTool.getContext(), viewHolder.leftAvatar, faceImage);

                }
                Map<String,byte[]> map = timUserProfile.getCustomInfo();
                String peerType = "0";
                String peerId = "";
                if (map.containsKey("Tag_Profile_Custom_PeerType")) {

                    peerType = new String(map.get("Tag_Profile_Custom_PeerType"));
                }
                if (map.containsKey("Tag_Profile_Custom_PeerId")) {
                    peerId = new String(map.get("Tag_Profile_Custom_PeerId"));
                }
                final String FinalPeerType = peerType;
                final String FinalPeerId = peerId;
                viewHolder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoUserInfoListener.gotoUserInfo(FinalPeerType,FinalPeerId);
                    }
                });
            }



            return viewHolder.leftMessage;
        }
    }

    /**
     * Maps the IM send status to the indicators: a spinner while sending, nothing after success,
     * and the error mark on failure, which also hides the left panel. A deleted or other status
     * leaves the views as they were.
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder){
        switch (message.status()){
            case Sending:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.leftPanel.setVisibility(View.GONE);

                break;
            case HasDeleted:
            default:
                break;
        }
    }

    public boolean isSelf(){
        return  message.isSelf();
    }

    /**
     * Base default for revoked messages, returning no summary; it is package-private, so only
     * classes in this package can override it.
     */
    String getRevokeSummary(){
        return null;
    }

    /**
     * Delegates removal to the wrapped TIMMessage; the list and the views are not updated here.
     */
    public void remove(){
        message.remove();

    }

    /**
     * getHasTime and isHasTime both return the public hasTime field, which callers can also write
     * directly.
     */
    public boolean getHasTime(){return hasTime;}

    public boolean isHasTime() {
        return hasTime;
    }

    public void setHasTime(boolean hasTime) {
        this.hasTime = hasTime;
    }

    public boolean hasTime = false;

    /**
     * Shows the time when there is no other message, or when this message's timestamp exceeds the
     * other's by more than 180 in the units timestamp() returns. For example, 1000 against 800
     * gives 200, so true; 1000 against 900 gives 100, so false. A later other message gives a
     * negative difference, so false.
     */
    public void setHasTime(TIMMessage nextMessage){
        if (nextMessage == null){
            this.hasTime = true;
        }else {
            this.hasTime = message.timestamp() - nextMessage.timestamp() > 180;
        }
    }

    public boolean isSendFail(){
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * Uses getBubbleView, which also rebinds the time, panels and avatar, to get the side
     * container, then empties it and drops its click listener, leaving a blank bubble for the
     * caller to fill.
     */
    protected void clearView(ChatAdapter.ViewHolder viewHolder) {
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }

    /**
     * Base default that reports no revoke; it is package-private, like getRevokeSummary.
     */
    boolean checkRevoke(ChatAdapter.ViewHolder viewHolder){
        return false ;
    }

    /**
     * Never returns null: a null sender id from the IM message becomes an empty string.
     */
    public String getSender(){
        return message.getSender() == null ? "" : message.getSender();
    }

    private String desc ;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * A null or empty description hides the rightDesc view, and anything else shows it as text;
     * the same view is used whether the bubble is on the left or the right.
     */
    private void showDesc(ChatAdapter.ViewHolder viewHolder){
        if (desc == null || desc.equals("")){
            viewHolder.rightDesc.setVisibility(View.GONE);
        }else {
            viewHolder.rightDesc.setVisibility(View.VISIBLE);
            viewHolder.rightDesc.setText(desc);
        }
    }

}
