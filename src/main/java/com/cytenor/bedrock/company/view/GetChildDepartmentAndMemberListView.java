/*
 * Receives the result of the child department and member query as one list of DepartmentInfo
 * entries.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;

import java.util.ArrayList;

public interface GetChildDepartmentAndMemberListView extends BaseView{

    void getChildDepartmentAndMemberListOnSuccess(ArrayList<DepartmentInfo> list);
}
