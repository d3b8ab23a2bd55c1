/*
 * Callback receiving the username and integer tag after sign-in.
 */
package com.cytenor.medical.meet.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface MeetingSignInView extends BaseView {

    void meetingSignInOnSuccess(String username,int tag);

}
