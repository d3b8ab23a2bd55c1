/*
 * Callback through which a screen receives the list of meetings from a successful query.
 */
package com.cytenor.medical.meet.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.MeetingInfo;

import java.util.ArrayList;

public interface MeetingListView extends BaseView {

    void meetingListOnSuccess(ArrayList<MeetingInfo> meetingInfoArrayList);

}
