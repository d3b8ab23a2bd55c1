/*
 * Shows one trainee application, identified by the ModuleId and ProjectId intent extras, and lets
 * the user edit it, submit it or open its rewards-and-punishment list. setupView builds three
 * lists with their adapters and asks the presenter for the record. The presenter replies through
 * onGetTraineeApplyInfoListener, which stores the record and calls setupData. setupData fills the
 * text fields, sorts the detail rows into the three lists and shows only the actions that the
 * record's operation codes allow. After a successful submit, or an OK result from the edit screen,
 * getData requests the record again and the screen is redrawn from the reply.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TextChooseReasonInfo;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;
import com.cytenor.medical.common.data.TraineeApplyDetailInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_TvChooseReasonAdapter;
import com.cytenor.medical.company.presenter.M_TraineeApplyPresenter;
import com.cytenor.medical.company.view.M_TraineeApplyView;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the presenter's M_TraineeApplyView. Of the callbacks, only the get-info and
 * submit ones do any work.
 */
public class M_CadetApplayInfoActivity extends BaseActivity implements M_TraineeApplyView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.edit_memo_info_image)
    ImageView editMemoInfoImage;
    @BindView(R.id.m_remark_tv)
    TextView mRemarkTv;
    @BindView(R.id.m_detail_recruit_tv)
    TextView mDetailRecruitTv;
    @BindView(R.id.m_detail_recruit_rlt)
    RelativeLayout mDetailRecruitRlt;
    @BindView(R.id.m_detail_nick_tv)
    TextView mDetailNickTv;
    @BindView(R.id.nick_go)
    ImageView nickGo;
    @BindView(R.id.m_detail_nick_rlt)
    RelativeLayout mDetailNickRlt;
    @BindView(R.id.m_detail_birthdate_tv)
    TextView mDetailBirthdateTv;
    @BindView(R.id.birthdate_go)
    ImageView birthdateGo;
    @BindView(R.id.m_detail_birthdate_rlt)
    RelativeLayout mDetailBirthdateRlt;
    @BindView(R.id.m_detail_school_tv)
    TextView mDetailSchoolTv;
    @BindView(R.id.school_go)
    ImageView schoolGo;
    @BindView(R.id.m_detail_school_rlt)
    RelativeLayout mDetailSchoolRlt;
    @BindView(R.id.m_study_resume_tv)
    TextView mStudyResumeTv;
    @BindView(R.id.m_interest_tv)
    TextView mInterestTv;
    @BindView(R.id.m_detail_education_tv)
    TextView mDetailEducationTv;
    @BindView(R.id.education_go)
    ImageView educationGo;
    @BindView(R.id.m_detail_education_rlt)
    RelativeLayout mDetailEducationRlt;
    @BindView(R.id.edit_memo_top)
    RelativeLayout editMemoTop;
    @BindView(R.id.hope_departent_desc)
    TextView hopeDepartentDesc;
    @BindView(R.id.recruit_desc)
    TextView recruitDesc;
    @BindView(R.id.recruit_go)
    ImageView recruitGo;
    @BindView(R.id.education_desc)
    TextView educationDesc;
    @BindView(R.id.rv_hope_departent)
    RecyclerView rvHopeDepartent;
    @BindView(R.id.m_detail_hope_departent_rlt)
    RelativeLayout mDetailHopeDepartentRlt;
    @BindView(R.id.good_teacher_desc)
    TextView goodTeacherDesc;
    @BindView(R.id.rv_good_teacher)
    RecyclerView rvGoodTeacher;
    @BindView(R.id.m_detail_good_teacher_rlt)
    RelativeLayout mDetailGoodTeacherRlt;
    @BindView(R.id.m_rewards_and_punishment_rlt)
    RelativeLayout mRewardsAndPunishmentRlt;
    @BindView(R.id.m_agree_btn)
    TextView mAgreeBtn;
    @BindView(R.id.m_un_agree_btn)
    TextView mUnAgreeBtn;
    @BindView(R.id.m_detail_not_hope_departent_rlt)
    RelativeLayout mDetailNotHopeDepartentRlt;
    @BindView(R.id.rv_not_hope_departent)
    RecyclerView rvNotHopeDepartent;
    @BindView(R.id.m_not_hope_departent_desc_tv)
    TextView mNotHopeDepartentDescTv;
    /**
     * Adapter for the rows of detail type 2, backed by NotHopeDepartents.
     */
    private M_TvChooseReasonAdapter rvNotHopeDepartentAdapter;

    /**
     * Holds the ModuleId extra and is passed as the first argument of the presenter lookup.
     * getStringExtra replaces the empty default with null when the extra is absent.
     */
    private String newsUpdateId = "";
    private String projectId = "";
    private M_TraineeApplyPresenter m_traineeApplyPresenter;
    /**
     * The latest non-null record from the presenter. It is null until the first reply, and
     * onViewClicked returns early in that state.
     */
    private M_TraineeApplyInfo m_traineeApplyInfo;
    /**
     * These three lists are shared by reference with their adapters. setupData clears and refills
     * them in place, so the adapters see new rows without being replaced.
     */
    List<M_TextChooseReasonInfo> HopeDepartents;
    List<M_TextChooseReasonInfo> GoodTeachers;
    List<M_TextChooseReasonInfo> NotHopeDepartents;
    private M_TvChooseReasonAdapter rvHopeDepartentAdapter, rvGoodTeacherAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_cadet_applay_info);
        // Binding right after the layout is set fills the @BindView fields that setupView and
        // setupClick use.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        newsUpdateId = getIntent().getStringExtra("ModuleId");
        projectId = getIntent().getStringExtra("ProjectId");
    }

    @Override
    protected void setupPresenter() {
        m_traineeApplyPresenter = new M_TraineeApplyPresenter(this);
    }

    @Override
    protected void setupView() {
        // The lists are created before the adapters, because each adapter receives its list's
        // reference at construction.
        HopeDepartents = new ArrayList<>();
        GoodTeachers = new ArrayList<>();
        NotHopeDepartents = new ArrayList<>();
        rvHopeDepartentAdapter = new M_TvChooseReasonAdapter(HopeDepartents);
        rvGoodTeacherAdapter = new M_TvChooseReasonAdapter(GoodTeachers);
        rvNotHopeDepartentAdapter = new M_TvChooseReasonAdapter(NotHopeDepartents);
        rvHopeDepartent.setLayoutManager(new LinearLayoutManager(this));
        rvGoodTeacher.setLayoutManager(new LinearLayoutManager(this));
        rvNotHopeDepartent.setLayoutManager(new LinearLayoutManager(this));
        rvHopeDepartent.setNestedScrollingEnabled(false);
        rvGoodTeacher.setNestedScrollingEnabled(false);
        rvNotHopeDepartent.setNestedScrollingEnabled(false);
        rvHopeDepartent.setAdapter(rvHopeDepartentAdapter);
        rvGoodTeacher.setAdapter(rvGoodTeacherAdapter);
        rvNotHopeDepartent.setAdapter(rvNotHopeDepartentAdapter);
        // Runs last because the reply ends up in setupData, which needs the presenter, lists and
        // adapters ready. It also reads the ids, so setupIntent must have run first.
        getData();
    }

    /**
     * The result does not come back here. It arrives later through onGetTraineeApplyInfoListener.
     */
    public void getData() {
        m_traineeApplyPresenter.getTraineeApplyInfo(newsUpdateId, projectId);
    }
    @Override
    protected void setupClick() {
        // The save button and the pencil image open the same screen with the project id and the
        // current record under request code 10010. onActivityResult reloads the record only for
        // that code.
        btnSave.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("ProjectId", projectId);
                intent.putExtra("ModuleInfo", m_traineeApplyInfo);
                switchToActivityForResult("386", intent, 10010);
            }
        });

        editMemoInfoImage.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("ProjectId", projectId);
                intent.putExtra("ModuleInfo", m_traineeApplyInfo);
                switchToActivityForResult("386", intent, 10010);
            }
        });

        mAgreeBtn.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                // Submits by the record's id. On success, submitTraineeApplyListener shows a toast
                // and reloads.
                m_traineeApplyPresenter.submitTraineeApply(m_traineeApplyInfo.getId());
            }
        });


    }

    @Override
    protected void setupData() {
        // Without a record nothing is redrawn, so the screen keeps its previous contents.
        if (m_traineeApplyInfo != null) {
            mRemarkTv.setText(m_traineeApplyInfo.getRemark());
            // Only an IsJoinRecruit value of exactly 1 selects the first label; 0 or any other
            // value selects the second.
            mDetailRecruitTv.setText(m_traineeApplyInfo.getIsJoinRecruit() == 1 ? "是" : "否");
            // The lists are emptied before refilling, so a reload does not append duplicate rows
            // to those already shown.
            HopeDepartents.clear();
            GoodTeachers.clear();
            NotHopeDepartents.clear();
            mDetailNickTv.setText(m_traineeApplyInfo.getUserName());
            mDetailBirthdateTv.setText(RUtils.secondToDate(m_traineeApplyInfo.getBirthDate()));
            mDetailSchoolTv.setText(m_traineeApplyInfo.getCollegeName());
            mStudyResumeTv.setText(m_traineeApplyInfo.getLearningResume());
            mInterestTv.setText(m_traineeApplyInfo.getHobbies());
            // The stored education value is turned into display text through the global
            // EducationDiciorys lookup.
            mDetailEducationTv.setText(M_globalData.getInstace().getDictoryByValue(m_traineeApplyInfo.getEducation(), M_globalData.getInstace().EducationDiciorys));
            if (m_traineeApplyInfo.getTraineeApplyDetailEntities() != null) {
                // Each detail row goes to at most one list by its type: 1 to HopeDepartents, 2 to
                // NotHopeDepartents, and 3 to GoodTeachers. For example, rows of types 1, 3, 3 and
                // 5 give one hoped department, two teachers, and drop the type-5 row.
                for (TraineeApplyDetailInfo traineeApplyDetailInfo : m_traineeApplyInfo.getTraineeApplyDetailEntities().getRows()) {
                    // A fresh entry is created for each row. Entries for unmatched types are
                    // simply discarded.
                    M_TextChooseReasonInfo m_textChooseReasonInfo = new M_TextChooseReasonInfo();
                    if (traineeApplyDetailInfo.getType() == 1) {
                        m_textChooseReasonInfo.setChooseName(traineeApplyDetailInfo.getDepartmentName());
                        m_textChooseReasonInfo.setChooseReason(traineeApplyDetailInfo.getContent());
                        HopeDepartents.add(m_textChooseReasonInfo);
                    }

                    if (traineeApplyDetailInfo.getType() == 2) {
                        m_textChooseReasonInfo.setChooseName(traineeApplyDetailInfo.getDepartmentName());
                        m_textChooseReasonInfo.setChooseReason(traineeApplyDetailInfo.getContent());
                        NotHopeDepartents.add(m_textChooseReasonInfo);
                    }

                    if (traineeApplyDetailInfo.getType() == 3) {
                        // Type-3 rows take their display name from the row's user name rather than
                        // its department name.
                        m_textChooseReasonInfo.setChooseName(traineeApplyDetailInfo.getUserName());
                        m_textChooseReasonInfo.setChooseReason(traineeApplyDetailInfo.getContent());
                        GoodTeachers.add(m_textChooseReasonInfo);
                    }
                }
            }

            // A section is hidden when its list is empty. With no type-1 rows, for example, the
            // hoped-department block goes GONE.
            if (HopeDepartents.size() == 0) {
                mDetailHopeDepartentRlt.setVisibility(View.GONE);
            } else {
                mDetailHopeDepartentRlt.setVisibility(View.VISIBLE);
            }

            if (NotHopeDepartents.size() == 0) {
                mDetailNotHopeDepartentRlt.setVisibility(View.GONE);
            } else {
                mDetailNotHopeDepartentRlt.setVisibility(View.VISIBLE);
            }

            if (GoodTeachers.size() == 0) {
                mDetailGoodTeacherRlt.setVisibility(View.GONE);
            } else {
                mDetailGoodTeacherRlt.setVisibility(View.VISIBLE);
            }

            // The adapters are told to redraw only after all three lists are refilled.
            rvHopeDepartentAdapter.notifyDataSetChanged();
            rvGoodTeacherAdapter.notifyDataSetChanged();
            rvNotHopeDepartentAdapter.notifyDataSetChanged();

            // All three action controls are hidden first and then shown again per operation code.
            // A reload therefore drops actions the new record no longer allows, and a record with
            // no codes shows none.
            editMemoInfoImage.setVisibility(View.GONE);
            mAgreeBtn.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            for (OperationInfo operationInfo : m_traineeApplyInfo.getOperations().getRows()) {
                // Codes are compared exactly. A match here shows both edit entry points and
                // relabels the save button with the edit string.
                if (operationInfo.getCode().equals("XG")) {
                    editMemoInfoImage.setVisibility(View.VISIBLE);
                    btnSave.setVisibility(View.VISIBLE);
                    btnSave.setText(R.string.edit);
                }

                if (operationInfo.getCode().equals("TJSQ")) {
                    mAgreeBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> traineeApplyInfos) {

    }

    /**
     * A null result keeps the stored record and leaves the screen as it was.
     */
    @Override
    public void onGetTraineeApplyInfoListener(M_TraineeApplyInfo m_traineeApplyInfo) {
        if (m_traineeApplyInfo != null) {
            // The stored record is replaced before setupData runs, because setupData reads the
            // field and not the parameter.
            this.m_traineeApplyInfo = m_traineeApplyInfo;
            setupData();
        }
    }

    @Override
    public void submitTraineeApplyListener() {
        RxToast.success("提交申请成功");
        // The record is reloaded after a submit so that the visible actions follow the record's
        // new operation codes.
        getData();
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
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out of the edit screen, leave the
        // data untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    getData();
                    break;
                default:
                    break;
            }
        }
    }
    @OnClick(R.id.m_rewards_and_punishment_rlt)
    public void onViewClicked() {
        // Ignored until the first record has arrived, since the extras below come from it.
        if (m_traineeApplyInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("ProjectId", projectId);
        intent.putExtra("UserId", m_traineeApplyInfo.getUserId());
        // The row list goes in as a Serializable extra. The cast succeeds only if the list
        // returned by getRows is Serializable at runtime.
        intent.putExtra("UserInfoList", (Serializable) m_traineeApplyInfo.getRewardPunishmentEntities().getRows());
        // The value 12 under the INTENT_FRAGMENT_CADET_TYPE key travels with the intent to the
        // screen opened on the next line.
        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 12);
        switchToActivity("374", intent);
    }
}
