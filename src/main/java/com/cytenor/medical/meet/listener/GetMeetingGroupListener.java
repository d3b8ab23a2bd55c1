/*
 * Callback interface that receives a successfully loaded list of meeting groups as
 * ProjectGroupInfo objects.
 */
package com.cytenor.medical.meet.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;

import java.util.ArrayList;

public interface GetMeetingGroupListener extends BaseListener {
    void getMeetingGroupSuccess(ArrayList<ProjectGroupInfo> projectGroupInfos);
}
