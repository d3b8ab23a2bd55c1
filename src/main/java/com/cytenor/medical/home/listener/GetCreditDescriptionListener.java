/*
 * One listener reports both a loaded CreditDescriptionInfo and a successful delete of a credit
 * description, so its implementer handles both results.
 */
package com.cytenor.medical.home.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.CreditDescriptionInfo;

public interface GetCreditDescriptionListener extends BaseListener {
    void getCreditDescriptionSuccess(CreditDescriptionInfo creditDescriptionInfo);
    void deleteCreditDescriptionSuccess();
}
