/*
 * Delivers the CompanyNoticeInfo list from a notice query by condition.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;

import java.util.ArrayList;

public interface GetNoticeByConditionListener extends BaseListener {
    void getNoticeByConditionSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos);
}
