/*
 * Loads one meeting's details. getMeetingInfo sends a meeting id to the model, and the model's
 * success callback passes the MeetingInfo on to the view.
 */
package com.cytenor.medical.meet.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.MeetingInfo;
import com.cytenor.medical.meet.listener.GetMeetingInfoListener;
import com.cytenor.medical.meet.model.MeetModel;
import com.cytenor.medical.meet.model.MeetingModelImpl;
import com.cytenor.medical.meet.view.MeetingInfoView;

public class GetMeetingInfoPresenter extends BasePresenter implements GetMeetingInfoListener {

    private MeetModel meetModel;
    private MeetingInfoView meetingInfoView;

    public GetMeetingInfoPresenter(MeetingInfoView meetingInfoView) {
        super(meetingInfoView);
        this.meetingInfoView = meetingInfoView;
        meetModel = new MeetingModelImpl();
    }

    /**
     * The id goes to the model's meetInfo parameter as is; no check is made here for a null or
     * empty id.
     */
    public void getMeetingInfo(String meetingId){
        meetModel.getMeetingInfo(meetingId, this);
    }

    @Override
    public void getMeetingInfoSuccess(MeetingInfo meetingInfo) {
        meetingInfoView.meetingInfoOnSuccess(meetingInfo);
    }
}
