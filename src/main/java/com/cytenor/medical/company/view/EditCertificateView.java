package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_CertificateInfo;

/**
 * Receives the certificate record the server returns after adding or changing it.
 */
public interface EditCertificateView extends BaseView {
    void onCreateCertificateSuccess(M_CertificateInfo m_certificateInfo);

    void onModifyCertificateSuccess(M_CertificateInfo m_certificateInfo);
}
