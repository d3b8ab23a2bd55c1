/*
 * Sends notice requests as JSON bodies to the inherited execute, each paired with an operation
 * name and the caller's ServiceCallback. Each method builds a fresh JSONObject from its arguments
 * and returns nothing, so results come only through the callback. One instance is shared through
 * getInstance.
 */
package com.cytenor.bedrock.common.service.organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RNoticeService extends BaseOrganizationStructureService {

    /**
     * Created on the first getInstance call; later calls return it.
     */
    private static RNoticeService sInstance;

    public static RNoticeService getInstance() {
        if (sInstance == null) {
            sInstance = new RNoticeService();
        }

        return sInstance;
    }

    /**
     * 创建通知
     *
     * @param condition
     * @param callback
     */
    public void createNotice(JSONObject condition, ServiceCallback callback) throws JSONException,
            UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        // The parameter is named condition but is stored under "notice", the same key modifyNotice
        // uses for the notice body.
        json.put("notice", condition);
        execute("createNotice", json, callback);
    }

    /**
     * 修改通知
     *
     * @param noticeId
     * @param notice   修改后的通知
     * @param callback
     */
    public void modifyNotice(String noticeId, JSONObject notice, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("noticeId", noticeId);
        json.put("notice", notice);
        execute("modifyNotice", json, callback);
    }

    /**
     * 删除通知
     *
     * @param noticeId
     * @param callback
     */
    public void deleteNotice(String noticeId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException{
        JSONObject json=new JSONObject();
        // Only the id is sent; if the id is null, put drops the key and the body goes out empty.
        json.put("noticeId",noticeId);
        execute("deleteNotice",json,callback);
    }

    /**
     * 根据条件获取通知数据
     *
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getNoticeByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("condition", condition);
        execute("getNoticeByCondition", json, callback);
    }

    /**
     * 添加留言
     *
     * @param noticeId
     * @param post
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void addPost(String noticeId, JSONObject post, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        // The single post is wrapped as a one-element array under "Rows" inside "postEntities",
        // giving {"noticeId": id, "postEntities": {"Rows": [post]}}, so each call sends exactly
        // one post.
        JSONObject postEntities = new JSONObject();
        JSONArray Rows = new JSONArray();
        Rows.put(post);
        postEntities.put("Rows", Rows);
        json.put("noticeId", noticeId);
        json.put("postEntities", postEntities);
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
        // The id list is sent as given, so one call can name several posts; an empty array is
        // still sent.
        json.put("postIdList", postIdList);
        execute("deletePost", json, callback);
    }
    /**
     * 获取阅读人员列表
     *
     * @param noticeId
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */

    public void getReadStateListByCondition(String noticeId,JSONObject condition,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("noticeId", noticeId);
        json.put("condition", condition);
        // The operation name sent is getNewReadStateListByCondition, not the method's own name, so
        // any rename of the method must keep this string unchanged.
        execute("getNewReadStateListByCondition", json, callback);
    }

    /**
     * 阅读提醒
     *
     * @param noticeId
     * @param condition
     * @param params
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void sendReadingRemindByCondition(String noticeId,JSONObject condition,JSONObject params,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("noticeId", noticeId);
        json.put("condition", condition);
        // A separate params object is sent along with the notice id and the condition, and all
        // three sit at the top level of the body.
        json.put("params", params);
        execute("sendReadingRemindByCondition", json, callback);
    }

    /**
     * Builds the same noticeId-plus-condition body as getReadStateListByCondition but names the
     * operation getSignStateListByCondition.
     */
    public void getSignStateListByCondition(String noticeId,JSONObject condition,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("noticeId", noticeId);
        json.put("condition", condition);
        execute("getSignStateListByCondition", json, callback);
    }

}
