/*
 * Success callbacks for creating and for modifying a work report, with no payload.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface CreateWorkReportView extends BaseView{

    void createWorkReportOnSuccess();

    void modifyWorkReportOnSuccess();
}
