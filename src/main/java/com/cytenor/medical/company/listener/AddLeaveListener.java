/*
 * Callback interface whose two no-argument methods signal a leave add or a leave modify outcome.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface AddLeaveListener extends BaseListener
{
    public void addLeaveSuccess();
    public void modifyLeaveSuccess();
}
