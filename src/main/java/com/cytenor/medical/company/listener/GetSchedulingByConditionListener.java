/*
 * Single-method callback interface that delivers a List of DateSchedulingInfo to the implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.DateSchedulingInfo;

import java.util.List;

public interface GetSchedulingByConditionListener extends BaseListener {
    public void onGetSchedulingByConditionListener(List<DateSchedulingInfo> dateSchedulingInfoList);
}
