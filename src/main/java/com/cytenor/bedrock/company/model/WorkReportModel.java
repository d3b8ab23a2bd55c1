/*
 * Declares the asynchronous work report operations plus post add and delete. Every method returns
 * nothing and answers through its listener, reusing the notice and project post listener types.
 */
package com.cytenor.bedrock.company.model;

import com.cytenor.bedrock.company.listener.CreateNoticeListener;
import com.cytenor.bedrock.company.listener.DeleteNoticeListener;
import com.cytenor.bedrock.company.listener.GetNoticeByConditionListener;
import com.cytenor.bedrock.project.listener.ProjectPostListener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface WorkReportModel {
    /**
     * Takes an int status ahead of the request row, which the notice and schedule create calls do
     * not.
     */
    void createWorkReport(int status, JSONObject row, CreateNoticeListener listener);

    void modifyWorkReport(String noticeId,JSONObject row, CreateNoticeListener listener);

    void getWorkReportByCondition(JSONObject row, GetNoticeByConditionListener listener);

    void deleteWorkReport(String noticeId, DeleteNoticeListener noticeListener);

    void addPost(String source, JSONObject postEntities, ProjectPostListener listener);

    void deletePost(JSONArray postIdList, ProjectPostListener listener);
}
