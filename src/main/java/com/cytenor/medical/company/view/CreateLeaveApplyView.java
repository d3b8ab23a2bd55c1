package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Told when a leave apply has been created or changed.
 */
public interface CreateLeaveApplyView extends BaseView {
    void createLeaveApplyOnSuccess();

    void modifyLeaveApplyOnSuccess();
}
