/*
 * Extends UserInfo with identity, group, device-token and login-state fields through plain get/set
 * pairs. Only getDepartmentName transforms its value, by passing it through RUtils.filerEmpty;
 * every other getter returns the stored field unchanged.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.util.RUtils;

public class NurseHeadInfo extends UserInfo{

    private String UserId;
    private String Name;
    private String GroupId;
    /**
     * The Android and iOS tokens are held as separate strings, and MobileLoginState is an int code
     * that reads 0 until set.
     */
    private String AndroidDeviceToken;
    private String IOSDeviceToken;
    private int MobileLoginState;
    private String DepartmentName;

    public String getDepartmentName() {
        return RUtils.filerEmpty(DepartmentName) ;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getAndroidDeviceToken() {
        return AndroidDeviceToken;
    }

    public void setAndroidDeviceToken(String AndroidDeviceToken) {
        this.AndroidDeviceToken = AndroidDeviceToken;
    }

    public String getIOSDeviceToken() {
        return IOSDeviceToken;
    }

    public void setIOSDeviceToken(String IOSDeviceToken) {
        this.IOSDeviceToken = IOSDeviceToken;
    }

    public int getMobileLoginState() {
        return MobileLoginState;
    }

    public void setMobileLoginState(int MobileLoginState) {
        this.MobileLoginState = MobileLoginState;
    }
}
