/*
 * Callback interface for education apply create, modify and delete outcomes: create and modify
 * pass an M_EducationInfo, and delete passes nothing.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_EducationInfo;

public interface EducationApplyListener extends BaseListener {

    public void onCreateEducationApplyListener(M_EducationInfo educationInfo);

    public void onModifyEducationApplyListener(M_EducationInfo educationInfo);

    public void onDeleteEducationApplyListener();


}
