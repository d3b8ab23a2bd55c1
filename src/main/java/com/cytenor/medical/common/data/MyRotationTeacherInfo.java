package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * A teacher of a trainee in a department of the rotation.
 */
public class MyRotationTeacherInfo extends BaseInfo {

    private String DepartmentId;
    private String UserId;
    private String UserName;

    public String getDepartmentId() {
        return DepartmentId;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return RUtils.filerEmpty(UserName);
    }
}
