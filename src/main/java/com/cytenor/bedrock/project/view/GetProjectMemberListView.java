/*
 * View callback that receives the members of a project as an ArrayList of MemberInfo.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.ArrayList;

public interface GetProjectMemberListView extends BaseView
{
    void getProjectMemberListOnSuccess(ArrayList<MemberInfo> memberInfoArrayList);
}
