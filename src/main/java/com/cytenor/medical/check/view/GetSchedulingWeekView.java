/*
 * Extends BaseView with one success callback that receives an ArrayList of WeekInfo.
 */
package com.cytenor.medical.check.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.WeekInfo;

import java.util.ArrayList;

public interface GetSchedulingWeekView extends BaseView{
    void getSchedulingWeekOnSuccess(ArrayList<WeekInfo> weekInfos);
}
