/*
 * Holds one video record as a mutable bean on top of BaseInfo: string ids, title, content, tags,
 * file and question-library references, a cover URL, a notice id, a NewsUpdateInfo.PostList, and
 * int type, state and version number. Each accessor stores or returns its field as is, with no
 * checks, conversions or defaults. Unset strings and the PostList therefore read as null, and
 * unset ints read as 0.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;

public class VideoLocalInfo extends BaseInfo{

    public String getCoverUrl() {
        return CoverUrl;
    }

    /**
     * The lower-case parameter is what lets the bare assignment reach the field; renaming it to
     * CoverUrl would assign the parameter to itself and leave the field untouched.
     */
    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    private String CoverUrl;

    private String Id;
    private int Type;
    private String Title;
    private String Content;
    private String VideoCatagoryId;
    private String LevelCode;
    private String Tags;
    private String SystemTags;
    private String FileId;
    private String QuestionLibraryId;
    /**
     * VideoTime and PublishDate are held as raw strings; no parsing or format check happens here.
     */
    private String VideoTime;
    /**
     * State, like Type and VersionNo, is a primitive int, so an object never given a value reports
     * 0, which callers cannot tell apart from a real 0.
     */
    private int State;
    private String PublishDate;
    private int VersionNo;

    public String getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(String noticeId) {
        NoticeId = noticeId;
    }

    private String NoticeId;
    /**
     * getPostList returns the very object passed to setPostList, not a copy, so changes made
     * through either reference are seen by both.
     */
    private NewsUpdateInfo.PostList PostList;
    public String getId() {
        return Id;
    }

    /**
     * Here the parameter shadows the field, so the this. prefix is needed for the value to land in
     * the field; the setters below follow the same pattern.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getVideoCatagoryId() {
        return VideoCatagoryId;
    }

    public void setVideoCatagoryId(String VideoCatagoryId) {
        this.VideoCatagoryId = VideoCatagoryId;
    }

    public String getLevelCode() {
        return LevelCode;
    }

    public void setLevelCode(String LevelCode) {
        this.LevelCode = LevelCode;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public String getSystemTags() {
        return SystemTags;
    }

    public void setSystemTags(String SystemTags) {
        this.SystemTags = SystemTags;
    }

    public String getFileId() {
        return FileId;
    }

    public void setFileId(String FileId) {
        this.FileId = FileId;
    }

    public String getQuestionLibraryId() {
        return QuestionLibraryId;
    }

    public void setQuestionLibraryId(String QuestionLibraryId) {
        this.QuestionLibraryId = QuestionLibraryId;
    }

    public String getVideoTime() {
        return VideoTime;
    }

    public void setVideoTime(String VideoTime) {
        this.VideoTime = VideoTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String PublishDate) {
        this.PublishDate = PublishDate;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public NewsUpdateInfo.PostList getPostList() {
        return PostList;
    }

    public void setPostList(NewsUpdateInfo.PostList postList) {
        PostList = postList;
    }
}
