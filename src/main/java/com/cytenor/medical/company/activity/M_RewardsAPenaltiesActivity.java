/*
 * Shows one reward or penalty record, loaded by the id passed in the "ModuleId" extra, and lets
 * the user publish or revoke it. getData asks M_RewardPunishmentPresenter for the record, and
 * results come back through the M_RewardPunishmentView callbacks implemented here.
 * onGetRewardPunishmentInfoSuccess stores the record in reWardsInfo and calls setupData, which
 * fills the text fields, the name list, the attachment list and the two action buttons. Publishing
 * and revoking use the same presenter and id, and their success callbacks reload the record so the
 * buttons match the new state. Tapping an attachment opens a preview over every attached file or
 * downloads it.
 */
package com.cytenor.medical.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.adapter.ImageServicePathGridAdapter;
import com.cytenor.bedrock.project.adapter.ProjectFileGroupAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_ReWardsInfo;
import com.cytenor.medical.common.data.M_TextChooseReasonInfo;
import com.cytenor.medical.common.data.RewardPunishmentDetailInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.adapter.M_TvChooseReasonAdapter;
import com.cytenor.medical.company.presenter.M_RewardPunishmentPresenter;
import com.cytenor.medical.company.view.M_RewardPunishmentView;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目奖惩详情
 */

public class M_RewardsAPenaltiesActivity extends BaseActivity implements ProjectFileGroupAdapter.OnItemClickListener, M_RewardPunishmentView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.edit_memo_top)
    RelativeLayout editMemoTop;
    @BindView(R.id.title_go)
    ImageView titleGo;
    @BindView(R.id.m_detail_title_tv)
    TextView mDetailTitleTv;
    @BindView(R.id.m_detail_title_rlt)
    RelativeLayout mDetailTitleRlt;
    @BindView(R.id.type_go)
    ImageView typeGo;
    @BindView(R.id.m_detail_type_tv)
    TextView mDetailTypeTv;
    @BindView(R.id.m_detail_type_rlt)
    RelativeLayout mDetailTypeRlt;
    @BindView(R.id.date_desc)
    TextView dateDesc;
    @BindView(R.id.date_go)
    ImageView dateGo;
    @BindView(R.id.m_detail_date_tv)
    TextView mDetailDateTv;
    @BindView(R.id.m_detail_date_rlt)
    RelativeLayout mDetailDateRlt;
    @BindView(R.id.department_go)
    ImageView departmentGo;
    @BindView(R.id.m_detail_department_tv)
    TextView mDetailDepartmentTv;
    @BindView(R.id.m_detail_department_rlt)
    RelativeLayout mDetailDepartmentRlt;
    @BindView(R.id.m_names_title)
    TextView mNamesTitle;
    @BindView(R.id.rv_names)
    RecyclerView rvNames;
    @BindView(R.id.lv_memo_files)
    MyListView lvMemoFiles;
    @BindView(R.id.m_un_agree_btn)
    TextView mUnAgreeBtn;
    @BindView(R.id.m_agree_btn)
    TextView mAgreeBtn;

    /**
     * Shows Names; setupData refills Names in place and then notifies this adapter.
     */
    private M_TvChooseReasonAdapter rvNamesAdapter;
    public ProjectFileGroupAdapter projectFileGroupAdapter;
    /**
     * Refilled by setupData from reWardsInfo.projectFileGroups before projectFileGroupAdapter is
     * notified.
     */
    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList<>();

    private M_RewardPunishmentPresenter m_rewardPunishmentPresenter;

    /**
     * Stays null until the first successful load, and while it is null setupData changes nothing;
     * onItemClickListener also reads it to rebuild the full file list.
     */
    private M_ReWardsInfo reWardsInfo = null;
    /**
     * Record id from the "ModuleId" extra; the same value is sent for loading, publishing and
     * revoking, so setupIntent must set it before getData runs.
     */
    private String newsUpdateId = "";
    /**
     * One entry per detail row of the record, pairing that row's content with its user names.
     */
    List<M_TextChooseReasonInfo> Names = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_rewards_penalties_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        newsUpdateId = getIntent().getStringExtra("ModuleId");
    }

    @Override
    protected void setupPresenter() {
        m_rewardPunishmentPresenter = new M_RewardPunishmentPresenter(this);
    }

    @Override
    protected void setupView() {
        // The adapter is given the Names list, which setupData clears and refills in place after
        // each load.
        rvNamesAdapter = new M_TvChooseReasonAdapter(Names);
        rvNames.setLayoutManager(new LinearLayoutManager(this));
        rvNames.setNestedScrollingEnabled(false);
        rvNames.setAdapter(rvNamesAdapter);

        projectFileGroupAdapter = new ProjectFileGroupAdapter(this);
        projectFileGroupAdapter.setCompanyAppGroups(projectFileGroups);
        projectFileGroupAdapter.setOnItemClickListener(this);
        lvMemoFiles.setAdapter(projectFileGroupAdapter);

        // Starts the first load once both adapters exist, since the load result ends in setupData,
        // which notifies them.
        getData();
    }

    public void getData() {
        m_rewardPunishmentPresenter.getRewardPunishmentInfo(newsUpdateId);
    }

    @Override
    protected void setupClick() {
        mUnAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RevokeRewards();
            }
        });
        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishRewards();
            }
        });
    }

    @Override
    protected void setupData() {
        // Both the first load and each reload after publish or revoke end here, so every step
        // below first resets what it shows.
        if (reWardsInfo != null) {
            mDetailTitleTv.setText(reWardsInfo.getTitle());
            // Type 10 shows the rewards string; any other value, for example 20, shows the
            // penalties string. The names heading below uses the same test.
            mDetailTypeTv.setText(reWardsInfo.getType() == 10 ? getString(R.string.m_rewards) : getString(R.string.m_penalties));

            mDetailDateTv.setText(RUtils.secondToDate(reWardsInfo.getActualizeDate()));
            mDetailDepartmentTv.setText(reWardsInfo.getActualizeDepartmentName());


            if (reWardsInfo.getType() == 10) {
                mNamesTitle.setText(R.string.m_rewards_usernames);
            } else {
                mNamesTitle.setText(R.string.m_penalties_usernames);
            }
            // Clearing first keeps rows from an earlier load from piling up; if the record has no
            // detail entities, the list is left empty.
            Names.clear();
            if (reWardsInfo.getRewardPunishmentDetailEntities() != null) {
                for (RewardPunishmentDetailInfo rewardPunishmentDetailInfo : reWardsInfo.getRewardPunishmentDetailEntities().getRows()) {
                    M_TextChooseReasonInfo m_textChooseReasonInfo = new M_TextChooseReasonInfo();
                    m_textChooseReasonInfo.setChooseReason(rewardPunishmentDetailInfo.getContent());
                    m_textChooseReasonInfo.setChooseName(rewardPunishmentDetailInfo.getUserNames());
                    Names.add(m_textChooseReasonInfo);
                }
            }
            rvNamesAdapter.notifyDataSetChanged();

            // Attachment groups are replaced the same way, so a reload never repeats groups.
            projectFileGroups.clear();
            projectFileGroups.addAll(reWardsInfo.projectFileGroups);
            projectFileGroupAdapter.notifyDataSetChanged();
            // Visibility depends on reWardsInfo.fileInfos rather than on the groups copied above;
            // an empty fileInfos hides the list.
            if (reWardsInfo.fileInfos.size() == 0) {
                lvMemoFiles.setVisibility(View.GONE);
            } else {
                lvMemoFiles.setVisibility(View.VISIBLE);
            }
            // Both buttons start hidden. A button is shown only if its operation code is in the
            // permitted operations, so a missing operations list leaves both hidden.
            mUnAgreeBtn.setVisibility(View.GONE);
            mAgreeBtn.setVisibility(View.GONE);
            if (reWardsInfo.getPermissionOperations() != null && reWardsInfo.getPermissionOperations().getOperations() != null) {
                for (Integer i : reWardsInfo.getPermissionOperations().getOperations()) {
                    if (i == M_ConstantDataBase.OPERATION_REVOKE) {
                        mUnAgreeBtn.setVisibility(View.VISIBLE);
                    }
                    if (i == M_ConstantDataBase.OPERATION_PUBLISH) {
                        mAgreeBtn.setVisibility(View.VISIBLE);
                    }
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
     * Runs when a file is tapped inside one group's grid. position indexes only that group's
     * files, so the index across all groups is found again by id.
     */
    @Override
    public void onItemClickListener(List<ProjectFileInfo> projectFileInfos, int position, MyGridView gv_memo_files, ProjectFileGroup companyAppGroup, ImageServicePathGridAdapter imageServicePathGridAdapter) {
        ProjectFileInfo projectFileInfo = projectFileInfos.get(position);
        String URL = projectFileInfo.getFullFilePath();
        String ext = projectFileInfo.getFileExt();
        // Defaults to 0 if no file in the flattened list has the tapped file's id.
        int currentPosition = 0;
        List<ProjectFileInfo> projectFileInfoList = new ArrayList<>();

        // Flattens every group into one list in group order, so the preview can page across all
        // attachments.
        for (ProjectFileGroup projectFileGroup : reWardsInfo.projectFileGroups) {
            projectFileInfoList.addAll(projectFileGroup.projectFileInfos);
        }

        // Finds the tapped file's overall index: with groups of 2 and 3 files, tapping the second
        // file of the second group stops at i = 3.
        for (int i = 0; i < projectFileInfoList.size(); i++) {
            if (projectFileInfo.getId().equals(projectFileInfoList.get(i).getId())) {
                currentPosition = i;
                break;
            }
        }
        // Images and videos open the read-only preview with the whole list; any other extension is
        // downloaded from its full path.
        if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
            Intent intent = new Intent(this, PhotoServicePreviewActivity.class);
            intent.putExtra("photo_list", (Serializable) projectFileInfoList);
            intent.putExtra("current_position", currentPosition);
            intent.putExtra("no_edit", true);
            startActivity(intent);
        } else {
            RUtils.downloadFile(this, URL);
        }
    }

    @Override
    public void onGetRewardPunishmentsSuccess(List<M_ReWardsInfo> m_reWardsInfos) {

    }

    @Override
    public void onGetRewardPunishmentInfoSuccess(M_ReWardsInfo m_reWardsInfo) {
        // A null result is ignored and leaves the displayed values as they were.
        if (m_reWardsInfo != null) {
            reWardsInfo = m_reWardsInfo;
            setupData();
        }
    }

    /**
     * Reloads after a successful publish so the fields and permitted buttons reflect the record's
     * new state.
     */
    @Override
    public void onPublishRewardPunishmentSuccess() {
        RxToast.success("发布成功！");
        getData();
    }

    /**
     * Reloads after a successful revoke for the same reason as after publishing.
     */
    @Override
    public void onRevokeRewardPunishmentSuccess() {
        RxToast.success("撤回成功！");
        getData();
    }

    /**
     * 点击发布
     */
    public void PublishRewards() {
        // Sends publish straight away, with no confirmation, unlike revoke.
        m_rewardPunishmentPresenter.publishRewardPunishment(newsUpdateId);
    }

    /**
     * 点击撤回
     */
    public void RevokeRewards() {
        // Revoke asks for confirmation first; only the positive button calls the presenter, and
        // the negative button just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage("是否确认撤回？")
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        m_rewardPunishmentPresenter.revokeRewardPunishment(newsUpdateId);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        // Turning off both outside touches and back-press cancel makes the user choose one of the
        // two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // The positive button is recolored only after show, because an AlertDialog creates its
        // buttons when it is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(this,R.color.memo_info_blue));
    }
}
