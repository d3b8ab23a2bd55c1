/*
 * Builds requests for the clinical assessment operations through a lazily created shared instance.
 * Each call puts its arguments in a parameter object and passes it, with the operation name and
 * the caller's callback, to the inherited execute. Queries go under a condition key, and records
 * go under row or entities, beside any ids. The sign-up calls send the caller's object as the
 * whole parameter set. The methods return nothing, so any outcome must come through the callback
 * or a thrown exception.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 临床考核相关接口
 * */
public class RAssessService extends BaseOrganizationStructureService {

    private static RAssessService sInstance;

    /**
     * Creates the instance on the first call; later calls get the same object back.
     */
    public static RAssessService getInstance() {
        if (sInstance == null) {
            sInstance = new RAssessService();
        }
        return sInstance;
    }

    public void getAssessProjectByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getAssessProjectByCondition",params,callback);
    }

    /**
     * For getAssessProjectDetail("p1", cond, cb), the request is {assessProjectId:"p1",
     * condition:cond}; a null id or condition drops that key, because org.json's put removes a key
     * given null.
     */
    public void getAssessProjectDetail(String assessProjectId,JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params = new JSONObject();
        params.put("assessProjectId",assessProjectId);
        params.put("condition",condition);
        execute("getAssessProjectDetail",params,callback);
    }

    /**
     * The three ids sit side by side at the top level, and the score data goes under entities, so
     * the caller shapes that object.
     */
    public void setAssessUserScore(String assessId,String userId,String assessProjectId,JSONObject entities,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params = new JSONObject();
        params.put("assessId",assessId);
        params.put("userId",userId);
        params.put("assessProjectId",assessProjectId);
        params.put("entities",entities);
        execute("setAssessUserScore",params,callback);
    }

    public void getAssessUserScore(String assessId,JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params = new JSONObject();
        params.put("assessId",assessId);
        params.put("condition",condition);
        execute("getAssessUserScore",params,callback);
    }

    public void getAssessByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getAssessByCondition",params,callback);
    }

    public void getAssessUserListByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getAssessUserListByCondition",params,callback);
    }

    public void getAssessMemberByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getAssessMemberByCondition",params,callback);
    }

    /**
     * Unlike the query methods, this one does not wrap entities: it becomes the complete parameter
     * object, so the caller must build the full parameter set.
     */
    public void assessSignUp(JSONObject entities,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        execute("assessSignUp",entities,callback);
    }

    /**
     * Also sends entities unwrapped, the same way as assessSignUp.
     */
    public void cancelAssessSignUp(JSONObject entities,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        execute("cancelAssessSignUp",entities,callback);
    }

    public void getAssessMemberScoreByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getAssessMemberScoreByCondition",params,callback);
    }

    /**
     * The new assessment record goes under row.
     */
    public void addClinicalAssess(JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params = new JSONObject();
        params.put("row",row);
        execute("addClinicalAssess",params,callback);
    }

    /**
     * Sends only {assessId: assessId}; nothing else narrows the deletion.
     */
    public void deleteAssess(String assessId,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params = new JSONObject();
        params.put("assessId",assessId);
        execute("deleteAssess",params,callback);
    }

}
