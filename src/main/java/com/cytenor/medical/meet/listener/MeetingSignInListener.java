/*
 * Callback interface that receives a sign-in code and an int date after a successful meeting
 * sign-in.
 */
package com.cytenor.medical.meet.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface MeetingSignInListener extends BaseListener {
    void meetingSignInOnSuccess(String signInCode, int date);
}
