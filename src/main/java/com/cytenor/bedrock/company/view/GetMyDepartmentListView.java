/*
 * Receives a loaded list of departments through one callback with the same signature as
 * GetDepartmentListView.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;

import java.util.ArrayList;

public interface GetMyDepartmentListView extends BaseView{
    void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> list);
}
