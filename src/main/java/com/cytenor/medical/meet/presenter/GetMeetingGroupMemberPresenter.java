/*
 * Connects a group-member view to the meeting model. A caller passes JSON conditions to
 * getMeetingGroupMember, which calls the model with this presenter as its listener. The success
 * callback then hands the member list straight on to the view. The view is passed to the base
 * class and also kept here for the typed call.
 */
package com.cytenor.medical.meet.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.medical.meet.listener.GetMeetingGroupMemberListener;
import com.cytenor.medical.meet.model.MeetModel;
import com.cytenor.medical.meet.model.MeetingModelImpl;
import com.cytenor.medical.meet.view.GetMeetingGroupMemberView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetMeetingGroupMemberPresenter extends BasePresenter implements GetMeetingGroupMemberListener {

    private MeetModel meetModel;
    private GetMeetingGroupMemberView getMeetingGroupMemberView;

    public GetMeetingGroupMemberPresenter(GetMeetingGroupMemberView getMeetingGroupMemberView) {
        super(getMeetingGroupMemberView);
        this.getMeetingGroupMemberView = getMeetingGroupMemberView;
        // Each presenter builds its own model instance in its constructor, so presenters do not
        // share a model.
        meetModel = new MeetingModelImpl();
    }

    /**
     * The conditions are forwarded untouched; the member list arrives through
     * getMeetingGroupMemberSuccess, not as a return value.
     */
    public void getMeetingGroupMember(JSONObject jsonObject){
        meetModel.getMeetingGroupMemberByCondition(jsonObject, this);
    }

    @Override
    public void getMeetingGroupMemberSuccess(ArrayList<MemberInfo> memberInfoArrayList) {
        getMeetingGroupMemberView.getMeetingGroupMemberOnSuccess(memberInfoArrayList);
    }
}
