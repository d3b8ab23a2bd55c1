/*
 * Client-side request builders for training operations. Each public method packs its arguments
 * into a fresh JSONObject under fixed keys. It hands that object to the inherited execute,
 * together with an action name equal to the method name and the caller's callback, so results
 * reach the caller only through that callback. One shared instance is reached through getInstance.
 * The class keeps no other state, so it enforces no order between calls such as fetching a sign-in
 * token and then signing in.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RTrainingManagementService extends BaseOrganizationStructureService {

    /**
     * Built on the first getInstance call and never reset, so every later caller gets this same
     * object.
     */
    private static RTrainingManagementService sInstance;

    /**
     * Returns the cached instance, building it only when sInstance is still null.
     */
    public static RTrainingManagementService getInstance() {
        if (sInstance == null) {
            sInstance = new RTrainingManagementService();
        }
        return sInstance;
    }

    /**
     * Sends {"condition": condition}. With org.json a null value removes the key instead of
     * storing null, so a null condition yields an empty payload.
     */
    public void getTrainingByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition", condition);
        execute("getTrainingByCondition", jsonObject, callback);
    }

    /**
     * The training id goes under "id", not "trainingId" as in the sign-up calls, e.g. id "t1"
     * gives {"id":"t1","condition":{...}}.
     */
    public void getTrainingInfo(String traingId, JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", traingId);
        jsonObject.put("condition", condition);
        execute("getTrainingInfo", jsonObject, callback);
    }

    /**
     * entities is passed through unchanged beside trainingId; its inner shape is whatever the
     * caller built.
     */
    public void trainingSignUp(String trainingId, JSONObject entities, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trainingId", trainingId);
        jsonObject.put("entities", entities);
        execute("trainingSignUp", jsonObject, callback);
    }

    public void getTrainingSignUpMemberByCondition(String trainingId, JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trainingId", trainingId);
        jsonObject.put("condition", condition);
        execute("getTrainingSignUpMemberByCondition", jsonObject, callback);
    }

    public void getTrainingPermission(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition", condition);
        execute("getTrainingPermission", jsonObject, callback);
    }

    /**
     * Only the training id is sent; the four token methods below use the same single-key payload.
     */
    public void cancelTrainingSignUp(String trainingId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trainingId", trainingId);
        execute("cancelTrainingSignUp", jsonObject, callback);
    }

    public void getTrainingMemberByCondition(String trainingId, JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trainingId", trainingId);
        jsonObject.put("condition", condition);
        execute("getTrainingMemberByCondition", jsonObject, callback);
    }

    public void getSignInToken(String trainingId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trainingId", trainingId);
        execute("getSignInToken", jsonObject, callback);
    }

    public void cancelSignInToken(String trainingId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trainingId", trainingId);
        execute("cancelSignInToken", jsonObject, callback);
    }

    public void getSignOffToken(String trainingId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trainingId", trainingId);
        execute("getSignOffToken", jsonObject, callback);
    }

    public void cancelSignOffToken(String trainingId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trainingId", trainingId);
        execute("cancelSignOffToken", jsonObject, callback);
    }

    /**
     * signInTokenDeviceType is stored as a JSON number, not a string, beside the token the caller
     * already holds, giving {"trainingId":...,"signInToken":...,"signInTokenDeviceType":1}.
     */
    public void trainingSignIn(String trainingId, String signInToken, int signInTokenDeviceType, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trainingId", trainingId);
        jsonObject.put("signInToken", signInToken);
        jsonObject.put("signInTokenDeviceType", signInTokenDeviceType);
        execute("trainingSignIn", jsonObject, callback);
    }

    /**
     * Wraps the single row in a one-element array so the payload has the batch shape
     * {"entities":{"Rows":[row]}}; adding several trainings takes several calls.
     */
    public void addTraining(JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        JSONObject entities = new JSONObject();
        JSONArray Rows = new JSONArray();
        Rows.put(row);
        entities.put("Rows", Rows);
        jsonObject.put("entities", entities);
        execute("addTraining", jsonObject, callback);
    }

    /**
     * Unlike addTraining, the row is sent flat under "row" next to the id, not inside
     * entities.Rows.
     */
    public void modifyTraining(String id, JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("row", row);
        execute("modifyTraining", jsonObject, callback);
    }

    /**
     * A single id becomes a one-element "trainingIds" array, e.g. "t1" gives
     * {"trainingIds":["t1"]}.
     */
    public void sendTrainingNotice(String id, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(id);
        jsonObject.put("trainingIds", jsonArray);
        execute("sendTrainingNotice", jsonObject, callback);
    }

    /**
     * Deletion is keyed by "id" alone, with no condition object.
     */
    public void deleteTraining(String id, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        execute("deleteTraining",jsonObject,callback);
    }

    public void getTrainingCatagoryByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition", condition);
        execute("getTrainingCatagoryByCondition", jsonObject, callback);
    }

    public void getTrainingApplyByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition", condition);
        execute("getTrainingApplyByCondition", jsonObject, callback);
    }

    /**
     * Same payload shape as trainingSignUp (trainingId plus a caller-built entities object) but
     * sent under its own action name.
     */
    public void supplementarySignIn(String trainingId, JSONObject entities, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trainingId", trainingId);
        jsonObject.put("entities", entities);
        execute("supplementarySignIn", jsonObject, callback);
    }

}
