/*
 * Callback contract a presenter implements to hear back when a shift-change request is added or
 * modified.
 */
package com.cytenor.medical.check.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.ChangeShiftInfo;

public interface AddChangeScheduleListener extends BaseListener {
    public void addChangeScheduleSuccess();
    public void modifyChangeScheduleSuccess(ChangeShiftInfo changeShiftInfo);
}
