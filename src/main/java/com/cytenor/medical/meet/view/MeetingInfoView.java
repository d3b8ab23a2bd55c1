/*
 * Callback for a screen that receives one MeetingInfo object, not a list.
 */
package com.cytenor.medical.meet.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.MeetingInfo;

public interface MeetingInfoView extends BaseView {

    void meetingInfoOnSuccess(MeetingInfo meetingInfoArrayList);

}
