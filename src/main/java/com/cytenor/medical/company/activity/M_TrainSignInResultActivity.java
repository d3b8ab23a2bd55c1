/*
 * Shows the outcome of a training sign-in or sign-off, or of a meeting sign-in. The intent's
 * "IsMeeting" flag picks the mode. In training mode the token extra is parsed as JSON for
 * SignType, the title is set and the training presenter is called; in meeting mode only the
 * meeting presenter is called. Each presenter answers through its own callback, which writes the
 * message, a success or failure line and a matching icon. setupView reads SignType, token and
 * trainingId, which setupIntent fills, so setupIntent has to run first.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.company.presenter.TrainingSignInResultPresenter;
import com.cytenor.medical.company.view.TrainingSignInResultView;
import com.cytenor.medical.meet.presenter.MeetingSignInPresenter;
import com.cytenor.medical.meet.view.MeetingSignInView;

import org.json.JSONException;
import org.json.JSONObject;

public class M_TrainSignInResultActivity extends BaseActivity implements TrainingSignInResultView,MeetingSignInView{
    private TrainingSignInResultPresenter trainingSignInPresenter;
    private MeetingSignInPresenter meetingSignInPresenter;
    private String token = "";
    private String trainingId = "";
    private int SignType = 1;   // 签到类型（1：签到，其他：签退）
    private boolean isMeeting;

    @BindView(R.id.m_work_record_tt)
    TemplateTitle mWorkRecordTt;
    @BindView(R.id.m_train_sign_in_result_iv)
    ImageView mTrainSignInResultIv;
    @BindView(R.id.m_train_sign_in_result_desc_tv)
    TextView mTrainSignInResultDescTv;
    @BindView(R.id.m_train_sign_in_result_tv)
    TextView mTrainSignInResultTv;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_train_sign_up_result);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        isMeeting = intent.getBooleanExtra("IsMeeting",false);
        if (!isMeeting){
            token = intent.getStringExtra(ConstantDataBase.FIELDNAME_TOKEN);
            try {
                // The token string itself is the JSON carrying SignType, so {"SignType":2} makes
                // this a sign-off. If parsing fails, SignType keeps its default 1 and the screen
                // treats the action as a sign-in.
                SignType = new JSONObject(token).getInt("SignType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Read in both modes; in meeting mode this is the id handed to the meeting presenter.
        trainingId = intent.getStringExtra(ConstantDataBase.FIELDNAME_TRAININGID);

    }

    @Override
    protected void setupPresenter() {
        trainingSignInPresenter = new TrainingSignInResultPresenter(this);
        // Both presenters are built whatever the mode, but setupView calls only one of them.
        meetingSignInPresenter = new MeetingSignInPresenter(this);
    }

    @Override
    protected void setupView() {
        if (isMeeting){
            // Meeting mode leaves the title unchanged and never reads token or SignType.
            meetingSignInPresenter.meetingSignIn(trainingId);
        }else{
            if (SignType == 1){
                mWorkRecordTt.setTitleText("签到");
            }else {
                mWorkRecordTt.setTitleText("签退");
            }
            // The raw token string is forwarded unchanged, together with the fixed value 2.
            trainingSignInPresenter.trainingSignIn(trainingId, token,2);
        }
    }


    @Override
    protected void setupClick() {
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onTrainingSignInResult(String title,int successCode) {
        mTrainSignInResultDescTv.setText(title);
        String successTip;
        String failTip;
        // The wording is chosen by SignType, so this one callback serves both sign-in and
        // sign-off.
        if (SignType == 1){
            successTip = getString(R.string.m_sign_in_success);
            failTip = getString(R.string.m_sign_in_fail);
        }else {
            successTip = getString(R.string.m_sign_off_success);
            failTip = getString(R.string.m_sign_off_fail);
        }
        // 0 shows the success text with the current time appended, e.g. "<success text>  09:30"; 1
        // shows the failure text and icon; any other code changes only the description line.
        if (successCode == 0){
            mTrainSignInResultTv.setText(successTip +"  "+ RUtils.getCurrentDateTime("HH:mm"));
            mTrainSignInResultIv.setImageResource(R.mipmap.m_train_sign_in_success);
        }else if(successCode ==  1){
            mTrainSignInResultTv.setText(failTip);
            mTrainSignInResultIv.setImageResource(R.mipmap.m_train_sign_in_fail);
        }
    }

    @Override
    public void meetingSignInOnSuccess(String msg, int addSuccess) {
        mTrainSignInResultDescTv.setText(msg);
        // Always uses the sign-in strings, because meeting mode never sets SignType; codes 0 and 1
        // map as in onTrainingSignInResult.
        if (addSuccess == 0){
            mTrainSignInResultTv.setText(getString(R.string.m_sign_in_success) +"  "+ RUtils.getCurrentDateTime("HH:mm"));
            mTrainSignInResultIv.setImageResource(R.mipmap.m_train_sign_in_success);
        }else if(addSuccess ==  1){
            mTrainSignInResultTv.setText(getString(R.string.m_sign_in_fail));
            mTrainSignInResultIv.setImageResource(R.mipmap.m_train_sign_in_fail);
        }
    }
}
