/*
 * Reports a loaded ResearchInfo and, through the same listener, a successful delete of a research
 * entry.
 */
package com.cytenor.medical.home.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.ResearchInfo;

public interface GetResearchInfoListener extends BaseListener {
    void getResearchInfoSuccess(ResearchInfo researchInfo);
    void deleteResearchSuccess();
}
