/*
 * Callback that passes back a single WeekDetailInfo once a week-detail scheduling query succeeds.
 */
package com.cytenor.medical.check.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.WeekDetailInfo;

public interface GetSchedulingWeekDetailListener extends BaseListener {
    public void getSchedulingWeekDetailSuccess(WeekDetailInfo weekDetailInfo);
}
