/*
 * Callback interface that reports academic participation create and modify outcomes, each passing
 * an M_AcademicParticipationInfo to the implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_AcademicParticipationInfo;

public interface CreateAcademicParticipationListener extends BaseListener {

    public void onCreateAcademicParticipationListener(M_AcademicParticipationInfo academicParticipationInfo);

    /**
     * Takes the same type as the create callback, so which method is called tells the implementer
     * the operation.
     */
    public void onModifyAcademicParticipationListener(M_AcademicParticipationInfo academicParticipationInfo);


}
