/*
 * Extends BaseView with one success callback that receives a List of DateSchedulingInfo from a
 * conditional scheduling query.
 */
package com.cytenor.medical.check.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.DateSchedulingInfo;

import java.util.List;

public interface GetSchedulingByConditionView extends BaseView{
    void GetSchedulingByConditionOnSuccess(List<DateSchedulingInfo> dateSchedulingInfos);
}
