/*
 * Holds one assessment record: the assessed person and department, the assessment project and
 * title, score, dates, state, and nested lists of examiners and assessed users, each wrapped in a
 * bean with a Rows list. Most members only store and return values, and getStartDate passes its
 * value through RUtils.filerEmpty. Two methods derive answers from the nested data:
 * getExaminerUserNames joins the examiners' user names into one comma-separated string, and
 * showCZKH reports whether the attached operation list contains the code CZDF. Neither derived
 * method changes state, so they can be called in any order once the fields are filled.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class M_AssessInfo extends BaseInfo {

    /**
     * ShowScore : --
     * ScoreReason : 0
     * ScoreRole : 2
     * Operations : null
     * UserName : 人员名字
     * UserId : 人员的id
     * DepartmentId : 人员的部门
     * DepartmentName : 人员部门名称
     * Id : be7bbbcd-b5f8-4c60-86ad-69ff04e62d3f
     * SourceType : 1
     * SourceId : 53bcd4d4-ecea-4d7b-bb3e-0404f8c4d3b9
     * Title : 年终绩效考核
     * AssessProjectId : 38e404d3-4b74-4d3f-937d-603fa04b900e
     * Name : 年终绩效考核
     * Score : 0.0
     * Content : 年终绩效
     * Address : null
     * Type : 1
     * State : 1
     * VersionNo : 0
     */

    private String ShowScore;
    private int ScoreReason;
    private int ScoreRole;
    /**
     * The field shares its name with its type, so inside this class a bare Operations in an
     * expression resolves to this field, not the class.
     */
    private Operations Operations;
    private String UserName;
    private String UserId;
    private String DepartmentId;
    private String DepartmentName;
    private String Id;
    private int SourceType;
    private String SourceId;
    private String Title;
    private String AssessProjectId;
    private String Name;
    /**
     * Score holds the number as a double, separate from the ShowScore string; nothing in this
     * class derives one from the other.
     */
    private double Score;
    private String Content;
    /**
     * StartDate and EndDate are kept as strings; no date parsing or range check happens here.
     */
    private String StartDate;
    private String EndDate;
    private String Address;
    private int Type;
    private int State;
    private int VersionNo;
    private String AssessId;
    private String AssessProjectName;
    private String ExaminerUserIds;//新建的时候传入的审核人ids
    /**
     * ExaminerUsers carries the examiners as member objects while ExaminerUserIds carries them as
     * one string; the class keeps the two independently and never syncs them.
     */
    private ExaminerUsersBean ExaminerUsers;
    private RAssessUserListBean RAssessUserList;

    public String getShowScore() {
        return ShowScore;
    }

    public void setShowScore(String showScore) {
        ShowScore = showScore;
    }

    public int getScoreReason() {
        return ScoreReason;
    }

    public void setScoreReason(int scoreReason) {
        ScoreReason = scoreReason;
    }

    public int getScoreRole() {
        return ScoreRole;
    }

    public void setScoreRole(int scoreRole) {
        ScoreRole = scoreRole;
    }

    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations operations) {
        Operations = operations;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAssessProjectId() {
        return AssessProjectId;
    }

    public void setAssessProjectId(String assessProjectId) {
        AssessProjectId = assessProjectId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Unlike getEndDate, the start date passes through RUtils.filerEmpty before it is returned, so
     * the two getters may treat a missing value differently.
     */
    public String getStartDate() {
        return RUtils.filerEmpty(StartDate);
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    public RAssessUserListBean getRAssessUserList() {
        return RAssessUserList;
    }

    public void setRAssessUserList(RAssessUserListBean RAssessUserList) {
        this.RAssessUserList = RAssessUserList;
    }

    public String getExaminerUserIds() {
        return ExaminerUserIds;
    }

    public void setExaminerUserIds(String examinerUserIds) {
        ExaminerUserIds = examinerUserIds;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAssessId() {
        return AssessId;
    }

    public void setAssessId(String assessId) {
        AssessId = assessId;
    }

    public String getAssessProjectName() {
        return AssessProjectName;
    }

    public void setAssessProjectName(String assessProjectName) {
        AssessProjectName = assessProjectName;
    }

    public ExaminerUsersBean getExaminerUsers() {
        return ExaminerUsers;
    }

    public void setExaminerUsers(ExaminerUsersBean examinerUsers) {
        ExaminerUsers = examinerUsers;
    }


    /**
     * Appends each examiner's user name followed by a comma, then cuts the last character.
     * Example: rows for users named A and B give "A," then "A,B," and finally "A,B". With no
     * ExaminerUsers, null rows or an empty list the loop adds nothing and the empty string is
     * returned.
     */
    public String getExaminerUserNames() {
        String examinerNames = "";
        if (ExaminerUsers != null && ExaminerUsers.getRows() != null) {
            List<M_AssessMemberInfo> infos = ExaminerUsers.getRows();
            for (M_AssessMemberInfo info : infos) {
                examinerNames += info.getUserName() + ",";
            }
        }
        // Trim only when something was appended; on an empty string substring(0, -1) would throw
        // StringIndexOutOfBoundsException.
        if (examinerNames.length() > 0) {
            examinerNames = examinerNames.substring(0, examinerNames.length() - 1);
        }
        return examinerNames;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    /**
     * Scans the operation rows in order and returns true at the first entry whose code equals
     * CZDF; if getOperations() or its row list is null, or no entry matches, the result is false.
     */
    public boolean showCZKH(){
        if(getOperations() != null){
            ArrayList<OperationInfo>  operationInfos = getOperations().getRows();
            if(operationInfos != null){
                Iterator<OperationInfo> iterator = operationInfos.iterator();
                while(iterator.hasNext()){
                    // Calling equals on the literal keeps an operation with a null code from
                    // throwing; such an entry simply does not match.
                    if("CZDF".equals(iterator.next().getCode())){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Wraps the assessed users in a Rows list, the same shape as ExaminerUsersBean; both implement
     * Serializable, so Java serialization of them succeeds only if the list and its members are
     * serializable too.
     */
    public static class RAssessUserListBean implements Serializable {
        private List<M_AssessMemberInfo> Rows;

        public List<M_AssessMemberInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_AssessMemberInfo> rows) {
            Rows = rows;
        }
    }

    /**
     * Holds the examiners read by getExaminerUserNames, where a null Rows list is handled like an
     * empty one.
     */
    public static class ExaminerUsersBean implements Serializable {

        private List<M_AssessMemberInfo> Rows;

        public List<M_AssessMemberInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_AssessMemberInfo> rows) {
            Rows = rows;
        }
    }
}
