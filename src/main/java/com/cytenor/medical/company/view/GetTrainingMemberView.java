/*
 * A single callback; its parameter is a concrete ArrayList rather than a List, so callers must
 * supply that class.
 */
package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_DepartmentSignGroupInfo;

import java.util.ArrayList;

/**
 * Receives a training's members grouped by department.
 */
public interface GetTrainingMemberView extends BaseView {
    void onGetTrainingMemberSuccess(ArrayList<M_DepartmentSignGroupInfo> m_departmentSignGroupInfos);
}
