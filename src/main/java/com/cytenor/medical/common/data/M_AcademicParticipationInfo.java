/*
 * Holds one record of a person's role in an academic activity: creation date and creator, employee
 * id, name, role and role date, on top of whatever M_BaseBuildInfo carries. The class is
 * Serializable, and its own fields are all Strings, so they are written out with the object.
 */
package com.cytenor.medical.common.data;

import java.io.Serializable;

/**
 * 学术活动参与管理
 */
public class M_AcademicParticipationInfo extends M_BaseBuildInfo implements Serializable{
    /**
     * The dates are kept as raw strings and never parsed here, so their format is whatever the
     * setter received.
     */
    private String CreateDate;//创建日期
    private String CreatePersonId;//创建人
    private String EmployeeId;
    private String Name;
    private String DutyName;//角色
    private String DutyDate;//角色日期

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreatePersonId() {
        return CreatePersonId;
    }

    public void setCreatePersonId(String createPersonId) {
        CreatePersonId = createPersonId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDutyName() {
        return DutyName;
    }

    public void setDutyName(String dutyName) {
        DutyName = dutyName;
    }

    public String getDutyDate() {
        return DutyDate;
    }

    public void setDutyDate(String dutyDate) {
        DutyDate = dutyDate;
    }
}
