package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Told when an academic participation record has been deleted.
 */
public interface DeleteAcademicParticipationView extends BaseView {
    void onDeleteAcademicParticipationSuccess();
}
