/*
 * Receives the loaded list of companies, as CompanyInfo entries, through a single success
 * callback.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.CompanyInfo;

import java.util.ArrayList;

public interface GetCorporationListView extends BaseView {
    void getCorporationListOnSuccess(ArrayList<CompanyInfo> list);
}
