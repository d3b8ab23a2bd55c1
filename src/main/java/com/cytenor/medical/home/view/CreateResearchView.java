package com.cytenor.medical.home.view;

import com.cytenor.bedrock.common.base.BaseView;

/**
 * Told when a research record (paper or task) was created or modified.
 */
public interface CreateResearchView extends BaseView {
    void createResearchOnSuccess();
    void modifyResearchOnSuccess();
}
