/*
 * Caches group detail records from the instant messaging SDK in one static list and derives group
 * and sender display names from them. getGroups clears the cache and passes the group conversation
 * ids to batchGetGroups, which requests details in chunks and then calls the listener with an
 * empty string to signal completion. The name lookups only read the cache, so they return an empty
 * string or null until the matching detail has arrived. The listener form of getGroupName
 * refreshes one group's entry and reports its name once the fetch returns.
 */
package com.cytenor.bedrock.common.global;

import com.cytenor.bedrock.chat.listener.GetTxGroupListener;
import com.cytenor.bedrock.common.util.RUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TxGroupProfileHelper {
    private static TxGroupProfileHelper txGroupProfileHelper;
    /**
     * Static, so every caller shares one cache; clearTXgroups and getGroups both empty it.
     */
    private static List<TIMGroupDetailInfo> timGroupBaseInfos = new ArrayList<>();
    public static TxGroupProfileHelper getInstace(){
        if(txGroupProfileHelper == null)
            txGroupProfileHelper = new TxGroupProfileHelper();
        return txGroupProfileHelper;
    }

    /**
     * Starts from the member's name card and overrides it with the "MemberName" custom value when
     * one is present. Only if the result is still empty does it fall back to the sender's
     * nickname. Custom values are bytes, decoded with the platform default charset.
     */
    public String getSenderName(TIMMessage message){
        String sendGroupName = "";
        if(message.getSenderGroupMemberProfile() != null){
            sendGroupName = message.getSenderGroupMemberProfile().getNameCard();

            Map<String, byte[]> customInfo = message.getSenderGroupMemberProfile().getCustomInfo();
            if(customInfo.containsKey("MemberName")){
                sendGroupName = new String(customInfo.get("MemberName"));
            }
        }
        if(sendGroupName.equals("")&&message.getSenderProfile()!=null){
            sendGroupName = message.getSenderProfile().getNickName();
        }
        return sendGroupName;
    }

    /**
     * Reads only the "MemberName" custom value; a null member or a missing value gives an empty
     * string, with no name card or nickname fallback.
     */
    public String getSenderName(TIMGroupMemberInfo timGroupMemberInfo){
        String sendGroupName = "";
        if(timGroupMemberInfo != null){
            Map<String, byte[]> customInfo = timGroupMemberInfo.getCustomInfo();
            if(customInfo.containsKey("MemberName")){
                sendGroupName = new String(customInfo.get("MemberName"));
            }
        }
        return sendGroupName;
    }

    /**
     * Returns the plain group name, without the custom display name or the project prefix that the
     * conversation overload applies.
     */
    public String getGroupName(TIMMessage message){
        String groupName = "";
        for (TIMGroupDetailInfo timGroupDetailInfo : timGroupBaseInfos){
            if(timGroupDetailInfo.getGroupId().equals(message.getConversation().getPeer())){
                groupName = timGroupDetailInfo.getGroupName();
                break;
            }
        }
        return groupName;
    }

    /**
     * Prefers the "DName" custom value and falls back to the group name when that is empty.
     * Example: PeerType "3", introduction "Site A" and DName "Crew" give "Site A-Crew", while any
     * other PeerType keeps "Crew". A PeerType that is not a decimal integer makes parseInt throw
     * NumberFormatException.
     */
    public String getGroupName(TIMConversation conversation){
        String groupName = "";
        for (TIMGroupDetailInfo timGroupDetailInfo : timGroupBaseInfos){
            if(timGroupDetailInfo.getGroupId().equals(conversation.getPeer())){
                groupName = "";
                if(timGroupDetailInfo != null){
                    Map<String, byte[]> customInfo = timGroupDetailInfo.getCustom();
                    if(customInfo.containsKey("DName")){
                        groupName = new String(customInfo.get("DName"));
                    }
                    if(RUtils.isEmpty(groupName)){
                        groupName = timGroupDetailInfo.getGroupName();
                    }
                    // Project groups (PeerType 3) are prefixed with the project name
                    if(customInfo.containsKey("PeerType")){
                        int result = Integer.parseInt(new String(customInfo.get("PeerType")));
                        if(result == 3){
                            String project = timGroupDetailInfo.getGroupIntroduction();
                            if(!RUtils.isEmpty(project)){
                                groupName = project + "-" + groupName;
                            }
                        }
                    }
                }
                break;
            }
        }
        return groupName;
    }

    /**
     * Returns the cached record for the conversation's peer, or null; it never fetches.
     */
    public TIMGroupDetailInfo getTxGroupProfile(TIMConversation conversation){
        for (TIMGroupDetailInfo timGroupDetailInfo : timGroupBaseInfos){
            if(timGroupDetailInfo.getGroupId().equals(conversation.getPeer())){
                return timGroupDetailInfo;
            }
        }
        return null;
    }

    /**
     * Drops any cached entry for this peer before refetching, so the cache holds the fresh detail
     * once onSuccess runs. On error an old entry is put back and the listener gets its name; with
     * none the listener is not called, as list rows would redraw and look the name up again.
     */
    public void getGroupName(final TIMConversation conversation, final GetTxGroupListener getTxGroupListener){
        TIMGroupDetailInfo removed = null;
        for (TIMGroupDetailInfo timGroupDetailInfo : timGroupBaseInfos){
            if(timGroupDetailInfo.getGroupId().equals(conversation.getPeer())){
                timGroupBaseInfos.remove(timGroupDetailInfo);
                removed = timGroupDetailInfo;
                break;
            }
        }
        final TIMGroupDetailInfo cached = removed;
        List<String> ids = new ArrayList<>();
        ids.add(conversation.getPeer());
        TIMGroupManager.getInstance().getGroupDetailInfo(ids, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                if(cached != null){
                    timGroupBaseInfos.add(cached);
                    // The one-argument getGroupName is the cache lookup overload, so it reads the
                    // record that was just put back.
                    getTxGroupListener.getGroupName(getGroupName(conversation));
                }
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                // The returned records are appended as they are; if the list is empty, the lookup
                // below yields an empty string.
                timGroupBaseInfos.addAll(timGroupDetailInfos);
                getTxGroupListener.getGroupName(getGroupName(conversation));
            }
        });
    }

    /**
     * Only group-type conversations are collected. With none, the listener is called at once with
     * an empty string.
     */
    public void getGroups(List<TIMConversation> conversations, final GetTxGroupListener getTxGroupListener){
        timGroupBaseInfos.clear();
        List<String> ids = new ArrayList<>();
        for (TIMConversation conversation : conversations){
            if(conversation.getType() == TIMConversationType.Group){
                ids.add(conversation.getPeer());
            }
        }
        batchGetGroups(ids, getTxGroupListener);
    }

    // Fetches group details in chunks of at most 20 ids, recursing until the list is exhausted
    public void batchGetGroups(final List<String> ids, final GetTxGroupListener getTxGroupListener){
        // The empty case ends the recursion and is the only place the listener is called; a null
        // listener is allowed.
        if(ids.size() == 0){
            if(getTxGroupListener != null)
                getTxGroupListener.getGroupName("");
            return;
        }

        List<String> cids = new ArrayList<>();
        if(ids.size() > 20)
            cids.addAll(ids.subList(0, 20));
        else
            cids.addAll(ids);
        // Removes the taken ids from the caller's list, so the list passed in is consumed, and
        // removeAll also drops any later duplicates of those ids. Example: 45 ids are fetched as
        // 20, 20 and 5, then the empty call notifies the listener.
        ids.removeAll(cids);
        TIMGroupManager.getInstance().getGroupDetailInfo(cids, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                // On failure the error text is shown as a toast and the chain stops: the remaining
                // ids are not requested and the listener is not called.
                RxToast.error(s);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                timGroupBaseInfos.addAll(timGroupDetailInfos);
                batchGetGroups(ids, getTxGroupListener);
            }
        });
    }

    public void clearTXgroups(){
        timGroupBaseInfos.clear();
    }

}
