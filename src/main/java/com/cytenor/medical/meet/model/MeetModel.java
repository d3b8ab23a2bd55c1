/*
 * Declares the data operations for meetings: the meeting list, one meeting's details, modules,
 * groups, group members, test papers and sign-in. Every method returns void and hands its result
 * to the listener passed with it. The presenters in this package each create a MeetingModelImpl
 * and pass themselves as that listener.
 */
package com.cytenor.medical.meet.model;

import com.cytenor.medical.meet.listener.GetMeetingGroupListener;
import com.cytenor.medical.meet.listener.GetMeetingGroupMemberListener;
import com.cytenor.medical.meet.listener.GetMeetingInfoListener;
import com.cytenor.medical.meet.listener.GetMeetingListListener;
import com.cytenor.medical.meet.listener.GetMeetingModuleListener;
import com.cytenor.medical.meet.listener.GetTestPaperListListener;
import com.cytenor.medical.meet.listener.MeetingSignInListener;

import org.json.JSONObject;

public interface MeetModel {

    /**
     * 会议列表
     */
    void getMeetingList(JSONObject jsonObject, GetMeetingListListener listener);

    /**
     * 会议信息
     */
    void getMeetingInfo(String meetInfo, GetMeetingInfoListener listener);

    /**
     * 会议模块
     */
    void getMeetingModule(String projectId, GetMeetingModuleListener listener);

    /**
     * 会议群组
     */
    void getMeetingGroupByCondition(JSONObject jsonObject, GetMeetingGroupListener listener);

    /**
     * 会议群组成员
     */
    void getMeetingGroupMemberByCondition(JSONObject jsonObject, GetMeetingGroupMemberListener listener);

    /**
     * 会议试卷
     */
    void getMeetingTestPaperByCondition(JSONObject jsonObject, GetTestPaperListListener listener);

    /**
     * 会议签到
     */
    void meetingSignIn(String meetInfo, MeetingSignInListener listener);
}
