/*
 * Extends BaseView with a single success callback that carries one CreditDescriptionInfo record to
 * the implementing screen.
 */
package com.cytenor.medical.home.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.CreditDescriptionInfo;

/**
 * Receives one credit description.
 */
public interface GetCreditDescriptionView extends BaseView {
    void getCreditDescriptionOnSuccess(CreditDescriptionInfo creditDescriptionInfo);
}
