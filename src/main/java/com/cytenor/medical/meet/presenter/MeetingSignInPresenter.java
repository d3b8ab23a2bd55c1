/*
 * Signs the user in to a meeting. meetingSignIn sends the meeting id to the model, and on success
 * the username and an integer tag are passed on to the sign-in view.
 */
package com.cytenor.medical.meet.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.meet.listener.MeetingSignInListener;
import com.cytenor.medical.meet.model.MeetModel;
import com.cytenor.medical.meet.model.MeetingModelImpl;
import com.cytenor.medical.meet.view.MeetingSignInView;

public class MeetingSignInPresenter extends BasePresenter implements MeetingSignInListener {

    private MeetModel meetModel;
    private MeetingSignInView meetingSignInView;

    public MeetingSignInPresenter(MeetingSignInView meetingSignInView) {
        super(meetingSignInView);
        this.meetingSignInView = meetingSignInView;
        meetModel = new MeetingModelImpl();
    }

    public void meetingSignIn(String meetingId){
        meetModel.meetingSignIn(meetingId, this);
    }

    @Override
    public void meetingSignInOnSuccess(String username, int userTag) {
        meetingSignInView.meetingSignInOnSuccess(username,userTag);
    }
}
