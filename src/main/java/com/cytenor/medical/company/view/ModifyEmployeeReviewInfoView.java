package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_BaseBuildInfo;

/**
 * Receives the record the server returns after an employee's info was changed.
 */
public interface ModifyEmployeeReviewInfoView extends BaseView {
    void onModifyEmployeeReviewInfoSuccess(M_BaseBuildInfo m_baseBuildInfo);
}
