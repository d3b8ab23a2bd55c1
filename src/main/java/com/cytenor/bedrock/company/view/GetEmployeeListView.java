/*
 * Two overloads deliver employee lists, one of them also with an int count. A third callback
 * delivers the results of a search by condition.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;

import java.util.ArrayList;

public interface GetEmployeeListView extends BaseView{
    void getEmployeeListOnSuccess(ArrayList<EmployeeInfo> list);
    void getEmployeeListOnSuccess(ArrayList<EmployeeInfo> list, int count);//附带总数

    void getEmployeeInfoByConditionOnSuccess(ArrayList<EmployeeInfo> list);
}
