/*
 * Signals that creating or modifying a credit application succeeded, with no data returned.
 */
package com.cytenor.medical.home.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface CreateCreditApplyListener extends BaseListener{
    void createCreditApplySuccess();
    void modifyCreditApplySuccess();
}
