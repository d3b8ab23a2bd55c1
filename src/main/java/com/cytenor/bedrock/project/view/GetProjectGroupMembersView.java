/*
 * View callback that receives the MemberInfo list returned by a conditional project member query.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.ArrayList;

public interface GetProjectGroupMembersView extends BaseView
{
    void getProjectMemberByConditionSuccess(ArrayList<MemberInfo> memberInfoArrayList);
}
