package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.RedBotEntitiesInfo;

/**
 * Receives the red-dot state of an employee's record pages.
 */
public interface GetredBotView extends BaseView {
    void onGetEmployeeRedDotSuccess(RedBotEntitiesInfo redBotEntitiesInfo);
}
