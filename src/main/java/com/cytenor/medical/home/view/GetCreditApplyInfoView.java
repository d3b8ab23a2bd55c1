package com.cytenor.medical.home.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.CreditApplyInfo;

/**
 * Receives one yearly credit application and the outcome of submitting, agreeing to or rejecting it.
 */
public interface GetCreditApplyInfoView extends BaseView {
    void getCreditApplyInfoOnSuccess(CreditApplyInfo creditApplyInfo);
    void submitCreditApplyOnSuccess();
    void agreeCreditApplyOnSuccess();
    void rejectCreditApplyOnSuccess();
}
