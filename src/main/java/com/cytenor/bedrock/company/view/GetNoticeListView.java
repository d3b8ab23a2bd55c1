/*
 * Receives a loaded list of notices, as CompanyNoticeInfo entries, through a single success
 * callback.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;

import java.util.ArrayList;

public interface GetNoticeListView extends BaseView{
    void getNoticeListOnSuccess(ArrayList<CompanyNoticeInfo> list);
}
