/*
 * Success callbacks for creating and for modifying a schedule, with no payload.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface CreateScheduleView extends BaseView{
    void createScheduleOnSuccess();

    void modifyScheduleOnSuccess();
}
