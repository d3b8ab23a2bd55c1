/*
 * Callback through which a screen receives the ProjectGroupInfo list from a successful meeting
 * group query.
 */
package com.cytenor.medical.meet.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;

import java.util.ArrayList;

public interface GetMeetingGroupView extends BaseView {

    void getMeetingGroupOnSuccess(ArrayList<ProjectGroupInfo> projectGroupInfoArrayList);

}
