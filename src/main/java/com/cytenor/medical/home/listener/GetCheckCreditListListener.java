/*
 * Delivers the result of getEmployeeCreditApplyByCondition as a list of ScoreInfo in a single
 * success callback.
 */
package com.cytenor.medical.home.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.ScoreInfo;

import java.util.ArrayList;

public interface GetCheckCreditListListener extends BaseListener {
    void getCheckCreditListSuccess(ArrayList<ScoreInfo> categoryInfos);
}
