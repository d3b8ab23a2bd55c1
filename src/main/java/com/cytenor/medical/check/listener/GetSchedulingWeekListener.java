/*
 * Callback that passes back the list of WeekInfo entries produced by a weekly scheduling query.
 */
package com.cytenor.medical.check.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.WeekInfo;

import java.util.ArrayList;

public interface GetSchedulingWeekListener extends BaseListener {
    public void getSchedulingWeekSuccess(ArrayList<WeekInfo> weekInfoArrayList);
}
