/*
 * Callback interface that receives the list of members of a meeting group once it has loaded.
 */
package com.cytenor.medical.meet.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.ArrayList;

public interface GetMeetingGroupMemberListener extends BaseListener {
    void getMeetingGroupMemberSuccess(ArrayList<MemberInfo> memberList);
}
