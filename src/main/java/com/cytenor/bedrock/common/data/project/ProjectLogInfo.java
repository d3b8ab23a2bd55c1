/*
 * Holds one project log entry: who acted (user id, remark name, face image), on which source, with
 * an action type, a state and a list of content strings. Every field starts non-null, with empty
 * strings, zero or an empty list, and all members are get/set pairs. The class also declares
 * Serializable.
 */
package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectLogInfo extends BaseInfo implements Serializable {

    private String Id="";
    private String ProjectId="";
    private int SourceType=0;
    private String SourceId="";
    private String RemarkName="";
    private int ActionType=0;
    private String FaceImage="";
    /**
     * Starts as an empty list, so callers can iterate it without a null check unless setContent is
     * given null.
     */
    private ArrayList<String> Content=new ArrayList<>();
    private int State=0;
    private String UserId="";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public ArrayList<String> getContent() {
        return Content;
    }

    public void setContent(ArrayList<String> content) {
        Content = content;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getRemarkName() {
        return RemarkName;
    }

    public void setRemarkName(String remarkName) {
        RemarkName = remarkName;
    }

    public String getFaceImage() {
        String url = FaceImage;
        if (url != null &&!url.startsWith("/storage") && !url.startsWith("http")) {
            url = "" + url;
        }
        return url;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
