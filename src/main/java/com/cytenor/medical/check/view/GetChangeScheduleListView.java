/*
 * Extends BaseView with a single success callback that hands implementers an ArrayList of
 * ChangeShiftInfo records.
 */
package com.cytenor.medical.check.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.ChangeShiftInfo;

import java.util.ArrayList;

public interface GetChangeScheduleListView extends BaseView{
    void getChangeScheduleListOnSuccess(ArrayList<ChangeShiftInfo> changeShiftInfos);
}
