/*
 * Callback interface for departmental rotation. Three methods deliver lists of rotation
 * departments, evaluation details and teachers, and two no-argument methods signal that an
 * evaluation was added or a member detail was modified.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_DepartmentEvaluationInfo;
import com.cytenor.medical.common.data.MyRotaionDepartmentInfo;
import com.cytenor.medical.common.data.MyRotationTeacherInfo;

import java.util.List;

public interface M_DepartmentalRotationListener extends BaseListener
{
    public void getMyDepartmentByConditionListener(List<MyRotaionDepartmentInfo> myDepartmentInfoList);
    public void getMyDepartmentRotationMemberDetailByConditionListener(List<M_DepartmentEvaluationInfo> departmentEvaluationInfoList);
    public void addDepartmentEvaluationListener();
    public void getMyTeacherByConditionListener(List<MyRotationTeacherInfo> myRotationTeacherInfoList);
    /**
     * Carries no data, like addDepartmentEvaluationListener.
     */
    public void modifyDepartmentRotationMemberDetailListener();

}
