package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_AcademicParticipationInfo;

/**
 * Receives the academic participation record the server returns after adding or changing it.
 */
public interface EditAcademicParticipationView extends BaseView {
    void onCreateAcademicParticipationSuccess(M_AcademicParticipationInfo m_academicParticipationInfo);

    void onModifyAcademicParticipationSuccess(M_AcademicParticipationInfo m_academicParticipationInfo);
}
