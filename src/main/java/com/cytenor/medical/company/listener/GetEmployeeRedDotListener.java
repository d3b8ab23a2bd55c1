/*
 * Single-method callback interface that delivers a RedBotEntitiesInfo to the implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.RedBotEntitiesInfo;

public interface GetEmployeeRedDotListener extends BaseListener {
    /**
     * Declared without public, but interface methods are implicitly public, so implementers must
     * still declare it public.
     */
    void onGetEmployeeRedDotListener(RedBotEntitiesInfo redBotEntitiesInfo);
}
