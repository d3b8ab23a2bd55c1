package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Told when a certificate record has been deleted.
 */
public interface DeleteCertificateView extends BaseView {
    void onDeleteCertificateApplySuccess();
}
