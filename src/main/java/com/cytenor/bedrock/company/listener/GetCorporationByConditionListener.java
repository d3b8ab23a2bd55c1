/*
 * Delivers the CompanyInfo list returned by a corporation query with conditions.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.CompanyInfo;

import java.util.ArrayList;

public interface GetCorporationByConditionListener extends BaseListener{
    void getCorporationByConditionSuccess(ArrayList<CompanyInfo> companyInfos);
}
