/*
 * Declares the notice operations: querying, creating, modifying and deleting notices, adding and
 * removing posts, and listing read and sign states per notice. Each method is asynchronous and
 * reports only through its listener argument.
 */
package com.cytenor.bedrock.company.model;

import com.cytenor.bedrock.company.listener.CreateNoticeListener;
import com.cytenor.bedrock.company.listener.DeleteNoticeListener;
import com.cytenor.bedrock.company.listener.GetNoticeByConditionListener;
import com.cytenor.bedrock.company.listener.GetReadStateListByConditionListener;
import com.cytenor.bedrock.company.listener.GetSignStateListByConditionListener;
import com.cytenor.bedrock.project.listener.ProjectPostListener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface NoticeModel {
    void getNoticeByCondition(JSONObject conditionJsonObject, GetNoticeByConditionListener getNoticeByConditionListener);
    void deleteNotice(String noticeId,DeleteNoticeListener deleteNoticeListener);
    /**
     * Deletion takes a JSONArray of posts and no notice id, whereas addPost takes the notice id
     * and one property object; both report through ProjectPostListener.
     */
    void deletePost(JSONArray postArray, ProjectPostListener projectPostListener);
    void addPost(String noticeId,JSONObject postPropertyObject,ProjectPostListener projectPostListener);
    void createNotice(JSONObject noticeObject, CreateNoticeListener createNoticeListener);
    /**
     * Creation and modification share CreateNoticeListener, so one listener type handles both
     * outcomes.
     */
    void modifyNotice(String noticeId, JSONObject projectObject, CreateNoticeListener createNoticeListener);

    void getReadStateListByCondition(String noticeId, JSONObject conditionJsonObject, GetReadStateListByConditionListener getReadStateListByConditionListener);
    void getSignStateListByCondition(String noticeId, JSONObject conditionJsonObject, GetSignStateListByConditionListener getSignStateListByConditionListener);
}
