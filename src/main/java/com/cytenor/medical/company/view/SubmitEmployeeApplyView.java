package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Told when an employee's changes have been submitted for review.
 */
public interface SubmitEmployeeApplyView extends BaseView {
    void onSubMitEmployeeApplySuccess();
}
