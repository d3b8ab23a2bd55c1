/*
 * Resolves chat users' display names and profiles from three sources: the friend list in
 * GlobalData, a local list of profiles fetched from the SDK for non-friends, and the SDK's friend
 * groups. Only the getTIMUserProfile methods add to the local list; they request one user's
 * profile and append the result before forwarding it to the caller's callback. The name and
 * profile lookups only read, so a non-friend resolves to an empty name or null until its profile
 * has been fetched. Names are chosen in this order: friend remark name, company-assigned name,
 * then nickname.
 */
package com.cytenor.bedrock.common.global;

import com.cytenor.bedrock.common.util.RUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendGroup;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMFriendshipProxy;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TxUserProfileHelper {
    private static TxUserProfileHelper txUserProfileHelper;
    /**
     * Appended on every successful fetch with no duplicate check; the lookups return the earliest
     * entry for an identifier.
     */
    public List<TIMUserProfile> txStrangers = new ArrayList<>();
    public static TxUserProfileHelper getInstace(){
        if(txUserProfileHelper == null)
            txUserProfileHelper = new TxUserProfileHelper();
        return txUserProfileHelper;
    }

    /**
     * For someone else's message, the friend lookup uses the sender id while the profile fallback
     * matches the conversation peer. For one's own message, both use the conversation peer.
     */
    public String getMessageUserName(TIMMessage timMessage){
        String userName = "";
        if(!timMessage.isSelf()){
            userName = GlobalData.getInstace().getFriendNameByTxId(timMessage.getSender());
            if(RUtils.isEmpty(userName)){
                for (TIMUserProfile timUserProfile : txStrangers){
                    if(timUserProfile.getIdentifier().equals(timMessage.getConversation().getPeer())){
                        userName = getNameFromCompany(timUserProfile);
                        if(RUtils.isEmpty(userName)){
                            userName = timUserProfile.getNickName();
                        }
                        break;
                    }
                }
            }
        }else{
            userName = GlobalData.getInstace().getFriendNameByTxId(timMessage.getConversation().getPeer());
            if(RUtils.isEmpty(userName)){
                for (TIMUserProfile timUserProfile : txStrangers){
                    if(timUserProfile.getIdentifier().equals(timMessage.getConversation().getPeer())){
                        userName = getNameFromCompany(timUserProfile);
                        if(RUtils.isEmpty(userName)){
                            userName = timUserProfile.getNickName();
                        }
                        break;
                    }
                }
            }
        }
        return userName;
    }

    /**
     * Follows the same order as the message overload, keyed on the conversation peer.
     */
    public String getMessageUserName(TIMConversation timConversation){
        String userName = "";
        userName = GlobalData.getInstace().getFriendNameByTxId(timConversation.getPeer());
        if(RUtils.isEmpty(userName)){
            for (TIMUserProfile timUserProfile : txStrangers){
                if(timUserProfile.getIdentifier().equals(timConversation.getPeer())){
                    userName = getNameFromCompany(timUserProfile);
                    if(RUtils.isEmpty(userName)){
                        userName = timUserProfile.getNickName();
                    }
                    break;
                }
            }
        }
        return userName;
    }

    // Returns the company-assigned name only if the user belongs to the first known company
    public String getNameFromCompany(TIMUserProfile timUserProfile){
        // With no companies loaded, the result is an empty string. Otherwise the
        // "Tag_Profile_Custom_CId" value is compared with the first company's id. On a match, the
        // "Tag_Profile_Custom_CNName" value is returned, which is an empty string if that key is
        // absent. Byte values are decoded with the platform default charset.
        if(GlobalData.getInstace().companyInfos.size() > 0){
            String cid = "";
            String CNName = "";
            Map<String, byte[]> customInfo = timUserProfile.getCustomInfo();
            if(customInfo.containsKey("Tag_Profile_Custom_CId")){
                cid = new String(customInfo.get("Tag_Profile_Custom_CId"));
            }
            if(customInfo.containsKey("Tag_Profile_Custom_CNName")){
                CNName = new String(customInfo.get("Tag_Profile_Custom_CNName"));
            }
            if(RUtils.filerEmpty(cid).equals(GlobalData.getInstace().companyInfos.get(0).getId())){
                return CNName;
            }
        }
        return "";
    }

    /**
     * Checks the fetched profiles first, then every profile in the SDK's friend groups; returns
     * null if neither holds the id.
     */
    public TIMUserProfile getMessageUserProfile(String peerid){
        for (TIMUserProfile timUserProfile : txStrangers){
            if(timUserProfile.getIdentifier().equals(peerid)){
                return timUserProfile;
            }
        }
        List<TIMFriendGroup> timFriendGroups = TIMFriendshipProxy.getInstance().getFriendsByGroups(null);
        if(timFriendGroups != null){
            for (TIMFriendGroup timFriendGroup : timFriendGroups){
                for (TIMUserProfile timUserProfile : timFriendGroup.getProfiles()){
                    if(timUserProfile.getIdentifier().equals(peerid)){
                        return timUserProfile;
                    }
                }
            }
        }
        return null;
    }

    public TIMUserProfile getMessageUserProfile(TIMMessage timMessage){
        String peerid = "";
        // In a group conversation the peer is the group itself, so the sender's id is used;
        // otherwise the conversation peer is the other user.
        if(timMessage.getConversation().getType() == TIMConversationType.Group){
            peerid = timMessage.getSender();
        } else {
            peerid = timMessage.getConversation().getPeer();
        }
        for (TIMUserProfile timUserProfile : txStrangers){
            if(timUserProfile.getIdentifier().equals(peerid)){
                return timUserProfile;
            }
        }
        List<TIMFriendGroup> timFriendGroups = TIMFriendshipProxy.getInstance().getFriendsByGroups(null);
        if(timFriendGroups != null){
            for (TIMFriendGroup timFriendGroup : timFriendGroups){
                for (TIMUserProfile timUserProfile : timFriendGroup.getProfiles()){
                    if(timUserProfile.getIdentifier().equals(peerid)){
                        return timUserProfile;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches only the fetched profiles, not the friend groups.
     */
    public TIMUserProfile getMessageUserProfile(TIMConversation timConversation){
        for (TIMUserProfile timUserProfile : txStrangers){
            if(timUserProfile.getIdentifier().equals(timConversation.getPeer())){
                return timUserProfile;
            }
        }
        return null;
    }

    /**
     * Requests the peer's profile and appends the result to txStrangers before passing the list
     * on. Errors go straight to callBack without touching the list, so callBack must not be null.
     */
    public void getTIMUserProfile(final TIMConversation timConversation, final TIMValueCallBack<List<TIMUserProfile>> callBack){
        List<String> ids = new ArrayList<>();
        ids.add(timConversation.getPeer());
        TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                callBack.onError(i, s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                txStrangers.addAll(timUserProfiles);
                callBack.onSuccess(timUserProfiles);
            }
        });
    }

    public void getTIMUserProfile(TIMMessage timMessage, final TIMValueCallBack<List<TIMUserProfile>> callBack){
        String peerid = "";
        // Chooses the peer the same way as getMessageUserProfile(TIMMessage): the sender for group
        // messages, the conversation peer otherwise.
        if(timMessage.getConversation().getType() == TIMConversationType.Group){
            peerid = timMessage.getSender();
        } else {
            peerid = timMessage.getConversation().getPeer();
        }
        List<String> ids = new ArrayList<>();
        ids.add(peerid);
        TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                callBack.onError(i, s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                txStrangers.addAll(timUserProfiles);
                callBack.onSuccess(timUserProfiles);
            }
        });
    }

    /**
     * After this, name lookups for non-friends return empty results until their profiles are
     * fetched again.
     */
    public void clearTXStrangers(){
        txStrangers.clear();
    }

}
