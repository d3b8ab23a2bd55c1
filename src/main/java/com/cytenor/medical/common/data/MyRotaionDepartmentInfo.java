/*
 * Holds a department's id and name; the name is read through RUtils.filerEmpty, while the id comes
 * back as stored.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * A department a trainee rotates through.
 */
public class MyRotaionDepartmentInfo extends BaseInfo {

    private String DepartmentId;
    private String DepartmentName;

    public String getDepartmentId() {
        return DepartmentId;
    }

    public String getDepartmentName() {
        return RUtils.filerEmpty(DepartmentName);
    }
}
