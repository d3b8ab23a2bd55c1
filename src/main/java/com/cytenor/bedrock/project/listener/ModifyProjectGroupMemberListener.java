/*
 * BaseListener callback that receives the MemberInfo of the project group member that was
 * modified.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.MemberInfo;

public interface ModifyProjectGroupMemberListener extends BaseListener{
    void modifyProjectGroupMemberSuccess(MemberInfo info);
}
