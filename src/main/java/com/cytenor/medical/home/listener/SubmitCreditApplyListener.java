/*
 * Covers the steps of one credit application: loading its CreditApplyInfo, then success signals
 * for submitting it and for agreeing to or rejecting it.
 */
package com.cytenor.medical.home.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.CreditApplyInfo;

public interface SubmitCreditApplyListener extends BaseListener {
    void getCreditApplyInfoSuccess(CreditApplyInfo creditApplyInfo);
    void submitEmployeeCreditApplySuccess();
    void agreeEmployeeCreditApplySuccess();
    void rejectEmployeeCreditApplySuccess();
}
