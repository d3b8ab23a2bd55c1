/*
 * Delivers a single CompanyInfo on a successful corporation info request.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.CompanyInfo;

public interface GetCorporationInfoListener extends BaseListener {
    void getCorporationInfoSuccess(CompanyInfo companyInfo);
}
