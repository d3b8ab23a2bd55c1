/*
 * Callback interface for leave apply details and actions: one method delivers a CheckManageInfo,
 * and three no-argument methods only signal agree, reject and delete outcomes.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.CheckManageInfo;

public interface GetLeaveApplyInfoListener extends BaseListener
{
    public void getLeaveApplyInfoSuccess(CheckManageInfo checkManageInfo);
    public void agreeLeaveApplyInfoSuccess();
    public void rejectLeaveApplyInfoSuccess();
    public void deleteLeaveApplySuccess();
}
