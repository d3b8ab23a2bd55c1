/*
 * Shows four section rows for the employee review record held in the shared M_globalData
 * singleton: basic info, contact info, certificates and education. Each row has a dot badge driven
 * by flags from GetEmployeeRedDotPresenter, and tapping a row opens that section's screen with the
 * same UserId. onResume and pull-to-refresh ask for flags keyed by the record's brief-info id.
 * onGetEmployeeRedDotSuccess stores them in mRedBotEntitiesInfo and fills the tips text, then
 * setupData redraws the badges and the title's submit action. A successful submit, like a refresh,
 * clears the record's cached sections and fetches the flags again.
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
import com.cytenor.medical.common.data.M_CertificateInfo;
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

public class M_EmployeeBaseInfoPageActivity extends BaseActivity implements SubmitEmployeeApplyView,GetredBotView,OnRefreshListener,GetDictionarySuccessView {
    @BindView(R.id.m_simple_employee_tt)
    TemplateTitle mSimpleEmployeeTt;
    @BindView(R.id.m_baseinfo_tv)
    TextView mBaseinfoTv;
    @BindView(R.id.m_contactinfo_tv)
    TextView mContactinfoTv;
    @BindView(R.id.m_certificate_tv)
    TextView mCertificateTv;
    @BindView(R.id.m_education_tv)
    TextView mEducationTv;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;
    @BindView(R.id.m_baseinfo_flt)
    FrameLayout mBaseinfoFlt;
    @BindView(R.id.m_contactinfo_flt)
    FrameLayout mContactinfoFlt;
    @BindView(R.id.m_certificate_flt)
    FrameLayout mCertificateFlt;
    @BindView(R.id.m_education_flt)
    FrameLayout mEducationFlt;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * Read from the "UserId" intent extra and forwarded unchanged to every section screen. It is
     * null when the extra is absent.
     */
    private String mUserId;
    /**
     * Latest flags from the red-dot presenter. It stays null until the first successful fetch, and
     * while it is null every badge stays cleared and the submit action stays hidden.
     */
    private RedBotEntitiesInfo mRedBotEntitiesInfo;
    SubmitEmployeeApplyPresenter submitEmployeeApplyPresenter;
    private GetEmployeeRedDotPresenter getEmployeeRedDotPresenter;
    private M_GetDictionaryPresenter m_getDictionaryPresenter;
    /**
     * One badge per row, in this order: 0 basic info, 1 contact, 2 certificate, 3 education. Each
     * is created on the first call of its showOrHide method and reused afterwards.
     */
    private QBadgeView[] qBadgeView=new QBadgeView[4];
    /**
     * Reset to false at the start of setupData and set to true by any showOrHide method that
     * lights its badge.
     */
    private boolean showSumMitButton=false;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_employee_baseinfo_page);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        mUserId=getIntent().getStringExtra("UserId");
    }

    @Override
    protected void setupPresenter() {
        submitEmployeeApplyPresenter = new SubmitEmployeeApplyPresenter(this);
        m_getDictionaryPresenter = new M_GetDictionaryPresenter(this);
        getEmployeeRedDotPresenter = new GetEmployeeRedDotPresenter(this);
    }

    @Override
    protected void setupView() {
        // Asks for the dictionary only when the singleton's DutyDiciorys list is empty, so a list
        // it already holds is not fetched again.
        if(M_globalData.getInstace().DutyDiciorys.size()==0){
            m_getDictionaryPresenter.getDictionaryByCondition();
        }
    }

    @Override
    protected void setupClick() {
        mInfoSrfl.setOnRefreshListener(this);
        // Submits the record identified by the shared record's brief-info id; the result arrives
        // in onSubMitEmployeeApplySuccess.
        mSimpleEmployeeTt.setMoreTextAction(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                submitEmployeeApplyPresenter.submitEmployeeApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId());
            }
        });
    }

    @Override
    protected void setupData() {
        // Reset before the badges are recomputed, so it ends true only if at least one of the four
        // flags is 1 in this pass.
        showSumMitButton=false;
        // Without a shared review record the badges are neither created nor redrawn.
        if(M_globalData.getInstace().getmEmployeeReviewInfo()!=null) {
            showOrHideBaseInfoRed();
            showOrHideCertificateRed();
            showOrHideContactInfoRed();
            showOrHideEducationRed();
        }
        // The title action shows the submit text only when flags are loaded and isShowSumbit is 1.
        // Any other value, or no flags yet, hides it with INVISIBLE, which keeps its layout space.
        if(mRedBotEntitiesInfo!=null&&mRedBotEntitiesInfo.getIsShowSumbit()==1){
            mSimpleEmployeeTt.setMoreTextContext(getString(R.string.sumbit));
        }else{
            mSimpleEmployeeTt.setMoreTextVisible(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Flags are fetched again on every resume, so the badges update when the user returns from
        // a section screen.
        getRedDot();
        super.onResume();
    }

    /**
     * Does nothing when there is no shared record. In that case onGetEmployeeRedDotSuccess is not
     * reached, so tips and badges keep their last state.
     */
    public void getRedDot() {
        if (M_globalData.getInstace().getmEmployeeReviewInfo() != null)
            getEmployeeRedDotPresenter.getEmployeeRedDot(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId());
    }

    /**
     * Recomputes the basic, contact and certificate flags from the local record's needShowRedPoint
     * results and leaves education untouched. A section that is null keeps the server's flag. It
     * does not redraw the badges; setupData must run afterwards. It requires a non-null shared
     * record whenever flags exist.
     */
    public void updateRedDotInfo() {
        if (mRedBotEntitiesInfo != null) {
            if (M_globalData.getInstace().getmEmployeeReviewInfo().getBaseInfo() != null) {
                if (M_globalData.getInstace().getmEmployeeReviewInfo().getBaseInfo().needShowRedPoint()) {
                    mRedBotEntitiesInfo.getRedBotEntities().setBaseInfo(1);
                } else {
                    mRedBotEntitiesInfo.getRedBotEntities().setBaseInfo(0);
                }
            }
            if (M_globalData.getInstace().getmEmployeeReviewInfo().getContactInfo() != null) {
                if (M_globalData.getInstace().getmEmployeeReviewInfo().getContactInfo().needShowRedPoint()) {
                    mRedBotEntitiesInfo.getRedBotEntities().setContactInfo(1);
                } else {
                    mRedBotEntitiesInfo.getRedBotEntities().setContactInfo(0);
                }
            }
            // An empty certificate list leaves the server flag as it was. The loop stops at the
            // first certificate that needs a dot: with three certificates where only the second
            // needs one, it checks two and sets the flag to 1.
            if (M_globalData.getInstace().getmEmployeeReviewInfo().getCertificateEntities() != null && M_globalData.getInstace().getmEmployeeReviewInfo().getCertificateEntities().getRows().size() > 0) {
                boolean needShowCertificateRed = false;
                for (M_CertificateInfo m_certificateInfo : M_globalData.getInstace().getmEmployeeReviewInfo().getCertificateEntities().getRows()) {
                    if (m_certificateInfo.needShowRedPoint()) {
                        needShowCertificateRed = true;
                        break;
                    }
                }
                if (needShowCertificateRed) {
                    mRedBotEntitiesInfo.getRedBotEntities().setCertificate(1);
                } else {
                    mRedBotEntitiesInfo.getRedBotEntities().setCertificate(0);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Maps each of the four rows to its section screen; taps from any other view fall through and
     * are ignored.
     */
    @OnClick({R.id.m_baseinfo_flt, R.id.m_contactinfo_flt, R.id.m_certificate_flt, R.id.m_education_flt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_baseinfo_flt:
                gotoBaseInfo();
                break;
            case R.id.m_contactinfo_flt:
                goContactInfo();
                break;
            case R.id.m_certificate_flt:
                goCertificateInfo();
                break;
            case R.id.m_education_flt:
                goEducationInfo();
                break;
        }
    }

    /**
     * All four showOrHide methods follow one pattern. They clear the badge first, then show a dot
     * only when the flag equals exactly 1. A flag of 0, 2 or any other value leaves the badge
     * cleared.
     */
    public void showOrHideBaseInfoRed(){
        if(qBadgeView[0]==null)
            qBadgeView[0]= (QBadgeView) new QBadgeView(this).bindTarget(mBaseinfoTv).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false);
        qBadgeView[0].setBadgeText(null);
        if(mRedBotEntitiesInfo!=null) {
            if (mRedBotEntitiesInfo.getRedBotEntities().getBaseInfo() == 1) {
                showSumMitButton=true;
                // QBadgeView draws a negative number as a plain dot with no digits.
                qBadgeView[0].setBadgeNumber(-1);
            } else {
                qBadgeView[0].setBadgeText(null);
            }
        }
    }

    public void showOrHideContactInfoRed(){
        if(qBadgeView[1]==null)
            qBadgeView[1]= (QBadgeView) new QBadgeView(this).bindTarget(mContactinfoTv).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false);
        qBadgeView[1].setBadgeText(null);
        if (mRedBotEntitiesInfo != null) {
            if (mRedBotEntitiesInfo.getRedBotEntities().getContactInfo() == 1) {
                showSumMitButton=true;
                qBadgeView[1].setBadgeNumber(-1);
            } else {
                qBadgeView[1].setBadgeText(null);
            }
        }
    }

    public void showOrHideCertificateRed(){
        if(qBadgeView[2]==null)
            qBadgeView[2]= (QBadgeView) new QBadgeView(this).bindTarget(mCertificateTv).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false);
        qBadgeView[2].setBadgeText(null);
        if (mRedBotEntitiesInfo != null) {
            if (mRedBotEntitiesInfo.getRedBotEntities().getCertificate() == 1) {
                showSumMitButton=true;
                qBadgeView[2].setBadgeNumber(-1);
            } else {
                qBadgeView[2].setBadgeText(null);
            }
        }
    }

    public void showOrHideEducationRed(){
        if(qBadgeView[3]==null)
            qBadgeView[3]= (QBadgeView) new QBadgeView(this).bindTarget(mEducationTv).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false);
        qBadgeView[3].setBadgeText(null);
        if (mRedBotEntitiesInfo != null) {
            if (mRedBotEntitiesInfo.getRedBotEntities().getEducation() == 1) {
                showSumMitButton=true;
                qBadgeView[3].setBadgeNumber(-1);
            } else {
                qBadgeView[3].setBadgeText(null);
            }
        }
    }

    /**
     * Each go* method builds an intent that carries only UserId and passes it, with a screen key,
     * to BaseActivity.switchToActivity, which picks the destination.
     */
    public void gotoBaseInfo() {
        Intent intent=new Intent();
        intent.putExtra("UserId",mUserId);
        switchToActivity("351", intent);
    }

    public void goContactInfo() {
        Intent intent=new Intent();
        intent.putExtra("UserId",mUserId);
        switchToActivity("352", intent);
    }

    private void goCertificateInfo() {
        Intent intent=new Intent();
        intent.putExtra("UserId",mUserId);
        switchToActivity("356", intent);
    }

    public void goEducationInfo() {
        Intent intent=new Intent();
        intent.putExtra("UserId",mUserId);
        switchToActivity("355", intent);
    }

    /**
     * Drops the cached sections of the shared record so later reads see them empty. Basic, contact
     * and work info become null, and the list sections become new empty beans.
     */
    @Override
    public void onSubMitEmployeeApplySuccess() {
        M_globalData.getInstace().getmEmployeeReviewInfo().setBaseInfo(null);
        M_globalData.getInstace().getmEmployeeReviewInfo().setContactInfo(null);
        M_globalData.getInstace().getmEmployeeReviewInfo().setWorkInfo(null);
        M_globalData.getInstace().getmEmployeeReviewInfo().setOutsideWorkRecordEntities(new M_EmployeeReviewInfo.OutsideWorkRecordEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setInsideWorkRecordEntities(new M_EmployeeReviewInfo.InsideWorkRecordEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setCertificateEntities(new M_EmployeeReviewInfo.CertificateEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setEducationEntities(new M_EmployeeReviewInfo.EducationEntitiesBean());
        M_globalData.getInstace().getmEmployeeReviewInfo().setAcademicParticipationEntities(new M_EmployeeReviewInfo.AcademicParticipationEntitiesBean());
        // Setting this to 0 before setupData makes that call hide the submit action at once,
        // without waiting for the new flags.
        mRedBotEntitiesInfo.setIsShowSumbit(0);
        setupData();
        RxToast.success(getString(R.string.submit_success));
        getRedDot();
    }

    @Override
    public void onGetDictionarySuccess() {
    }

    @Override
    public void onGetEmployeeRedDotSuccess(RedBotEntitiesInfo m_redBotEntitiesInfo) {
        mInfoSrfl.finishRefresh();
        // Cleared first so old text does not remain when both messages are empty.
        tipsTv.setText("");
        if(!RUtils.isEmpty(m_redBotEntitiesInfo.getEditting())) {
            tipsTv.setText(m_redBotEntitiesInfo.getEditting());
            if(!RUtils.isEmpty(m_redBotEntitiesInfo.getUnApproveOpinion())) {
                tipsTv.append("\n");
            }
        }
        if(!RUtils.isEmpty(m_redBotEntitiesInfo.getUnApproveOpinion())) {
            tipsTv.append(getString(R.string.reject) + m_redBotEntitiesInfo.getUnApproveOpinion());
        }
        mRedBotEntitiesInfo=m_redBotEntitiesInfo;
        setupData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // With no shared record no fetch is made, and so no success callback would stop the
        // spinner; it is finished here instead.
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
        // The spinner started by this refresh is stopped in onGetEmployeeRedDotSuccess.
        getRedDot();
    }
}
