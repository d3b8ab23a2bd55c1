/*
 * Single-method callback interface whose one method delivers an M_BaseBuildInfo, not an
 * M_EmployeeReviewInfo.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_BaseBuildInfo;

public interface ModifyEmployeeReviewInfoListener extends BaseListener {
    public void onModifyEmployeeReviewInfoListener(M_BaseBuildInfo baseBuildInfo);
}
