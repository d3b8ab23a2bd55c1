/*
 * Callback interface for trainee members: one method delivers a List, one delivers a single
 * M_TraineeMemberInfo, and one only signals a modification.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;

import java.util.List;

public interface TraineeMemberListener extends BaseListener {

    public void onGetTraineeMembersListener(List<M_TraineeMemberInfo> traineeMemberInfoList);

    public void onGetTraineeMemberInfoListener(M_TraineeMemberInfo traineeMemberInfo);

    public void onModifyTraineeMemberInfoListener();


}
