/*
 * Callback interface that receives the details of one meeting once they have loaded.
 */
package com.cytenor.medical.meet.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.MeetingInfo;

public interface GetMeetingInfoListener extends BaseListener {
    void getMeetingInfoSuccess(MeetingInfo meetingInfo);
}
