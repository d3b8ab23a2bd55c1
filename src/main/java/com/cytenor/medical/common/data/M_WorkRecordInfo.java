package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;

/**
 * One work record of an employee (inside or outside the hospital): where, in which department
 * and from when to when.
 */
public class M_WorkRecordInfo extends M_BaseBuildInfo implements Serializable {
    private String CompanyName;
    private String DepartmentName;
    private String StartDate;
    private String EndDate;

    public String getCompanyName() {
        return RUtils.filerEmpty(CompanyName);
    }

    public String getDepartmentName() {
        return RUtils.filerEmpty(DepartmentName);
    }

    public String getStartDate() {
        return RUtils.filerEmpty(StartDate);
    }

    public String getEndDate() {
        return RUtils.filerEmpty(EndDate);
    }
}
