/*
 * Shows one credit description. The intent supplies a source type, which picks the title, and a
 * description id, which is sent to the presenter when it is not empty. The success callback stores
 * the result, then setupData fills in the credit value, memo text and attached file groups.
 * Clicking a file opens a preview across the files of every group when it is an image or video,
 * and downloads it otherwise.
 */
package com.cytenor.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.adapter.ImageServicePathGridAdapter;
import com.cytenor.bedrock.project.adapter.ProjectFileGroupAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.CreditDescriptionInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.home.presenter.GetCreditDescriptionPresenter;
import com.cytenor.medical.home.view.GetCreditDescriptionView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreditDescriptionActivity extends BaseActivity implements GetCreditDescriptionView, ProjectFileGroupAdapter.OnItemClickListener {

    @BindView(R.id.show_credit_tt)
    TemplateTitle showCreditTt;
    @BindView(R.id.m_credit_tv)
    TextView mCreditTv;
    @BindView(R.id.lv_memo_files)
    MyListView lvMemoFiles;
    @BindView(R.id.memo_content_tv)
    TextView memoContentTv;

    private String descriptionId = "";
    private GetCreditDescriptionPresenter getCreditDescriptionPresenter;

    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList<>();
    private ProjectFileGroupAdapter projectFileGroupAdapter;

    private CreditDescriptionInfo creditDescriptionInfo;

    private int sourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_credit_description);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // Defaults to 0 when the intent has no SourceType extra; a value with no matching case in
        // getTopBarTitle gives an empty title.
        sourceType = intent.getIntExtra("SourceType", 0);
        descriptionId = intent.getStringExtra(M_ConstantDataBase.FIELDNAME_DESCRIPTION_ID);

    }

    @Override
    protected void setupPresenter() {
        getCreditDescriptionPresenter = new GetCreditDescriptionPresenter(this);
        if (!RUtils.isEmpty(descriptionId)) {
            getCreditDescriptionPresenter.getCreditDescription(descriptionId);
        }
    }

    @Override
    protected void setupView() {
        showCreditTt.setTitleText(getTopBarTitle());

        projectFileGroupAdapter = new ProjectFileGroupAdapter(this);
        // The adapter is given this list, which setupData later refills in place.
        projectFileGroupAdapter.setCompanyAppGroups(projectFileGroups);
        projectFileGroupAdapter.setOnItemClickListener(this);
        lvMemoFiles.setAdapter(projectFileGroupAdapter);
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        // Has no effect until getCreditDescriptionOnSuccess has stored a description.
        if (creditDescriptionInfo != null) {
            mCreditTv.setText(RUtils.getDoubleString(creditDescriptionInfo.getCredit()));
            memoContentTv.setText(creditDescriptionInfo.getContent());

            projectFileGroups.clear();
            projectFileGroups.addAll(creditDescriptionInfo.projectFileGroups);
            projectFileGroupAdapter.notifyDataSetChanged();
        }
    }

    private String getTopBarTitle() {
        String title = "";
        switch (sourceType) {
            case Constant.COMPANY_SOURCE_TYPE_ONE_CREDIT:
                title = getString(R.string.one_credit);
                break;
            case Constant.COMPANY_SOURCE_TYPE_OUT_CREDIT:
                title = getString(R.string.out_credit);
                break;
            case Constant.COMPANY_SOURCE_TYPE_INSIDE_CREDIT:
                title = getString(R.string.inside_credit);
                break;
            case Constant.COMPANY_SOURCE_TYPE_VIDEO_CREDIT:
                title = getString(R.string.video_credit);
                break;
            case Constant.COMPANY_SOURCE_TYPE_GRADE_CREDIT:
                title = getString(R.string.grade_credit);
                break;
        }
        return title;
    }

    @Override
    public void getCreditDescriptionOnSuccess(CreditDescriptionInfo creditDescriptionInfo) {
        // A null result leaves the screen as it was.
        if (creditDescriptionInfo != null) {
            this.creditDescriptionInfo = creditDescriptionInfo;
            setupData();
        }
    }

    @Override
    public void onItemClickListener(List<ProjectFileInfo> projectFileInfos, int position, MyGridView gv_memo_files, ProjectFileGroup companyAppGroup, ImageServicePathGridAdapter imageServicePathGridAdapter) {
        // position indexes the clicked group's own list, not the combined list built below.
        ProjectFileInfo projectFileInfo = projectFileInfos.get(position);
        String ext = projectFileInfo.getFileExt();
        int previewPosition = 0;

        List<ProjectFileInfo> projectFileInfoList = new ArrayList<>();

        // creditDescriptionInfo is set whenever files are listed, because setupData fills the
        // groups only from it.
        for (ProjectFileGroup projectFileGroup : creditDescriptionInfo.projectFileGroups) {
            projectFileInfoList.addAll(projectFileGroup.projectFileInfos);
        }

        // Finds the clicked file in the combined list by id; with groups of 2 and 3 files, the
        // first file of the second group gives position 2. If no id matches, the preview opens at
        // position 0.
        for (int i = 0; i < projectFileInfoList.size(); i++) {
            if (projectFileInfo.getId().equals(projectFileInfoList.get(i).getId())) {
                previewPosition = i;
                break;
            }
        }

        if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
            Intent intent = new Intent(this, PhotoServicePreviewActivity.class);
            // The whole combined list is passed, so the preview can page across every group, with
            // editing turned off.
            intent.putExtra("photo_list", (Serializable) projectFileInfoList);
            intent.putExtra("current_position", previewPosition);
            intent.putExtra("no_edit", true);
            startActivity(intent);
        } else {
            // Any other file type is downloaded by its full path instead of being previewed.
            RUtils.downloadFile(this, projectFileInfo.getFullFilePath());
        }
    }
}
