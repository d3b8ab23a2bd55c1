/*
 * Extends BaseView with two success callbacks: one after a change schedule is created, and one
 * after it is modified that carries the resulting ChangeShiftInfo.
 */
package com.cytenor.medical.check.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.ChangeShiftInfo;

public interface CreateChangeScheduleView extends BaseView{
    void createChangeScheduleOnSuccess();
    void modifyChangeScheduleOnSuccess(ChangeShiftInfo info);
}
