/*
 * Callback interface that receives a successfully loaded list of meetings as MeetingInfo objects.
 */
package com.cytenor.medical.meet.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.MeetingInfo;

import java.util.ArrayList;

public interface GetMeetingListListener extends BaseListener {
    void getMeetingListSuccess(ArrayList<MeetingInfo> meetings);
}
