/*
 * Singleton client for the schedule service. Each request method wraps its arguments in a fresh
 * JSONObject under fixed keys and hands it, with an operation name and the caller's callback, to
 * the inherited execute. The address comes from BaseScheduleService, so requests target the
 * "ScheduleService/" suffix of the schedule path. The request methods are void and pass the
 * callback straight through to execute.
 */
package com.cytenor.bedrock.common.service.schedule;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RScheduleService extends BaseScheduleService {
    private static RScheduleService sInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RScheduleService getInstance(){
        if (sInstance == null){
            sInstance = new RScheduleService();
        }
        return sInstance;
    }

    public void createSchedule(JSONObject row, ServiceCallback callback) throws JSONException , UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("row",row);
        execute("createSchedule",jsonObject,callback);
    }

    /**
     * Sends the schedule id and the changed fields as separate scheduleId and row entries.
     */
    public void modifySchedule(String scheduleId , JSONObject row , ServiceCallback callback) throws JSONException ,  UnsupportedEncodingException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scheduleId",scheduleId);
        jsonObject.put("row",row);
        execute("modifySchedule",jsonObject,callback);
    }

    public void getScheduleByCondition(JSONObject condition,ServiceCallback callback) throws JSONException ,  UnsupportedEncodingException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition",condition);
        execute("getScheduleByCondition",jsonObject,callback);
    }

    /**
     * The operation name sent is getScheduleTotalGroupByDay, which differs from this method's own
     * name.
     */
    public void getScheduleTotalGroupDay(JSONObject condition,ServiceCallback callback) throws JSONException ,  UnsupportedEncodingException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition",condition);
        execute("getScheduleTotalGroupByDay",jsonObject,callback);
    }

    public void getScheduleAuthorUser(JSONObject condition,ServiceCallback callback) throws JSONException , UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition",condition);
        execute("getScheduleAuthorUser",jsonObject,callback);
    }

    public void deleteSchedule(String scheduleId,ServiceCallback callback) throws JSONException , UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scheduleId",scheduleId);
        execute("deleteSchedule",jsonObject,callback);
    }

}
