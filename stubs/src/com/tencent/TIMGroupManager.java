// Stand-in for the IM SDK's group service (com.tencent.TIMGroupManager). Groups are made and
// filled by the app's own server, so the in-process IM knows groups and members by id only:
// every asked id gets a record carrying that id.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {

    private static final TIMGroupManager instance = new TIMGroupManager();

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
