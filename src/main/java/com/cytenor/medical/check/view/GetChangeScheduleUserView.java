/*
 * Extends BaseView with one success callback carrying an ArrayList of ScheduleMemberInfo. Its
 * method has the same name and erased parameter type as the one in GetChangeScheduleListView, so
 * no single class can implement both interfaces.
 */
package com.cytenor.medical.check.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.ScheduleMemberInfo;

import java.util.ArrayList;

public interface GetChangeScheduleUserView extends BaseView{
    void getChangeScheduleListOnSuccess(ArrayList<ScheduleMemberInfo> changeShiftInfos);
}
