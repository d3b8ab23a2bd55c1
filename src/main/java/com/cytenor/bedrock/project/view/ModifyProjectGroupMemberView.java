/*
 * View callback that receives the MemberInfo of a project group member after it is modified.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.MemberInfo;

public interface ModifyProjectGroupMemberView  extends BaseView
{
    void modifyProjectGroupMemberOnSuccess(MemberInfo memberInfo);
}
