/*
 * Single-method callback interface that signals an employee apply submission without any data.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface SubmitEmployeeApplyListener extends BaseListener {
    public void onSubMitEmployeeApplyListener();
}
