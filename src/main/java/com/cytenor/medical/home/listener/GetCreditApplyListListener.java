/*
 * Receives a list of CreditApplyInfo records as its single success result. BaseListener supplies
 * the shared start, error and finish hooks.
 */
package com.cytenor.medical.home.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.CreditApplyInfo;

import java.util.ArrayList;

public interface GetCreditApplyListListener extends BaseListener {
    void getCreditApplyListSuccess(ArrayList<CreditApplyInfo> categoryInfos);
}
