// Stand-in for the IM SDK's group change listener (com.tencent.TIMGroupAssistantListener).
package com.tencent;

import java.util.List;

public interface TIMGroupAssistantListener {

    void onMemberJoin(String groupId, List<TIMGroupMemberInfo> memberInfos);

    void onMemberQuit(String groupId, List<String> quitUserIds);

    void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> memberInfos);

    void onGroupAdd(TIMGroupCacheInfo info);

    void onGroupDelete(String groupId);

    void onGroupUpdate(TIMGroupCacheInfo info);
}
