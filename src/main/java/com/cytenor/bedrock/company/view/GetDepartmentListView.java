/*
 * Receives a loaded list of departments, as DepartmentInfo entries, through a single success
 * callback.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;

import java.util.ArrayList;

public interface GetDepartmentListView extends BaseView{
    void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> list);
}
