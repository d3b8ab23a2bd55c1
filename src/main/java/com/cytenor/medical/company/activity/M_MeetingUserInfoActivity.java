/*
 * Screen that only inflates its meeting user info layout; its other BaseActivity setup hooks are
 * empty, so it reads no intent, presenter, clicks or data.
 */
package com.cytenor.medical.company.activity;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.medical.R;

public class M_MeetingUserInfoActivity extends BaseActivity{


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_meeting_user_info);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }
}
