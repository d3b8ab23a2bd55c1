package com.cytenor.medical.home.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.ResearchInfo;

/**
 * Receives one research record, or is told it was deleted.
 */
public interface GetResearchInfoView extends BaseView {
    void getResearchInfoOnSuccess(ResearchInfo researchInfo);
    void deleteResearchInfoOnSuccess();
}
