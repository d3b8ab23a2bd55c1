/*
 * Declares the asynchronous operations behind employee credit applications. These cover querying
 * applications, reading, creating, editing and deleting research entries and credit descriptions,
 * and moving an application through submit, agree and reject. Every method returns void, so
 * results arrive only through listener callbacks. Listeners are grouped by the data they concern
 * rather than by operation. SubmitCreditApplyListener handles loading, submitting, agreeing and
 * rejecting. GetResearchInfoListener handles both reading and deleting research, and
 * GetCreditDescriptionListener both reading and deleting descriptions.
 */
package com.cytenor.medical.home.model;

import com.cytenor.medical.home.listener.CreateCreditApplyListener;
import com.cytenor.medical.home.listener.CreateResearchListener;
import com.cytenor.medical.home.listener.GetCheckCreditListListener;
import com.cytenor.medical.home.listener.GetCreditDescriptionListener;
import com.cytenor.medical.home.listener.GetResearchInfoListener;
import com.cytenor.medical.home.listener.GetResearchListListener;
import com.cytenor.medical.home.listener.SubmitCreditApplyListener;

import org.json.JSONObject;

public interface CreditApplyModel {
    void getEmployeeCreditApplyByCondition(JSONObject obj, GetCheckCreditListListener getCheckCreditListListener);
    void getEmployeeCreditApplyInfo(String id,int dataStatus, SubmitCreditApplyListener submitCreditApplyListener);
    void getEmployeeResearchByCondition(JSONObject obj, GetResearchListListener getResearchListListener);
    void getEmployeeResearchInfo(String id, GetResearchInfoListener getResearchInfoListener);
    void getEmployeeCreditDescriptionInfo(String id, GetCreditDescriptionListener getCreditDescriptionListener);
    /**
     * The create calls take an id, a creditItemId, an int type and a JSON body. The modify calls
     * take only the entry id and the new JSON, and delete takes just the id.
     */
    void createEmployeeResearch(String id, String creditItemId, int type,JSONObject sdJSONInfo, CreateResearchListener createResearchListener);
    void modifyEmployeeResearch(String id,JSONObject obj, CreateResearchListener createResearchListener);
    void deleteEmployeeResearch(String id, GetResearchInfoListener getResearchInfoListener);
    void createEmployeeCreditDescription(String id, String creditItemId,int type,JSONObject sdJSONInfo, CreateCreditApplyListener createResearchListener);
    void modifyEmployeeCreditDescription(String id,JSONObject obj, CreateCreditApplyListener createCreditApplyListener);
    void deleteEmployeeCreditDescription(String id, GetCreditDescriptionListener getCreditDescriptionListener);
    /**
     * Submitting sends an int creditLevelId with the application id. Rejecting sends an extra JSON
     * object, jsonRefuseObj, while agreeing needs only the id.
     */
    void submitEmployeeCreditApply(String id,int creditLevelId, SubmitCreditApplyListener submitCreditApplyListener);
    void agreeEmployeeCreditApply(String id, SubmitCreditApplyListener submitCreditApplyListener);
    void rejectEmployeeCreditApply(String id,JSONObject jsonRefuseObj, SubmitCreditApplyListener submitCreditApplyListener);
}
