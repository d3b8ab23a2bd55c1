/*
 * Describes one member in an assessment list: the user, department and college, the assessment and
 * project it belongs to, a scoring flag, a count, score, dates and two ordering indexes. Values
 * pass through setters and getters unchanged, except getDepartmentName, which filters through
 * RUtils.filerEmpty, and getTarget, which overrides the UserInfo version to derive a key from the
 * user name.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.util.RUtils;

public class M_AssessMemberInfo extends UserInfo {


    /**
     * IsScore : 0
     * AssessCount : 0
     * UserName : 人员名字
     * UserId : 人员的id
     * DepartmentId : 人员的部门
     * AssessId : be7bbbcd-b5f8-4c60-86ad-69ff04e62d3f
     * Score : 0.0
     * Name : 张三
     */

    private int IsScore;
    /**
     * AssessCount is an int kept as received; this class never counts anything itself.
     */
    private int AssessCount;
    private String StartDate;
    private String EndDate;
    private String UserName;
    private String UserId;
    private String DepartmentId;
    private String AssessId;
    private double Score;
    private String Name;
    private String DepartmentName;
    private String CollegeName;//学院名字

    //项目
    private String AssessProjectName;
    //项目id
    private String AssessProjectId;
    //照护单元 testCenter
    private String TestCenterName;
    //实力组排序
    private int ItemIndex;

    /**
     * GroupItemIndex sits beside ItemIndex as a second ordering value; both are plain ints that
     * read 0 when never set.
     */
    private int GroupItemIndex;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getIsScore() {
        return IsScore;
    }

    public void setIsScore(int isScore) {
        IsScore = isScore;
    }

    /**
     * Unlike the other string getters here, the department name goes through RUtils.filerEmpty
     * before it is returned.
     */
    public String getDepartmentName() {
        return RUtils.filerEmpty(DepartmentName);
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public int getGroupItemIndex() {
        return GroupItemIndex;
    }

    public void  setGroupItemIndex(int groupItemIndex) {
        GroupItemIndex = groupItemIndex;
    }

    public String getAssessProjectName() {
        return AssessProjectName;
    }

    public void setAssessProjectName(String assessProjectName) {
        AssessProjectName = assessProjectName;
    }

    public String getTestCenterName() {
        return TestCenterName;
    }

    public void setTestCenterName(String testCenterName) {
        TestCenterName = testCenterName;
    }

    public int getItemIndex() {
        return ItemIndex;
    }

    public void setItemIndex(int itemIndex) {
        ItemIndex = itemIndex;
    }

    public String getAssessId() {
        return AssessId;
    }

    public String getAssessProjectId() {
        return AssessProjectId;
    }

    public void setAssessProjectId(String assessProjectId) {
        AssessProjectId = assessProjectId;
    }

    public void setAssessId(String assessId) {
        AssessId = assessId;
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

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public int getAssessCount() {
        return AssessCount;
    }

    public void setAssessCount(int assessCount) {
        AssessCount = assessCount;
    }

    public String getStartDate() {
        return StartDate;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public  String getCollegeName(){
        return CollegeName;
    }

    public void setCollegeName(String collegeName) {
        CollegeName = collegeName;
    }

    /**
     * Overrides UserInfo.getTarget to use this member's own UserName field. The name is filtered
     * through RUtils.filerEmpty and, if the result has length 0, the single character # is
     * returned instead. Example: a member named X gives X, while a member with no user name gives
     * #, so the target is never an empty string.
     */
    @Override
    public String getTarget() {
        String target = RUtils.filerEmpty(getUserName());
        if(target.length() == 0){
            target = "#";
        }
        return target;
    }
}
