/*
 * Mutable carrier for one EmployeeInfo, given at construction and readable or replaceable through
 * its getter and setter; null is stored as given.
 */
package com.cytenor.bedrock.common.event;

import com.cytenor.bedrock.common.data.company.EmployeeInfo;

/**
 * 更新员工信息
 */
public class UpdateEmployInfoEvent {
    private EmployeeInfo employeeInfo;

    public UpdateEmployInfoEvent(EmployeeInfo employeeInfo){
        this.employeeInfo = employeeInfo;
    }

    public EmployeeInfo getEmployeeInfo() {
        return employeeInfo;
    }

    public void setEmployeeInfo(EmployeeInfo employeeInfo) {
        this.employeeInfo = employeeInfo;
    }
}
