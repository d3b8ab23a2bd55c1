/*
 * Shows an employee's review page with four section entries (work info, inside and outside work
 * records, academic participation), each with a red-dot badge, plus a tips line and an optional
 * submit action in the title bar. Badge state comes from a RedBotEntitiesInfo fetched through
 * GetEmployeeRedDotPresenter, using the id of the review info held in the M_globalData singleton.
 * Each fetch result is stored in mRedBotEntitiesInfo and pushed to the views by setupData. Fetches
 * are sent on every onResume, on pull-to-refresh and after a successful submit. Tapping a section
 * opens a detail screen through switchToActivity and passes the UserId extra along.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AcademicParticipationInfo;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.data.RedBotEntitiesInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.GetEmployeeRedDotPresenter;
import com.cytenor.medical.company.presenter.M_GetDictionaryPresenter;
import com.cytenor.medical.company.presenter.SubmitEmployeeApplyPresenter;
import com.cytenor.medical.company.view.GetDictionarySuccessView;
import com.cytenor.medical.company.view.GetredBotView;
import com.cytenor.medical.company.view.SubmitEmployeeApplyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;
import com.vondear.rxtools.view.RxToast;

import pl.droidsonroids.gif.GifImageView;

import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the view for three presenters at once, so their callbacks all land here on the same
 * instance state.
 */
public class M_EmployeeWrokInfoPageActivity extends BaseActivity implements SubmitEmployeeApplyView, GetredBotView, OnRefreshListener, GetDictionarySuccessView {

    @BindView(R.id.m_simple_employee_tt)
    TemplateTitle mSimpleEmployeeTt;
    @BindView(R.id.m_workinfo_tv)
    TextView mWorkinfoTv;
    @BindView(R.id.m_insideworkrecord_tv)
    TextView mInsideworkrecordTv;
    @BindView(R.id.m_outsideworkrecord_tv)
    TextView mOutsideworkrecordTv;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;
    @BindView(R.id.m_workinfo_flt)
    FrameLayout mWorkinfoFlt;
    @BindView(R.id.m_insideworkrecord_flt)
    FrameLayout mInsideworkrecordFlt;
    @BindView(R.id.m_outsideworkrecord_flt)
    FrameLayout mOutsideworkrecordFlt;
    /**
     * One badge per section, by index: 0 work info, 1 inside work record, 2 outside work record, 3
     * academic participation. Each is created on first use and bound to its TextView only once.
     */
    private QBadgeView[] qBadgeView = new QBadgeView[4];
    private String mUserId;
    SubmitEmployeeApplyPresenter submitEmployeeApplyPresenter;
    @BindView(R.id.m_academic_tv)
    TextView mAcademicTv;
    @BindView(R.id.m_academic_flt)
    FrameLayout mAcademicFlt;
    private GetEmployeeRedDotPresenter getEmployeeRedDotPresenter;
    /**
     * Latest red-dot result from the server; null until the first fetch succeeds, and while null
     * every badge stays cleared and the submit action stays hidden.
     */
    private RedBotEntitiesInfo mRedBotEntitiesInfo;
    /**
     * Reset to false at the start of setupData and set to true by any badge method that finds its
     * section flag equal to 1.
     */
    private boolean showSumMitButton = false;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_employee_workinfo_page);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // May be null when the caller sent no "UserId" extra; it is passed on unchanged to every
        // detail screen.
        mUserId = getIntent().getStringExtra("UserId");
    }

    @Override
    protected void setupPresenter() {
        // setupView and setupClick use these presenters, so this method has to run before them.
        submitEmployeeApplyPresenter = new SubmitEmployeeApplyPresenter(this);
        m_getDictionaryPresenter = new M_GetDictionaryPresenter(this);
        getEmployeeRedDotPresenter = new GetEmployeeRedDotPresenter(this);
    }

    @Override
    protected void setupView() {
        // Requests the dictionary only when the shared DutyDiciorys list is empty, so entries
        // already loaded into the singleton are reused instead of fetched again.
        if (M_globalData.getInstace().DutyDiciorys.size() == 0)
            m_getDictionaryPresenter.getDictionaryByCondition();

    }
    private M_GetDictionaryPresenter m_getDictionaryPresenter;
    @Override
    protected void setupClick() {
        mInfoSrfl.setOnRefreshListener(this);
        // The submit action sends the id from the global review info's brief info; that review
        // info and its brief info must be present by the time the action is tapped.
        mSimpleEmployeeTt.setMoreTextAction(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                submitEmployeeApplyPresenter.submitEmployeeApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId());
            }
        });
    }

    @Override
    protected void setupData() {
        // Cleared here so that only the badge methods below can turn it on for this pass.
        showSumMitButton = false;
        // Badges are refreshed only while global review info exists; without it they keep whatever
        // state they had.
        if (M_globalData.getInstace().getmEmployeeReviewInfo() != null) {
            showOrHideWorkInfoRed();
            showOrHideOutWorkRecordeRed();
            showOrHideInsideworkrecordRed();
            showOrHideAcademicRed();
        }
        //判断提交按钮是否显示
        if (mRedBotEntitiesInfo != null && mRedBotEntitiesInfo.getIsShowSumbit() == 1) {
            // Reached only when a red-dot result exists and its isShowSumbit flag is exactly 1;
            // any other value, or no result yet, hides the action below.
            mSimpleEmployeeTt.setMoreTextContext(getString(R.string.sumbit));
        } else {
            mSimpleEmployeeTt.setMoreTextVisible(View.INVISIBLE);
        }

    }

    @Override
    protected void onResume() {
        // Fetching here, on every resume, means badges update when the user comes back from a
        // detail screen where a section may have been edited.
        getRedDot();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * All four section frames route here; the inside and outside work records share one detail
     * screen and are told apart by the type extra.
     */
    @OnClick({R.id.m_workinfo_flt, R.id.m_insideworkrecord_flt, R.id.m_outsideworkrecord_flt, R.id.m_academic_flt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_workinfo_flt:
                gotoWorkInfo();
                break;
            case R.id.m_insideworkrecord_flt:
                // Type 1 opens the inside work record list and type 2 the outside one, through the
                // same route key.
                gotoWorkRecordInfo(1);
                break;
            case R.id.m_outsideworkrecord_flt:
                gotoWorkRecordInfo(2);
                break;
            case R.id.m_academic_flt:
                gotoAcademicInfolist();
                break;
        }
    }

    private void gotoAcademicInfolist() {
        Intent intent = new Intent();
        intent.putExtra("UserId", mUserId);
        // The string is a route key handed to switchToActivity, which picks the target screen; the
        // intent carries only the UserId extra.
        switchToActivity("361", intent);
    }

    private void gotoWorkInfo() {
        Intent intent = new Intent();
        intent.putExtra("UserId", mUserId);
        switchToActivity("353", intent);
    }

    private void gotoWorkRecordInfo(int WorkRecordInfoType) {
        Intent intent = new Intent();
        intent.putExtra("UserId", mUserId);
        intent.putExtra("WorkRecordInfoType", WorkRecordInfoType);
        switchToActivity("354", intent);
    }

    @Override
    public void onSubMitEmployeeApplySuccess() {
        //提交成功
        M_globalData.getInstace().getmEmployeeReviewInfo().setBaseInfo(null);
        // After a submit, the cached sections are dropped: base, contact and work info become
        // null, and the list sections are replaced by empty beans, so detail screens see no stale
        // data.
        M_globalData.getInstace().getmEmployeeReviewInfo().setContactInfo(null);
        M_globalData.getInstace().getmEmployeeReviewInfo().setWorkInfo(null);
        M_globalData.getInstace().getmEmployeeReviewInfo().setOutsideWorkRecordEntities(new M_EmployeeReviewInfo.OutsideWorkRecordEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setInsideWorkRecordEntities(new M_EmployeeReviewInfo.InsideWorkRecordEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setCertificateEntities(new M_EmployeeReviewInfo.CertificateEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setEducationEntities(new M_EmployeeReviewInfo.EducationEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setAcademicParticipationEntities(new M_EmployeeReviewInfo.AcademicParticipationEntitiesBean());
        // Sets the submit flag to 0 locally, so the setupData call below hides the submit action
        // at once, before the fresh red-dot result arrives.
        mRedBotEntitiesInfo.setIsShowSumbit(0);
        setupData();
        RxToast.success(getString(R.string.submit_success));
        // Fetches the server's red-dot state again so the badges and tips match the newly
        // submitted review.
        getRedDot();

    }


    /**
     * Recomputes the academic flag from the cached rows: 1 if any row reports needShowRedPoint,
     * else 0. If the rows are empty or absent, the flag is left as it was. It only changes
     * mRedBotEntitiesInfo, so showOrHideAcademicRed or setupData has to run afterwards for the
     * badge to change.
     */
    public void updateRedDotInfo() {
        if (mRedBotEntitiesInfo != null) {
            if (M_globalData.getInstace().getmEmployeeReviewInfo().getAcademicParticipationEntities() != null && M_globalData.getInstace().getmEmployeeReviewInfo().getAcademicParticipationEntities().getRows().size() > 0) {
                boolean needShowAcademicParticipationInfoRed = false;
                for (M_AcademicParticipationInfo m_certificateInfo : M_globalData.getInstace().getmEmployeeReviewInfo().getAcademicParticipationEntities().getRows()) {
                    if (m_certificateInfo.needShowRedPoint()) {
                        needShowAcademicParticipationInfoRed = true;
                        break;
                    }
                }
                if (needShowAcademicParticipationInfoRed) {
                    mRedBotEntitiesInfo.getRedBotEntities().setAcademicParticipation(1);
                } else {
                    mRedBotEntitiesInfo.getRedBotEntities().setAcademicParticipation(0);
                }
            }
        }
    }

    /**
     * The four badge methods share one pattern: lazily build the badge, clear it, then show a dot
     * only when the matching flag in mRedBotEntitiesInfo is 1.
     */
    public void showOrHideWorkInfoRed() {
        if (qBadgeView[0] == null) {
            qBadgeView[0] = new QBadgeView(this);
            qBadgeView[0].bindTarget(mWorkinfoTv).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false);
        }
        // Clearing first means a flag that has dropped from 1 to 0, or a null result, removes the
        // dot from an earlier pass.
        qBadgeView[0].setBadgeText(null);
        if (mRedBotEntitiesInfo != null) {
            if (mRedBotEntitiesInfo.getRedBotEntities().getWorkInfo() == 1) {
                showSumMitButton = true;
                // A badge number of -1 shows a plain dot with no count.
                qBadgeView[0].setBadgeNumber(-1);
            } else {
                qBadgeView[0].setBadgeText(null);
            }
        }

    }

    /**
     * Does nothing when no review info is in the singleton; the refresh spinner is then finished
     * by onRefresh, not by the success callback.
     */
    public void getRedDot() {
        if (M_globalData.getInstace().getmEmployeeReviewInfo() != null)
            getEmployeeRedDotPresenter.getEmployeeRedDot(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId());

    }

    public void showOrHideInsideworkrecordRed() {
        if (qBadgeView[1] == null) {
            qBadgeView[1] = new QBadgeView(this);
            qBadgeView[1].bindTarget(mInsideworkrecordTv).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false);
        }
        qBadgeView[1].setBadgeText(null);
        if (mRedBotEntitiesInfo != null) {
            if (mRedBotEntitiesInfo.getRedBotEntities().getInsideWorkRecord() == 1) {
                showSumMitButton = true;
                qBadgeView[1].setBadgeNumber(-1);
            } else {
                qBadgeView[1].setBadgeText(null);
            }
        }

    }

    public void showOrHideOutWorkRecordeRed() {
        if (qBadgeView[2] == null) {
            qBadgeView[2] = new QBadgeView(this);
            qBadgeView[2].bindTarget(mOutsideworkrecordTv).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false);
        }
        qBadgeView[2].setBadgeText(null);
        if (mRedBotEntitiesInfo != null) {
            if (mRedBotEntitiesInfo.getRedBotEntities().getOutsideWorkRecord() == 1) {
                showSumMitButton = true;
                qBadgeView[2].setBadgeNumber(-1);
            } else {
                qBadgeView[2].setBadgeText(null);
            }
        }

    }

    public void showOrHideAcademicRed() {
        if (qBadgeView[3] == null) {
            qBadgeView[3] = new QBadgeView(this);
            qBadgeView[3].bindTarget(mAcademicTv).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false);
        }
        qBadgeView[3].setBadgeText(null);
        if (mRedBotEntitiesInfo != null) {
            if (mRedBotEntitiesInfo.getRedBotEntities().getAcademicParticipation() == 1) {
                showSumMitButton = true;
                qBadgeView[3].setBadgeNumber(-1);
            } else {
                qBadgeView[3].setBadgeText(null);
            }
        }

    }

    @Override
    public void onGetEmployeeRedDotSuccess(RedBotEntitiesInfo redBotEntitiesInfo) {
        // Ends a pull-to-refresh started in onRefresh; when the fetch was triggered some other
        // way, no refresh is in progress.
        mInfoSrfl.finishRefresh();
        tipsTv.setText("");
        // Builds the tips text: editing message first, then the reject label plus the opinion. A
        // newline goes between them only when both are non-empty. For example, editing "E" and
        // opinion "O" give "E", a newline, then the reject label followed by "O".
        if (!RUtils.isEmpty(redBotEntitiesInfo.getEditting())) {
            tipsTv.setText(redBotEntitiesInfo.getEditting());
            if (!RUtils.isEmpty(redBotEntitiesInfo.getUnApproveOpinion())) {
                tipsTv.append("\n");
            }
        }
        if (!RUtils.isEmpty(redBotEntitiesInfo.getUnApproveOpinion())) {
            tipsTv.append(getString(R.string.reject)+redBotEntitiesInfo.getUnApproveOpinion());
        }
        // Stored before setupData so that the badge and submit-button decisions read this result.
        mRedBotEntitiesInfo = redBotEntitiesInfo;
        setupData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh drops the same cached sections as a submit does, then reloads. The
        // spinner is finished in onGetEmployeeRedDotSuccess, or at once when there is no review info.
        if (M_globalData.getInstace().getmEmployeeReviewInfo() == null) {
            mInfoSrfl.finishRefresh();
            return;
        }
        M_globalData.getInstace().getmEmployeeReviewInfo().setBaseInfo(null);
        M_globalData.getInstace().getmEmployeeReviewInfo().setContactInfo(null);
        M_globalData.getInstace().getmEmployeeReviewInfo().setWorkInfo(null);
        M_globalData.getInstace().getmEmployeeReviewInfo().setOutsideWorkRecordEntities(new M_EmployeeReviewInfo.OutsideWorkRecordEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setInsideWorkRecordEntities(new M_EmployeeReviewInfo.InsideWorkRecordEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setCertificateEntities(new M_EmployeeReviewInfo.CertificateEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setEducationEntities(new M_EmployeeReviewInfo.EducationEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setAcademicParticipationEntities(new M_EmployeeReviewInfo.AcademicParticipationEntitiesBean());
        getRedDot();
    }

    @Override
    public void onGetDictionarySuccess() {

    }
}
