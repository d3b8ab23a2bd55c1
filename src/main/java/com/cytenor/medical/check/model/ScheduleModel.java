/*
 * Declares the data operations behind the scheduling screens. Each method takes its inputs,
 * usually a JSONObject of conditions or fields, together with a listener. Every method is void, so
 * each one reports its result through that listener instead of a return value. Each presenter in
 * this package builds a ScheduleModelImpl and passes itself as the listener.
 */
package com.cytenor.medical.check.model;

import com.cytenor.bedrock.company.listener.GetMyDepartmentByConditionListener;
import com.cytenor.medical.check.listener.AddChangeScheduleListener;
import com.cytenor.medical.check.listener.GetChangeScheduleListListener;
import com.cytenor.medical.check.listener.GetChangeScheduleListener;
import com.cytenor.medical.check.listener.GetChangeScheduleUserListener;
import com.cytenor.medical.check.listener.GetSchedulingWeekDetailListener;
import com.cytenor.medical.check.listener.GetSchedulingWeekListener;
import com.cytenor.medical.company.listener.GetSchedulingByConditionListener;

import org.json.JSONObject;

public interface ScheduleModel {
    public void getDepartmentForSchedule(JSONObject data, GetMyDepartmentByConditionListener listener);
    public void getSchedulingByCondition(JSONObject data, GetSchedulingByConditionListener listener);
    public void getSchedulingWeekByCondition(JSONObject data, GetSchedulingWeekListener listener);
    public void getSchedulingWeekDetailByCondition(JSONObject data, GetSchedulingWeekDetailListener listener);
    public void getChangeScheduleUser(JSONObject data, GetChangeScheduleUserListener listener);
    /**
     * Unlike the other write methods, adding takes a sequence number and a scheduling id
     * separately from the JSON body; CreateChangeSchedulePresenter forwards both unchanged.
     */
    public void addChangeSchedule(int seqNo,String SchedulingId,JSONObject data, AddChangeScheduleListener listener);
    public void modifyChangeSchedule(String id,JSONObject data, AddChangeScheduleListener listener);
    /**
     * Delete is keyed only by id. It reports back through the same listener type used by the
     * agree, reject and flow-log calls.
     */
    public void deleteChangeSchedule(String id, GetChangeScheduleListener listener);
    public void agreeChangeSchedule(String id,JSONObject data, GetChangeScheduleListener listener);
    public void rejectChangeSchedule(String id,JSONObject data, GetChangeScheduleListener listener);
    public void getChangeScheduleList(JSONObject data, GetChangeScheduleListListener listener);
    public void getFlowLogByCondition(JSONObject data, GetChangeScheduleListener listener);
}
