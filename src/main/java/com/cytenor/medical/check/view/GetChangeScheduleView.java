/*
 * Extends BaseView with success callbacks for agreeing to, rejecting and deleting a change
 * schedule, plus one that receives flow logs as a single String.
 */
package com.cytenor.medical.check.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface GetChangeScheduleView extends BaseView{
    void agreeChangeScheduleOnSuccess();
    void rejectChangeScheduleOnSuccess();
    void getFlowLogSuccess(String flowLogs);
    void deleteChangeScheduleOnSuccess();

}
