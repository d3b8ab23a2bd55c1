/*
 * Hosts one of many trainee-related fragments in a single container, chosen by an integer type
 * passed in the launching Intent. setupIntent reads the type plus the ProjectId, UserId and
 * ProjectState extras; setupView relies on those values, builds a Bundle from them, creates the
 * matching fragment, sets the TemplateTitle text and replaces the m_cadet_fl container's content.
 * A few types add extra arguments or change the title bar's more-image. The activity also acts as
 * a M_TraineeApplyView for a presenter made in setupPresenter, with showTitle and hideTitle
 * toggling the title bar and the other callbacks doing nothing.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.fragment.M_CadetApplayListFragment;
import com.cytenor.medical.company.fragment.M_CadetBaseInfoFragment;
import com.cytenor.medical.company.fragment.M_CadetBatchFragment;
import com.cytenor.medical.company.fragment.M_CadetCheckInfoFragment;
import com.cytenor.medical.company.fragment.M_CadetDepartmentApplyFragment;
import com.cytenor.medical.company.fragment.M_CadetDepartmentPracticeFragment;
import com.cytenor.medical.company.fragment.M_CadetMicroClassFragment;
import com.cytenor.medical.company.fragment.M_CadetPracticeInfoFragment;
import com.cytenor.medical.company.fragment.M_CadetProfileFragment;
import com.cytenor.medical.company.fragment.M_CadetRewardsAPenaltiesFragment;
import com.cytenor.medical.company.fragment.M_CadetTrainCkeckProjectListFragment;
import com.cytenor.medical.company.fragment.M_CadetTrainListFragment;
import com.cytenor.medical.company.fragment.M_CadeterOFLeaveApplyFragment;
import com.cytenor.medical.company.fragment.M_CadeterOFRewardsFragment;
import com.cytenor.medical.company.fragment.M_ClinicalAssessListFragment;
import com.cytenor.medical.company.fragment.M_DepartmentRotationFragment;
import com.cytenor.medical.company.fragment.M_DorminfoFragment;
import com.cytenor.medical.company.fragment.M_NoticeMemoFragment;
import com.cytenor.medical.company.fragment.M_QualityAssessListFragment;
import com.cytenor.medical.company.presenter.M_TraineeApplyPresenter;
import com.cytenor.medical.company.view.M_TraineeApplyView;
import com.cytenor.medical.meet.fragment.M_MeetingFragment;

import java.util.List;

public class M_CadetFragmentActivity extends BaseActivity implements M_TraineeApplyView  {

    /**
     * Created in setupPresenter with this activity as its view; the results it can deliver arrive
     * through the M_TraineeApplyView methods at the end of this class.
     */
    private M_TraineeApplyPresenter m_traineeApplyPresenter;
    /**
     * One field per fragment kind, each set only when its case in setupView runs, so in a given
     * activity at most one is non-null; cases 5 and 15 both store into this one.
     */
    private M_NoticeMemoFragment m_noticeMemoFragment;
    private M_CadetProfileFragment m_cadetProfileFragment;
    private M_CadetBatchFragment m_cadetBatchFragment;
    private M_CadetPracticeInfoFragment m_cadetPracticeInfoFragment;
    private M_CadetBaseInfoFragment m_cadetBaseInfoFragment;
    private M_CadetTrainCkeckProjectListFragment m_cadetTrainCkeckProjectListFragment;
    private M_CadetTrainListFragment m_cadetTrainListFragment;
    private M_CadetApplayListFragment m_cadetApplayListFragment;
    private M_CadetDepartmentApplyFragment m_cadetDepartmentApplyFragment;
    private M_CadetRewardsAPenaltiesFragment m_cadetRewardsAPenaltiesFragment;
    private M_CadetDepartmentPracticeFragment m_cadetDepatmentPracticeFragment;
    private M_CadetCheckInfoFragment m_cadetCheckInfoFragment;
    private M_CadeterOFRewardsFragment m_cadeterOFRewardsFragment;
    /**
     * Package-private, unlike its neighbours, so other classes in this package can reach it.
     */
    M_CadeterOFLeaveApplyFragment m_cadeterOFLeaveApplyFragment;
    private M_ClinicalAssessListFragment m_clinicalAssessListFragment;
    private M_QualityAssessListFragment m_qualityAssessListFragment;
    private M_DepartmentRotationFragment m_departmentRotationFragment;
    private M_CadetMicroClassFragment m_cadetMicroClassFragment;
    private M_DorminfoFragment m_dorminfoFragment;
    private M_MeetingFragment meetingFragment;

    private int cadet_fragment_type;//标识是哪个模块
    /**
     * Starts as an empty string, but setupIntent overwrites it with getStringExtra, which yields
     * null when the extra is absent, and that null is what reaches the fragment Bundle.
     */
    private String projectId = "";
    /**
     * Read from the ProjectState extra, 0 when absent; only case 5 passes it on to its fragment.
     */
    private int ProjectState = 0;
    /**
     * Can be null when the launcher sent no UserId; it goes into every fragment's Bundle without a
     * check.
     */
    private String mUserId;

    @BindView(R.id.m_academic_tt)
    TemplateTitle mAcademicTt;
    @BindView(R.id.m_cadet_fl)
    FrameLayout mCadetFl;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_cadet_fragment);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // Defaults to 0, which no case in setupView handles, so a launch without this extra shows
        // the title bar over an empty container.
        cadet_fragment_type = intent.getIntExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 0);
        projectId = intent.getStringExtra("ProjectId");
        mUserId = intent.getStringExtra("UserId");
        ProjectState = intent.getIntExtra("ProjectState", 0);
    }

    @Override
    protected void setupPresenter() {
        m_traineeApplyPresenter = new M_TraineeApplyPresenter(this);
    }

    @Override
    protected void setupView() {
        // Shared by every case: UserId and ProjectId reach each fragment, and any extra keys must
        // be added before newInstance because that call hands the Bundle to the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("UserId", mUserId);
        bundle.putString("ProjectId", projectId);
        // Values 18 to 20, 0, negatives and anything above 24 match no case, so no fragment is
        // added and the title text stays unchanged.
        switch (cadet_fragment_type) {

            case 1:
                m_cadetBaseInfoFragment = M_CadetBaseInfoFragment.newInstance(bundle);
                mAcademicTt.setTitleText(M_CadetBaseInfoFragment.title);
                // replace removes whatever fragment sits in m_cadet_fl and adds this one; commit
                // schedules the transaction instead of running it at once, so the fragment's views
                // appear after setupView returns.
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetBaseInfoFragment).commit();

                break;

            case 2:
                m_cadetPracticeInfoFragment = M_CadetPracticeInfoFragment.newInstance(bundle);
                mAcademicTt.setTitleText(M_CadetPracticeInfoFragment.title);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetPracticeInfoFragment).commit();
                break;

            case 3:
                m_cadetBatchFragment = M_CadetBatchFragment.newInstance(bundle);
                mAcademicTt.setTitleText(M_CadetBatchFragment.title);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetBatchFragment).commit();
                break;

            case 4:
                m_cadetProfileFragment = M_CadetProfileFragment.newInstance(bundle);
                mAcademicTt.setTitleText(M_CadetProfileFragment.title);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetProfileFragment).commit();
                break;

            case 5:
                // The only case whose title comes from a string resource rather than a static
                // title field on the fragment class.
                mAcademicTt.setTitleText(getString(R.string.notice_message));
                // Puts the same ProjectId the Bundle already holds, then adds ProjectState, so
                // this notice fragment gets both values.
                bundle.putString("ProjectId",projectId);
                bundle.putInt("ProjectState",ProjectState);
                m_noticeMemoFragment = M_NoticeMemoFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_noticeMemoFragment).commit();
                break;

            case 6:
                mAcademicTt.setTitleText(M_CadetTrainCkeckProjectListFragment.title);
                m_cadetTrainCkeckProjectListFragment = M_CadetTrainCkeckProjectListFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetTrainCkeckProjectListFragment).commit();
                break;

            case 7:
                mAcademicTt.setTitleText(M_CadetApplayListFragment.title);
                m_cadetApplayListFragment = M_CadetApplayListFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetApplayListFragment).commit();
                break;

            case 8:
                mAcademicTt.setTitleText(M_CadetDepartmentApplyFragment.title);
                m_cadetDepartmentApplyFragment = M_CadetDepartmentApplyFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetDepartmentApplyFragment).commit();
                break;

            case 9:
                mAcademicTt.setTitleText(M_CadetRewardsAPenaltiesFragment.title);
                m_cadetRewardsAPenaltiesFragment = M_CadetRewardsAPenaltiesFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetRewardsAPenaltiesFragment).commit();
                break;

            case 10:
                mAcademicTt.setTitleText(M_CadetDepartmentPracticeFragment.title);
                m_cadetDepatmentPracticeFragment = M_CadetDepartmentPracticeFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetDepatmentPracticeFragment).commit();
                break;

            case 11:
                mAcademicTt.setTitleText(M_CadetMicroClassFragment.title);
                m_cadetMicroClassFragment = M_CadetMicroClassFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetMicroClassFragment).commit();
                break;

            case 12:
                mAcademicTt.setTitleText(M_CadeterOFRewardsFragment.title);
                // UserInfoList is copied only when the launcher supplied it, so the rewards
                // fragment can receive a Bundle without that key.
                if (getIntent().hasExtra("UserInfoList"))
                    bundle.putSerializable("UserInfoList", getIntent().getSerializableExtra("UserInfoList"));
                m_cadeterOFRewardsFragment = M_CadeterOFRewardsFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadeterOFRewardsFragment).commit();
                break;

            case 13:
                mAcademicTt.setTitleText(M_CadeterOFLeaveApplyFragment.title);
                m_cadeterOFLeaveApplyFragment = M_CadeterOFLeaveApplyFragment.newInstance(bundle);
                // The leave-apply screen is the only one here that hides the title bar's
                // more-image.
                mAcademicTt.setMoreImgVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadeterOFLeaveApplyFragment).commit();
                break;

            //会议
            case 14:

                mAcademicTt.setTitleText(M_MeetingFragment.title);
                meetingFragment = M_MeetingFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, meetingFragment).commit();

                break;

            //会议公告
            case 15:
                // Reuses M_NoticeMemoFragment with a SourceType of 321 and the launcher's canEdit
                // flag, false when absent, in place of ProjectState; the title is a fixed Chinese
                // string rather than a resource.
                mAcademicTt.setTitleText("会议公告");
                bundle.putString("ProjectId",projectId);
                bundle.putInt("SourceType",321);
                bundle.putBoolean("canEdit",getIntent().getBooleanExtra("canEdit",false));
                m_noticeMemoFragment = M_NoticeMemoFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_noticeMemoFragment).commit();
                break;

            case 16:
                mAcademicTt.setTitleText(M_ClinicalAssessListFragment.title);
                m_clinicalAssessListFragment = M_ClinicalAssessListFragment.newInstance(bundle);
                // Only this case turns the more-image into an add icon; its click goes to the held
                // list fragment's addClinicalAssess, which is why the instance is kept in a field
                // rather than a local.
                mAcademicTt.setMoreImg(R.mipmap.add_icon);
                mAcademicTt.setMoreImgAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        m_clinicalAssessListFragment.addClinicalAssess();
                    }
                });
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_clinicalAssessListFragment).commit();
                break;

            case 17:
                mAcademicTt.setTitleText(M_QualityAssessListFragment.title);
                m_qualityAssessListFragment = M_QualityAssessListFragment.newInstance(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_qualityAssessListFragment).commit();
                break;

            case 21:
                m_dorminfoFragment = M_DorminfoFragment.newInstance(bundle);
                mAcademicTt.setTitleText(M_DorminfoFragment.title);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_dorminfoFragment).commit();
                break;
            case 22:
                m_departmentRotationFragment = M_DepartmentRotationFragment.newInstance(bundle);
                mAcademicTt.setTitleText(M_DepartmentRotationFragment.title);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_departmentRotationFragment).commit();
                break;

            case 23:
                m_cadetTrainListFragment = M_CadetTrainListFragment.newInstance(bundle);
                mAcademicTt.setTitleText(M_CadetTrainListFragment.title);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetTrainListFragment).commit();
                break;

            case 24:
                m_cadetCheckInfoFragment = M_CadetCheckInfoFragment.newInstance(bundle);
                mAcademicTt.setTitleText(M_CadetCheckInfoFragment.title);
                getSupportFragmentManager().beginTransaction().replace(R.id.m_cadet_fl, m_cadetCheckInfoFragment).commit();
                break;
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
        // Binds the @BindView fields again once the base class's onCreate has returned.
        ButterKnife.bind(this);
    }


    @Override
    public void showTitle() {
        // Closes the message input keyboard through the base class before the title bar becomes
        // visible.
        this.hideMsgInputKeyboard();
        mAcademicTt.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTitle() {
        // GONE rather than INVISIBLE, so the title bar also gives up its layout space.
        mAcademicTt.setVisibility(View.GONE);
    }

    /**
     * This and the five presenter callbacks below accept their results but change nothing in this
     * activity.
     */
    @Override
    public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> m_traineeApplyInfos) {

    }

    @Override
    public void onGetTraineeApplyInfoListener(M_TraineeApplyInfo m_traineeApplyInfo) {

    }

    @Override
    public void submitTraineeApplyListener() {

    }

    @Override
    public void addTraineeApplyListener(M_TraineeApplyInfo m_traineeApplyInfo) {

    }

    @Override
    public void deleteTraineeApplyyListener() {

    }

    @Override
    public void modifyTraineeApplyListener() {

    }
}
