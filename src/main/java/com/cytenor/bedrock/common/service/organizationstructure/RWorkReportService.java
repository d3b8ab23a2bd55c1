/*
 * Sends work report requests as JSON bodies to the inherited execute, each with an operation name
 * matching its method and the caller's ServiceCallback, which is the only path for results. Its
 * post methods build the same body shapes as RNoticeService's, keyed by workReportId instead of
 * noticeId. getInstance lazily creates one shared instance.
 */
package com.cytenor.bedrock.common.service.organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RWorkReportService extends BaseOrganizationStructureService {

    /**
     * Null until the first getInstance call, then reused.
     */
    private static RWorkReportService sInstance;

    public static RWorkReportService getInstance() {
        if (sInstance == null) {
            sInstance = new RWorkReportService();
        }

        return sInstance;
    }

    /**
     * 创建工作汇报
     *
     * @param workReport
     * @param callback
     */
    public void createWorkReport(int sourceType, JSONObject workReport, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        // sourceType goes in as a JSON number beside the nested workReport object, e.g.
        // {"sourceType": 1, "workReport": {...}}.
        json.put("sourceType", sourceType);
        json.put("workReport", workReport);
        execute("createWorkReport", json, callback);
    }

    /**
     * 修改工作汇报
     *
     * @param workReportId
     * @param workReport   修改后的工作汇报
     * @param callback
     */
    public void modifyWorkReport(String workReportId, JSONObject workReport, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("workReportId", workReportId);
        // The full edited report is nested under "workReport", the same key createWorkReport uses.
        json.put("workReport", workReport);
        execute("modifyWorkReport", json, callback);
    }

    /**
     * 删除工作汇报
     *
     * @param workReportId
     * @param callback
     */
    public void deleteWorkReport(String workReportId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("workReportId", workReportId);
        execute("deleteWorkReport", json, callback);
    }

    /**
     * 根据条件获取工作汇报数据
     *
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getWorkReportByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("condition", condition);
        execute("getWorkReportByCondition", json, callback);
    }

    /**
     * 添加留言
     *
     * @param workReportId
     * @param post
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void addPost(String workReportId, JSONObject post, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        // One post becomes a one-element "Rows" array inside "postEntities": {"workReportId": id,
        // "postEntities": {"Rows": [post]}}.
        JSONObject postEntities = new JSONObject();
        JSONArray Rows = new JSONArray();
        Rows.put(post);
        postEntities.put("Rows", Rows);
        json.put("workReportId", workReportId);
        json.put("postEntities", postEntities);
        // The operation name "addPost" is the same string RNoticeService uses; this body differs
        // from that one by carrying workReportId instead of noticeId.
        execute("addPost", json, callback);
    }

    /**
     * 删除留言
     *
     * @param postIdList
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void deletePost(JSONArray postIdList, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        // The array of ids is sent unchanged, so several posts can be removed in one call.
        json.put("postIdList", postIdList);
        execute("deletePost", json, callback);
    }
}
