/*
 * Signals a finished work report deletion; no data comes with it.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface DeleteWorkReportView extends BaseView{
    void deleteWorkReportOnSuccess();
}
