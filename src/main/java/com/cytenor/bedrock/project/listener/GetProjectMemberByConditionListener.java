/*
 * BaseListener callback delivering the project members matched by a query as an ArrayList of
 * MemberInfo.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.ArrayList;

public interface GetProjectMemberByConditionListener extends BaseListener{
    void getProjectMemberByConditionSuccess(ArrayList<MemberInfo> memberInfoList);
}
