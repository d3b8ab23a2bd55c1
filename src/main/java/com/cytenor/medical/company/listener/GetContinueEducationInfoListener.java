/*
 * Single-method callback interface, extending BaseListener, whose one method delivers an
 * M_ContinueEducationInfo to the implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_ContinueEducationInfo;

public interface GetContinueEducationInfoListener extends BaseListener
{
    public void getContinueEducationInfoSuccess(M_ContinueEducationInfo continueEducationInfo);
}
