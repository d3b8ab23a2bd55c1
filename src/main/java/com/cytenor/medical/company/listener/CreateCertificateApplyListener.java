/*
 * Callback interface for certificate create and modify outcomes, where both methods hand the
 * implementer an M_CertificateInfo.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_CertificateInfo;

public interface CreateCertificateApplyListener extends BaseListener {

    public void onCreateCertificateListener(M_CertificateInfo certificateInfo);

    public void onModifyCertificateListener(M_CertificateInfo certificateInfo);


}
