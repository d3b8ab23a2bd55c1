/*
 * Callback giving a view the member list once adding group members succeeds.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.List;

public interface AddGroupMemberView extends BaseView {
    void onAddGroupMemberSuccess(List<MemberInfo> memberInfos);
}
