/*
 * Callback that receives a project's Operations and a WeChat on/off flag together.
 */
package com.cytenor.medical.meet.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.Operations;

public interface MeetingModuleView extends BaseView {

    void meetingModuleOnSuccess(Operations operations, boolean isOpenWeChat);

}
