/*
 * Shows the user's continuing-education scores for the current year. The base activity's hooks set
 * the layout and bind views, read UserId and EmployeeId from the launching intent and create the
 * presenter. setupView then sends a request with a Year condition, and the presenter answers
 * through getContinueEducationInfoOnSuccess, which fills the score labels. Tapping a score row
 * opens a list screen with a type code and the same two ids.
 */
package com.cytenor.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_ContinueEducationInfo;
import com.cytenor.medical.company.presenter.GetContinueEducationInfoPresenter;
import com.cytenor.medical.company.view.GetContinueEducationInfoView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继续教育
 */

public class ContinueEducationActivity extends BaseActivity implements GetContinueEducationInfoView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.total_score_tv)
    TextView totalScoreTv;

    @BindView(R.id.training_score_tv)
    TextView trainingScoreTv;

    @BindView(R.id.assess_score_tv)
    TextView assessScoreTv;

    @BindView(R.id.wei_class_score_tv)
    TextView weiClassScoreTv;

    @BindView(R.id.training_score_rlt)
    RelativeLayout trainingScoreRlt;  // 培训成绩和题库详情

    @BindView(R.id.assess_score_rlt)
    RelativeLayout assessScoreRlt;    // 考核成绩详情

    @BindView(R.id.wei_class_score_rlt)
    RelativeLayout weiClassScoreRlt;  // 微课堂详情

    private GetContinueEducationInfoPresenter getContinueEducationInfoPresenter;

    /**
     * These empty-string defaults are replaced in setupIntent. getStringExtra returns null for a
     * missing extra, so the fields can become null.
     */
    private String employeeId = "";
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setStatusBar() {
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.memo_info_blue)     //状态栏颜色
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_continue_education);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("UserId");
        employeeId = intent.getStringExtra("EmployeeId");
    }

    @Override
    protected void setupPresenter() {
        getContinueEducationInfoPresenter = new GetContinueEducationInfoPresenter(this);
    }

    @Override
    protected void setupView() {
        ivBack.setColorFilter(ActivityCompat.getColor(this, R.color.white));
        // Relies on the presenter created in setupPresenter and on the ids read in setupIntent.
        // The year comes from the device clock at call time.
        JSONObject condition = new JSONObject();
        Calendar calendar = Calendar.getInstance();
        try {
            condition.put("Year", calendar.get(Calendar.YEAR));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getContinueEducationInfoPresenter.getContinueEducationInfo(employeeId, userId, condition);
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }



    // 点击事件
    @OnClick({R.id.training_score_rlt, R.id.assess_score_rlt, R.id.wei_class_score_rlt})
    public void onViewClicked(View view) {
        // Type codes do not follow row order: the training row sends 1, the wei class row sends 2
        // and the assessment row sends 3.
        switch (view.getId()) {
            case R.id.training_score_rlt:
                goScoreList(1);
                break;
            case R.id.assess_score_rlt:
                goScoreList(3);
                break;
            case R.id.wei_class_score_rlt:
                goScoreList(2);
                break;
        }
    }

    private void goScoreList(int type) {
        // The list screen receives the same ids this screen got, so a null id is passed on as
        // null.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("UserId", userId);
        intent.putExtra("EmployeeId", employeeId);
        switchToActivity("408", intent);
    }

    /**
     * 获取继续教育信息
     */
    @Override
    public void getContinueEducationInfoOnSuccess(M_ContinueEducationInfo mContinueEducationInfo) {
        // A null result leaves every label as the layout set it.
        if (mContinueEducationInfo != null) {
            trainingScoreTv.setText(mContinueEducationInfo.getTrainingScore() + "");
            weiClassScoreTv.setText(mContinueEducationInfo.getVideoScore()+ "");
            // The assessment label is blanked, and its score is left out of the total.
            assessScoreTv.setText("");
            // The total is training plus video only. With scores 10 and 5 the label shows "15.0",
            // because totalScore is a double that is concatenated with "".
            double totalScore = mContinueEducationInfo.getTrainingScore() + mContinueEducationInfo.getVideoScore();
            totalScoreTv.setText(totalScore + "");
        }
    }
}
