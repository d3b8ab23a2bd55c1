/*
 * Fetches meeting groups for a view. getMeetingGroup forwards the JSON conditions to the model
 * with this presenter as listener. getMeetingGroupSuccess passes the resulting ProjectGroupInfo
 * list unchanged to the view.
 */
package com.cytenor.medical.meet.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.medical.meet.listener.GetMeetingGroupListener;
import com.cytenor.medical.meet.model.MeetModel;
import com.cytenor.medical.meet.model.MeetingModelImpl;
import com.cytenor.medical.meet.view.GetMeetingGroupView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetMeetingGroupPresenter extends BasePresenter implements GetMeetingGroupListener {

    private MeetModel meetModel;
    private GetMeetingGroupView getMeetingGroupView;

    public GetMeetingGroupPresenter(GetMeetingGroupView getMeetingGroupView) {
        super(getMeetingGroupView);
        this.getMeetingGroupView = getMeetingGroupView;
        meetModel = new MeetingModelImpl();
    }

    public void getMeetingGroup(JSONObject jsonObject){
        // The result does not come back from this call; it is delivered through
        // getMeetingGroupSuccess, which the model reaches because this presenter is the listener.
        meetModel.getMeetingGroupByCondition(jsonObject, this);
    }

    @Override
    public void getMeetingGroupSuccess(ArrayList<ProjectGroupInfo> projectGroupInfoArrayList) {
        getMeetingGroupView.getMeetingGroupOnSuccess(projectGroupInfoArrayList);
    }
}
