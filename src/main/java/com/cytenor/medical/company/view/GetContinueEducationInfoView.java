package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_ContinueEducationInfo;

/**
 * Receives an employee's continuing-education record once it has loaded.
 */
public interface GetContinueEducationInfoView extends BaseView {
    void getContinueEducationInfoOnSuccess(M_ContinueEducationInfo m_continueEducationInfo);
}
