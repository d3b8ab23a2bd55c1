/*
 * Signals that creating or modifying a research entry succeeded, with no data returned.
 */
package com.cytenor.medical.home.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface CreateResearchListener extends BaseListener {
    void createResearchSuccess();
    void modifyResearchSuccess();
}
