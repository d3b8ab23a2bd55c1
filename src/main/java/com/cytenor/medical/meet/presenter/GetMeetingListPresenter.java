/*
 * Requests the meeting list with JSON conditions and forwards the MeetingInfo list to the list
 * view. The presenter stores no results, so what the view shows depends only on the lists passed
 * to meetingListOnSuccess.
 */
package com.cytenor.medical.meet.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.MeetingInfo;
import com.cytenor.medical.meet.listener.GetMeetingListListener;
import com.cytenor.medical.meet.model.MeetModel;
import com.cytenor.medical.meet.model.MeetingModelImpl;
import com.cytenor.medical.meet.view.MeetingListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetMeetingListPresenter extends BasePresenter implements GetMeetingListListener {

    private MeetModel meetModel;
    private MeetingListView meetingListView;

    public GetMeetingListPresenter(MeetingListView meetingListView) {
        super(meetingListView);
        this.meetingListView = meetingListView;
        meetModel = new MeetingModelImpl();
    }

    public void getMeetingList(JSONObject jsonObject){
        meetModel.getMeetingList(jsonObject, this);
    }

    @Override
    public void getMeetingListSuccess(ArrayList<MeetingInfo> meetingInfoArrayList) {
        meetingListView.meetingListOnSuccess(meetingInfoArrayList);
    }
}
