/*
 * Single-method callback interface.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface TrainingSignInResultListener extends BaseListener
{
    /**
     * Passes a member ID string and an int position to the implementer.
     */
    public void onTrainingSignInResultListener(String memberID,int position);

}
