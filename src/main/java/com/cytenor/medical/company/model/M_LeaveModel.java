/*
 * Declares leave application operations, and each one reports through a listener. The list query
 * uses GetLeaveApplyListListener, add and modify share AddLeaveListener, and delete, agree, reject
 * and the info lookup all use GetLeaveApplyInfoListener.
 */
package com.cytenor.medical.company.model;

import com.cytenor.medical.company.listener.AddLeaveListener;
import com.cytenor.medical.company.listener.GetLeaveApplyInfoListener;
import com.cytenor.medical.company.listener.GetLeaveApplyListListener;

import org.json.JSONObject;

public interface M_LeaveModel {
    void getLeaveApplyList(JSONObject jsonObject, GetLeaveApplyListListener listener);
    void addLeaveApply(JSONObject jsonObject, AddLeaveListener listener);
    void modifyLeaveApply(String leaveApplyId,JSONObject jsonObject, AddLeaveListener listener);
    void deleteLeaveApply(String leaveApplyId,GetLeaveApplyInfoListener listener);
    /**
     * Agree and reject both carry a JSON object besides the id; delete and the info lookup take
     * the id alone.
     */
    void agreeLeaveApply(String leaveApplyId, JSONObject jsonObject, GetLeaveApplyInfoListener listener);
    void rejectLeaveApply(String leaveApplyId, JSONObject jsonObject, GetLeaveApplyInfoListener listener);
    void getLeaveApplyInfo(String leaveApplyId, GetLeaveApplyInfoListener listener);
}
