/*
 * Receives a loaded list of work reports, typed as CompanyNoticeInfo like notices, through one
 * callback.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;

import java.util.ArrayList;

public interface GetWorkReportListView extends BaseView{
    void getWorkReportListOnSuccess(ArrayList<CompanyNoticeInfo> list);
}
