/*
 * Describes a test paper linked to a video: record and paper ids, a title, meeting group names, an
 * int test time and a MayTest flag, each set and read through plain accessors on top of BaseInfo.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

public class TestPaperInfo extends BaseInfo {

    private String Id;
    private String TestPaperId; //试卷ID
    private String Title; //测试题标题
    private String VideoId;
    private String MeetingGroupNames;
    /**
     * Stored as a bare int with no unit conversion; it reads 0 until setVideoTestTime is called.
     */
    private int VideoTestTime; //测验时间
    /**
     * Defaults to false until set; because its getter is isMayTest, JavaBeans introspection
     * exposes it as the boolean property mayTest.
     */
    private boolean MayTest;

    public boolean isMayTest() {
        return MayTest;
    }

    public void setMayTest(boolean mayTest) {
        MayTest = mayTest;
    }

    public String getMeetingGroupNames() {
        return MeetingGroupNames;
    }

    public void setMeetingGroupNames(String meetingGroupNames) {
        MeetingGroupNames = meetingGroupNames;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public int getVideoTestTime() {
        return VideoTestTime;
    }

    public void setVideoTestTime(int VideoTestTime) {
        this.VideoTestTime = VideoTestTime;
    }

    public String getTestPaperId() {
        return TestPaperId;
    }

    public void setTestPaperId(String TestPaperId) {
        this.TestPaperId = TestPaperId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
