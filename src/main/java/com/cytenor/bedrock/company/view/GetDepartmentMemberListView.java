/*
 * Receives a department's loaded members, as DepartmentMemberInfo entries, through one success
 * callback.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;

import java.util.ArrayList;

public interface GetDepartmentMemberListView extends BaseView {
    void getDepartmentMemberListOnSuccess(ArrayList<DepartmentMemberInfo> list);
}
