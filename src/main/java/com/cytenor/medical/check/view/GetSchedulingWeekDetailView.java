/*
 * Extends BaseView with one success callback that receives a single WeekDetailInfo.
 */
package com.cytenor.medical.check.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.WeekDetailInfo;

public interface GetSchedulingWeekDetailView extends BaseView{
    void getSchedulingWeekDetailOnSuccess(WeekDetailInfo weekDetailInfo);
}
