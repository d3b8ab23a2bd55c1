/*
 * Single-method callback interface that delivers a List of M_ExternalContactInfo to the
 * implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_ExternalContactInfo;

import java.util.List;

public interface GetExternalContactsListener extends BaseListener {
    public void onGetExternalContactsListener(List<M_ExternalContactInfo> externalContactInfoList);
}
