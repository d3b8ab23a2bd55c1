/*
 * Holds one user's score for a single assessment project detail item: the score and a standard
 * score, a content text, a version number and a record state, keyed by several String ids. All
 * fields are private behind getters and setters. getContent is the only getter that does not
 * return its field as stored. int fields default to 0 and String fields to null, so every other
 * String getter can return null.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

public class AssessUserScoreInfo extends BaseInfo {
    private String Id;
    private String AssessId;
    private String UserId;
    /**
     * Score and StandardScore are independent ints. Nothing in this class compares them or keeps
     * one within the other.
     */
    private int Score;
    private int StandardScore;
    private String Content;
    private int VersionNo;
    private String AssessProjectId;
    private String AssessProjectDetailId;
    private String AssessProjectDetailName;
    private int RecordState;

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int recordState) {
        RecordState = recordState;
    }

    public String getAssessProjectId() {
        return AssessProjectId;
    }

    public void setAssessProjectId(String assessProjectId) {
        AssessProjectId = assessProjectId;
    }

    public String getAssessProjectDetailId() {
        return AssessProjectDetailId;
    }

    public void setAssessProjectDetailId(String assessProjectDetailId) {
        AssessProjectDetailId = assessProjectDetailId;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    /**
     * Returns Content through RUtils.filerEmpty, while setContent stores the argument unchanged.
     * The getter's result can therefore differ from the value that was set.
     */
    public String getContent() {
        return RUtils.filerEmpty(Content);
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAssessProjectDetailName() {
        return AssessProjectDetailName;
    }

    public void setAssessProjectDetailName(String assessProjectDetailName) {
        AssessProjectDetailName = assessProjectDetailName;
    }

    public String getId() {
        return Id;
    }

    /**
     * These setters use a parameter with the field's own name, so they must assign through this.
     * Without it, the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAssessId() {
        return AssessId;
    }

    public void setAssessId(String AssessId) {
        this.AssessId = AssessId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public int getStandardScore() {
        return StandardScore;
    }

    public void setStandardScore(int standardScore) {
        StandardScore = standardScore;
    }
}
