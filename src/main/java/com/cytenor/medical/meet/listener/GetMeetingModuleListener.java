/*
 * Callback interface that receives loaded module operations along with the isClickItem flag passed
 * back with them.
 */
package com.cytenor.medical.meet.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.Operations;

public interface GetMeetingModuleListener extends BaseListener {
    void getMeetingModuleSuccess(Operations operations,boolean isClickItem);
}
