package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_AssessInfo;

import java.util.List;

/**
 * Told when a clinical assessment has been added or deleted.
 */
public interface AddClinicalAssessView extends BaseView {
    void onAddClinicalAssessSuccess(List<M_AssessInfo> m_assessInfos);

    void onDeleteClinicalAssessSuccess();
}
