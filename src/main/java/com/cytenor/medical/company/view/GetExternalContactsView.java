package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_ExternalContactInfo;

import java.util.List;

/**
 * Receives the external contacts found for a condition.
 */
public interface GetExternalContactsView extends BaseView {
    void onGetExternalContactsListener(List<M_ExternalContactInfo> externalContactInfoList);
}
