/*
 * Fetches the module setup of a project. getMeetingModule passes a project id to the model, and
 * the success callback relays the Operations object together with the WeChat flag to the module
 * view.
 */
package com.cytenor.medical.meet.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.medical.meet.listener.GetMeetingModuleListener;
import com.cytenor.medical.meet.model.MeetModel;
import com.cytenor.medical.meet.model.MeetingModelImpl;
import com.cytenor.medical.meet.view.MeetingModuleView;

public class GetMeetingModulePresenter extends BasePresenter implements GetMeetingModuleListener {

    private MeetModel meetModel;
    private MeetingModuleView meetingModuleView;

    public GetMeetingModulePresenter(MeetingModuleView meetingModuleView) {
        super(meetingModuleView);
        this.meetingModuleView = meetingModuleView;
        meetModel = new MeetingModelImpl();
    }

    public void getMeetingModule(String projectId){
        meetModel.getMeetingModule(projectId, this);
    }

    @Override
    public void getMeetingModuleSuccess(Operations operations, boolean isOpenWeChat) {
        meetingModuleView.meetingModuleOnSuccess(operations, isOpenWeChat);
    }
}
