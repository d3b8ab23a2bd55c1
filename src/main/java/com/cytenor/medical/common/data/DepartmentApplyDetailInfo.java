/*
 * Holds one detail entry of a department application: its own id, the parent application id, a
 * type code, a version number, the author's user id and name, content text and a college name.
 * Every member is a plain accessor with no validation and no derived values.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

public class DepartmentApplyDetailInfo extends BaseInfo {
    private String Id;
    private String DepartmentApplyId;
    /**
     * Type and VersionNo are ints that read 0 when never set, so a stored 0 cannot be told apart
     * from a missing value.
     */
    private int Type;
    private int VersionNo;
    private String UserId;
    private String UserName;
    private String Content;
    private String CollegeName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDepartmentApplyId() {
        return DepartmentApplyId;
    }

    public void setDepartmentApplyId(String departmentApplyId) {
        DepartmentApplyId = departmentApplyId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCollegeName() {
        return CollegeName;
    }

    public void setCollegeName(String collegeName) {
        CollegeName = collegeName;
    }
}
