/*
 * Describes one research entry for a user and department: year, source type, content and a double
 * credit; publication details such as title, author, date, volume and page range; and category and
 * parent-category ids and names. Attachments come in two forms: a
 * CheckManageInfo.AttachFileEntitiesBean reached through a getter and setter, and two public lists
 * of project file groups and file infos. A static nested AttachFileEntitiesBean wraps a list of
 * ProjectFileInfo rows.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResearchInfo extends BaseInfo {

    private String Id;
    private String UserId;
    private String UserName;
    private String DepartmentId;
    private String DepartmentName;
    private int Year;
    private int SourceType;
    private String Content;
    private double Credit;
    /**
     * Typed as the bean nested in CheckManageInfo, not the AttachFileEntitiesBean declared at the
     * bottom of this class; these are separate types, so a value of one cannot be stored here as
     * the other.
     */
    private CheckManageInfo.AttachFileEntitiesBean AttachFileEntities;
    /**
     * Public and created empty with each instance, so it is an empty list rather than null at
     * first; with no getter or setter, it and fileInfos below are read and changed through the
     * field itself.
     */
    public ArrayList<ProjectFileGroup> projectFileGroups=new ArrayList<>();
    public ArrayList<ProjectFileInfo> fileInfos=new ArrayList<>();

    private String CatagoryId;

    private String Title;
    private String Author;
    /**
     * Kept as a plain string with no parsing, so its format is whatever the setter was given.
     */
    private String PublishDate;
    private String Volume; //卷号
    /**
     * StartPage and EndPage default to 0 and are set separately; a page count such as EndPage -
     * StartPage + 1 (12 - 5 + 1 = 8) is not computed here.
     */
    private int StartPage;
    private int EndPage;
    private String CatagoryName;
    private String CatagoryParentId;
    private String CatagoryParentName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double credit) {
        Credit = credit;
    }

    public CheckManageInfo.AttachFileEntitiesBean getAttachFileEntities() {
        return AttachFileEntities;
    }

    public void setAttachFileEntities(CheckManageInfo.AttachFileEntitiesBean attachFileEntities) {
        AttachFileEntities = attachFileEntities;
    }

    public String getCatagoryId() {
        return CatagoryId;
    }

    public void setCatagoryId(String catagoryId) {
        CatagoryId = catagoryId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String volume) {
        Volume = volume;
    }

    public int getStartPage() {
        return StartPage;
    }

    public void setStartPage(int startPage) {
        StartPage = startPage;
    }

    public int getEndPage() {
        return EndPage;
    }

    public void setEndPage(int endPage) {
        EndPage = endPage;
    }

    public String getCatagoryName() {
        return CatagoryName;
    }

    public void setCatagoryName(String catagoryName) {
        CatagoryName = catagoryName;
    }

    public String getCatagoryParentId() {
        return CatagoryParentId;
    }

    public void setCatagoryParentId(String catagoryParentId) {
        CatagoryParentId = catagoryParentId;
    }

    public String getCatagoryParentName() {
        return CatagoryParentName;
    }

    public void setCatagoryParentName(String catagoryParentName) {
        CatagoryParentName = catagoryParentName;
    }

    /**
     * Implements Serializable, but Java serialization of an instance also needs the
     * ProjectFileInfo objects in Rows to be serializable; Rows is null until setRows is called,
     * and setRows keeps the caller's list reference.
     */
    public static class AttachFileEntitiesBean implements Serializable {

        private List<ProjectFileInfo> Rows;

        public List<ProjectFileInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectFileInfo> Rows) {
            this.Rows = Rows;
        }
    }
}
