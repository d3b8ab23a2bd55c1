/*
 * Callback giving a view the member list fetched for a group.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.List;

public interface GetGroupMemberView extends BaseView {
    void onGetGroupMemberSuccess(List<MemberInfo> memberInfos);
}
