/*
 * Single-method callback interface that delivers an ArrayList of CheckManageInfo, the same type
 * the leave apply detail callback receives one at a time.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.CheckManageInfo;

import java.util.ArrayList;

public interface GetLeaveApplyListListener extends BaseListener
{
    public void getLeaveApplyListSuccess(ArrayList<CheckManageInfo> checkManageInfoArrayList);
}
