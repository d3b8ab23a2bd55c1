/*
 * Success callbacks for a rotating member's departments, teachers and evaluations. The two
 * no-argument callbacks signal that a write finished, and the others deliver lists.
 */
package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_DepartmentEvaluationInfo;
import com.cytenor.medical.common.data.MyRotaionDepartmentInfo;
import com.cytenor.medical.common.data.MyRotationTeacherInfo;

import java.util.List;

/**
 * Success callbacks for department rotation: departments, teachers, details and evaluations.
 */
public interface M_DepartmentalRotationView extends BaseView {
    void addDepartmentEvaluationListener();

    void modifyDepartmentRotationMemberDetailListener();

    void getMyTeacherByConditionListener(List<MyRotationTeacherInfo> myRotationTeacherInfos);

    void getMyDepartmentByConditionListener(List<MyRotaionDepartmentInfo> myRotaionDepartmentInfos);

    /**
     * Despite the member-detail name, each row arrives as M_DepartmentEvaluationInfo.
     */
    void getMyDepartmentRotationMemberDetailByConditionListener(List<M_DepartmentEvaluationInfo> m_departmentEvaluationInfos);
}
