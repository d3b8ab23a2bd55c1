/*
 * Single-method callback interface that signals a certificate apply deletion without passing any
 * data.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface DeleteCertificateApplyListener extends BaseListener {

    public void onDeleteCertificateApplyListener();


}
