package com.cytenor.medical.home.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Told when a credit description was created or modified.
 */
public interface CreateCreditInfoView extends BaseView {
    void createCreditOnSuccess();
    void modifyCreditOnSuccess();
}
