/*
 * Callback for a screen that shows group members, receiving the member list when the query
 * succeeds.
 */
package com.cytenor.medical.meet.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.ArrayList;

public interface GetMeetingGroupMemberView extends BaseView {

    void getMeetingGroupMemberOnSuccess(ArrayList<MemberInfo> memberInfoArrayList);

}
