package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_EducationInfo;

/**
 * Success callbacks for adding, changing and deleting an education record.
 */
public interface EducationApplyView extends BaseView {
    void onCreateEducationApplySuccess(M_EducationInfo m_educationInfo);

    void onModifyEducationApplySuccess(M_EducationInfo m_educationInfo);

    void onDeleteEducationApplySuccess();
}
