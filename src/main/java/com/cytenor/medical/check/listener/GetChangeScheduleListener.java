/*
 * Callbacks for actions on one existing shift-change request: deleting it, agreeing to it,
 * rejecting it, and fetching its flow log as text.
 */
package com.cytenor.medical.check.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface GetChangeScheduleListener extends BaseListener {
    public void deleteChangeScheduleSuccess();
    public void agreeChangeScheduleInfoSuccess();
    public void rejectChangeScheduleInfoSuccess();
    public void getFlowLogSuccess(String log);
}
