/*
 * Holds one user's score record: who it belongs to, where it came from, its numbers and its dates.
 * The text getters, except those for Id, UserId and FaceImage, pass through RUtils.filerEmpty.
 * Those three and the numeric fields return what is stored.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * One score or credit a user earned: from a training, a video, an assessment (SourceType), a
 * paper or a task, with its dates, state and the project or title it came from. In a list it is
 * indexed by the user's name.
 */
public class ScoreInfo extends BaseInfo {

    private String Id;
    private String UserId;
    private String UserName;
    private String FaceImage;
    private String DepartmentName;
    private String Title;
    private String AssessProjectName;
    private int SourceType;
    private int State;
    private double Score;
    private double Credit;
    private String StartDate;
    private String EndDate;
    private String PublishDate;
    private String SubmitDate;

    public String getId() {
        return Id;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return RUtils.filerEmpty(UserName);
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public String getDepartmentName() {
        return RUtils.filerEmpty(DepartmentName);
    }

    public String getTitle() {
        return RUtils.filerEmpty(Title);
    }

    /**
     * Title, score and start date are the only fields with setters, so these three can be
     * rewritten after the record is built; the others stay as read.
     */
    public void setTitle(String title) {
        Title = title;
    }

    public String getAssessProjectName() {
        return RUtils.filerEmpty(AssessProjectName);
    }

    public int getSourceType() {
        return SourceType;
    }

    public int getState() {
        return State;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public double getCredit() {
        return Credit;
    }

    public String getStartDate() {
        return RUtils.filerEmpty(StartDate);
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return RUtils.filerEmpty(EndDate);
    }

    public String getPublishDate() {
        return RUtils.filerEmpty(PublishDate);
    }

    public String getSubmitDate() {
        return RUtils.filerEmpty(SubmitDate);
    }

    /**
     * Builds the index key from getUserName, so it sees the filtered name. When that name has
     * length 0 the key is "#"; for example, an empty name is indexed under "#" and "abc" under
     * "abc", so no entry gets an empty key.
     */
    @Override
    public String getTarget() {
        String name = getUserName();
        return name.length() == 0 ? "#" : name;
    }
}
