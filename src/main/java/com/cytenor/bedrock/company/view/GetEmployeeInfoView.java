/*
 * Its callback delivers a single EmployeeInfo, not a list, despite the method name.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;

public interface GetEmployeeInfoView extends BaseView{
    void getEmployeeListOnSuccess(EmployeeInfo employeeInfo);
}
