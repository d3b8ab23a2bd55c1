/*
 * Receives one company's details through a single success callback once they load.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.CompanyInfo;

public interface GetCorporationInfoView extends BaseView {
    void getCorporationInfoOnSuccess(CompanyInfo companyInfo);
}
