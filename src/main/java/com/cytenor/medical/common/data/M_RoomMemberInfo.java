/*
 * Extends UserInfo with the fields that place a user in a room: a user id, a member mobile phone,
 * and dormitory and room ids. It has plain getters and setters only.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.UserInfo;

public class M_RoomMemberInfo extends UserInfo {

    private String UserId;
    private String ProjectMemberMobilePhone;
    /**
     * Plain strings; nothing here checks that they match an existing M_RoomInfo's DormitoryId and
     * Id.
     */
    private String DormitoryId;
    private String DormitoryRoomId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getProjectMemberMobilePhone() {
        return ProjectMemberMobilePhone;
    }

    public void setProjectMemberMobilePhone(String projectMemberMobilePhone) {
        ProjectMemberMobilePhone = projectMemberMobilePhone;
    }

    public String getDormitoryId() {
        return DormitoryId;
    }

    public void setDormitoryId(String dormitoryId) {
        DormitoryId = dormitoryId;
    }

    public String getDormitoryRoomId() {
        return DormitoryRoomId;
    }

    public void setDormitoryRoomId(String dormitoryRoomId) {
        DormitoryRoomId = dormitoryRoomId;
    }
}
