/*
 * Single-method callback interface that signals a supplement sign-up and carries no data.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface SupplementSignUpListener extends BaseListener
{
    public void supplementSignUpSuccess();
}
