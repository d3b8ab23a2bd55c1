// Stand-in for the IM SDK's group service (com.tencent.TIMGroupManager). Groups are made and
// filled by the app's own server, so the in-process IM knows groups and members by id only:
// every asked id gets a record carrying that id, and the custom fields (PeerType, PeerId) that the
// server gave the group when it made it, which the server's replacement tells here, as it tells
// where the service reads a group's members.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class TIMGroupManager {

    private static final TIMGroupManager instance = new TIMGroupManager();
    private static final Map<String, Map<String, byte[]>> customs = new HashMap<>();
    private static volatile Function<String, List<String>> members;

    /** The custom fields the app's server gives the group it makes (called by the server's replacement). */
    public static synchronized void setGroupCustom(String groupId, Map<String, byte[]> custom) {
        customs.put(groupId, new HashMap<>(custom));
    }

    static synchronized Map<String, byte[]> groupCustom(String groupId) {
        Map<String, byte[]> custom = customs.get(groupId);
        return custom == null ? new HashMap<String, byte[]>() : new HashMap<>(custom);
    }

    /** Where the service reads a group's members, their user ids, as the app's server keeps them (set by the server's replacement). */
    public static void setGroupMembers(Function<String, List<String>> groupMembers) {
        members = groupMembers;
    }

    static List<String> groupMembers(String groupId) {
        return members == null ? new ArrayList<String>() : members.apply(groupId);
    }

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void getGroupDetailInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> callBack) {
        final List<TIMGroupDetailInfo> infos = new ArrayList<>();
        for (String groupId : groupIds) {
            infos.add(new TIMGroupDetailInfo(groupId));
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(infos);
            }
        });
    }

    public void getGroupMembersInfo(String groupId, List<String> identifiers, final TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        final List<TIMGroupMemberInfo> members = new ArrayList<>();
        for (String identifier : identifiers) {
            members.add(new TIMGroupMemberInfo(identifier));
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(members);
            }
        });
    }
}
