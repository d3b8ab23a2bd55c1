/*
 * Callback passed to GroupModel.addGroupMember, receiving the member list that results from adding
 * members.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.List;

public interface OnAddGroupMemberListener extends BaseListener {
    void onAddGroupMemberListener(List<MemberInfo> memberInfoList);
}
