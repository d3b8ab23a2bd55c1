/*
 * Signals a successful employee info change; it carries no data.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface ModifyEmployeeInfoListener extends BaseListener{
    void modifyEmployeeInfoSuccess();
}
