/*
 * Callback through which a model hands back the list of shift-change requests matching a query, as
 * ChangeShiftInfo entries.
 */
package com.cytenor.medical.check.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.ChangeShiftInfo;

import java.util.ArrayList;

public interface GetChangeScheduleListListener extends BaseListener {
    public void getChangeScheduleListSuccess(ArrayList<ChangeShiftInfo> changeShiftInfoArrayList);

}
