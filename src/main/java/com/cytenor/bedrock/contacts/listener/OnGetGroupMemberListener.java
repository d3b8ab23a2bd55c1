/*
 * Callback passed to GroupModel.getGroupMemberByCondition, receiving the list of members that
 * match the query.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.List;

public interface OnGetGroupMemberListener extends BaseListener {
    void onGetGroupMemberListener(List<MemberInfo> memberInfoList);
}
