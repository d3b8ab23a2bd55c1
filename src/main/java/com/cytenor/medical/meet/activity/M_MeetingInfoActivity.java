/*
 * Shows the details of one meeting. The meeting id comes from the launching intent's "Id" extra
 * and is passed to GetMeetingInfoPresenter as soon as that presenter is created. The presenter
 * delivers the result to meetingInfoOnSuccess, which stores it and calls setupData to fill the
 * bound TextViews. Until that callback arrives, setupData leaves the views untouched.
 */
package com.cytenor.medical.meet.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.MeetingInfo;
import com.cytenor.medical.meet.presenter.GetMeetingInfoPresenter;
import com.cytenor.medical.meet.view.MeetingInfoView;

public class M_MeetingInfoActivity extends BaseActivity implements MeetingInfoView {

    @BindView(R.id.tv_module_title)
    TextView tvModuleTitle;
    @BindView(R.id.tv_module_second_title)
    TextView tvModuleSecondTitle;
    @BindView(R.id.m_start_date_tv)
    TextView mStartDateTv;
    @BindView(R.id.m_location_tv)
    TextView mLocationTv;
    @BindView(R.id.m_credit_tv)
    TextView mCreditTv;
    @BindView(R.id.m_sign_up_date_tv)
    TextView mSignUpDateTv;
    @BindView(R.id.m_sign_up_money_tv)
    TextView mSignUpMoneyTv;
    @BindView(R.id.m_main_hold_tv)
    TextView mMainHoldTv;
    @BindView(R.id.m_second_hold_tv)
    TextView mSecondHoldTv;
    @BindView(R.id.m_train_module_llt)
    LinearLayout mTrainModuleLlt;
    @BindView(R.id.m_responsible_name_tv)
    TextView mResponsibleNameTv;

    private GetMeetingInfoPresenter getMeetingInfoPresenter;

    /**
     * Replaced by the "Id" extra in setupIntent; if the extra is absent, getStringExtra returns
     * null and that null is what gets sent to the presenter.
     */
    private String meetingId = "";
    /**
     * Stays null until meetingInfoOnSuccess runs; setupData uses it to decide whether there is
     * anything to render.
     */
    private MeetingInfo meetingInfo;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_meeting_info);
        // Binding must follow the layout inflation so the @BindView fields are filled; without it,
        // every setText in setupData would hit a null field.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        meetingId = getIntent().getStringExtra("Id");
    }

    @Override
    protected void setupPresenter() {
        getMeetingInfoPresenter = new GetMeetingInfoPresenter(this);
        // The request is sent as soon as the presenter exists; its answer comes back only through
        // meetingInfoOnSuccess.
        getMeetingInfoPresenter.getMeetingInfo(meetingId);
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        // A setupData call made before the presenter has answered falls through here and changes
        // nothing.
        if (meetingInfo!=null){
            tvModuleTitle.setText(meetingInfo.getName());
            tvModuleSecondTitle.setText(meetingInfo.getRemark());
            // The start and end dates go through the same formatter and are joined with " ～" into
            // a single range string.
            String date=RUtils.secondToYMD(meetingInfo.getStartDate())+" ～"+RUtils.secondToYMD(meetingInfo.getEndDate());
            mStartDateTv.setText("时间："+date);
            mLocationTv.setText("地点："+meetingInfo.getPlace());
            mCreditTv.setText("学分授予："+RUtils.getDoubleString(meetingInfo.getCredit())+"分");

            String signDates;
            // When sign-in starts and ends on the same day, the end shows only its " HH:mm" time
            // after the full start date-time; otherwise both ends show a full date-time.
            if (RUtils.isSameDay(meetingInfo.getSignInStartDate() , meetingInfo.getSignInEndDate())){
                signDates = RUtils.secondToDateTime(meetingInfo.getSignInStartDate()) + " ～" + RUtils.secondToDate(meetingInfo.getSignInEndDate(), " HH:mm");
            }else {
                signDates = RUtils.secondToDateTime(meetingInfo.getSignInStartDate()) + " ～" + RUtils.secondToDateTime(meetingInfo.getSignInEndDate());
            }
            mSignUpDateTv.setText("报到时间："+signDates);
            mSignUpMoneyTv.setText("报名费："+meetingInfo.getSignUpCost());
            mMainHoldTv.setText("主办单位："+meetingInfo.getHostUnit());
            mSecondHoldTv.setText("协办单位："+meetingInfo.getCooperationUnit());
            mResponsibleNameTv.setText("负责人："+meetingInfo.getResponsibleRemarkName());
        }

    }

    @Override
    public void meetingInfoOnSuccess(MeetingInfo meetingInfo) {
        // The result is stored first because setupData reads the field rather than taking a
        // parameter.
        this.meetingInfo = meetingInfo;
        setupData();
    }
}
