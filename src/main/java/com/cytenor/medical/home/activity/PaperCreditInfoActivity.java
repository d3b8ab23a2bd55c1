/*
 * Shows the read-only details of one paper credit record, whose id comes from the "Id" intent
 * extra. setupPresenter asks GetResearchInfoPresenter for the record, and setupView attaches a
 * file-group adapter to the shared projectFileGroups list. The presenter reports back through
 * getResearchInfoOnSuccess, which stores the record and calls setupData to fill the text views and
 * refill that list. Tapping a file either opens a preview of every file in the record, starting at
 * the tapped one, or downloads the file.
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
import com.cytenor.medical.common.data.ResearchInfo;
import com.cytenor.medical.home.presenter.GetResearchInfoPresenter;
import com.cytenor.medical.home.view.GetResearchInfoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperCreditInfoActivity extends BaseActivity implements GetResearchInfoView,ProjectFileGroupAdapter.OnItemClickListener {
    @BindView(R.id.m_check_manage_tt)
    TemplateTitle mCheckManageTt;
    @BindView(R.id.research_title_tv)
    TextView researchTitleTv;
    @BindView(R.id.research_author_tv)
    TextView researchAuthorTv;
    @BindView(R.id.m_periodical_tv)
    TextView mPeriodicalTv;
    @BindView(R.id.m_periodical_name_tv)
    TextView mPeriodicalNameTv;
    @BindView(R.id.m_year_tv)
    TextView mYearTv;
    @BindView(R.id.m_roll_tv)
    TextView mRollTv;
    @BindView(R.id.m_start_page_tv)
    TextView mStartPageTv;
    @BindView(R.id.m_end_page_tv)
    TextView mEndPageTv;
    @BindView(R.id.m_credit_tv)
    TextView mCreditTv;
    @BindView(R.id.memo_content_tv)
    TextView memoContentTv;
    @BindView(R.id.lv_memo_files)
    MyListView lvMemoFiles;
    /**
     * Read from the "Id" extra; when it is empty no request is made and every view stays blank.
     */
    private String researchId;
    /**
     * Stays null until the presenter succeeds; onItemClickListener reads its groups, so file taps
     * rely on a record having loaded.
     */
    private ResearchInfo researchInfo;
    private GetResearchInfoPresenter getResearchInfoPresenter;
    private ProjectFileGroupAdapter projectFileGroupAdapter;
    /**
     * The adapter is given this list in setupView, and setupData refills the same instance in
     * place and then notifies the adapter, so this field must not be reassigned.
     */
    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList<>();
    private int sourceType;
    /**
     * Holds the year text, or stays empty when the record has no publish date.
     */
    private String publishDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_paper_credit_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        researchId = getIntent().getStringExtra("Id");
        sourceType = Constant.COMPANY_SOURCE_TYPE_PAPER_CREDIT;
    }

    @Override
    protected void setupPresenter() {
        getResearchInfoPresenter = new GetResearchInfoPresenter(this);
        // Without an id there is nothing to fetch, so the presenter is created but never called.
        if(!RUtils.isEmpty(researchId))
        {
            getResearchInfoPresenter.getResearchInfo(researchId);
        }
    }

    @Override
    protected void setupView() {
        // The adapter is attached before any data arrives; it starts with the empty list and is
        // refreshed from setupData.
        projectFileGroupAdapter = new ProjectFileGroupAdapter(this);
        projectFileGroupAdapter.setCompanyAppGroups(projectFileGroups);
        projectFileGroupAdapter.setOnItemClickListener(this);
        lvMemoFiles.setAdapter(projectFileGroupAdapter);
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        // Called before the record arrives, this method does nothing; it fills the views only once
        // getResearchInfoOnSuccess has stored a record.
        if(researchInfo != null)
        {
            researchTitleTv.setText(researchInfo.getTitle());
            // The author is shown after a fixed "论文" label and three spaces.
            researchAuthorTv.setText("论文   "+researchInfo.getAuthor());
            mPeriodicalTv.setText(researchInfo.getCatagoryParentName());
            mPeriodicalNameTv.setText(researchInfo.getCatagoryName());
            // The stored date is turned into a year by RUtils.getYearFromSecond; the "" +
            // concatenation makes the result text whatever type it returns.
            if(RUtils.isEmpty(researchInfo.getPublishDate())){
                publishDate = "";
            }else {
                publishDate = ""+RUtils.getYearFromSecond(researchInfo.getPublishDate());
            }
            mYearTv.setText(publishDate);
            mRollTv.setText(researchInfo.getVolume());
            // String.valueOf makes sure setText gets text, because a bare int passed to setText
            // would be read as a string resource id.
            mStartPageTv.setText(String.valueOf(researchInfo.getStartPage()));
            mEndPageTv.setText(String.valueOf(researchInfo.getEndPage()));
            mCreditTv.setText(String.valueOf(researchInfo.getCredit()));
            memoContentTv.setText(researchInfo.getContent());
            // Clearing before addAll means a second successful load replaces the files instead of
            // listing them twice.
            projectFileGroups.clear();
            projectFileGroups.addAll(researchInfo.projectFileGroups);
            projectFileGroupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getResearchInfoOnSuccess(ResearchInfo researchInfo) {
        // A null result is ignored, so any record already shown stays on screen.
        if(researchInfo != null)
        {
            this.researchInfo = researchInfo;
            setupData();
        }
    }

    @Override
    public void deleteResearchInfoOnSuccess() {

    }

    @Override
    public void onItemClickListener(List<ProjectFileInfo> projectFileInfos, int position, MyGridView gv_memo_files, ProjectFileGroup companyAppGroup, ImageServicePathGridAdapter imageServicePathGridAdapter) {
        // position indexes the tapped group's own file list, not the flattened list built below.
        ProjectFileInfo projectFileInfo = projectFileInfos.get(position);
        String ext = projectFileInfo.getFileExt();
        int previewPositon = 0;
        // Flattens the files of every group in group order, so the preview can page through all
        // files of the record.
        List<ProjectFileInfo> projectFileInfoList = new ArrayList<>();
        for(ProjectFileGroup projectFileGroup : researchInfo.projectFileGroups)
        {
            projectFileInfoList.addAll(projectFileGroup.projectFileInfos);
        }
        // Finds the tapped file in the flattened list by id, and the first match wins; if no id
        // matches, the preview opens at 0. For example, with groups of 3 and 2 files, tapping the
        // second file of the second group gives index 4.
        for(int i=0;i<projectFileInfoList.size();i++)
        {
            if(projectFileInfo.getId().equals(projectFileInfoList.get(i).getId()))
            {
                previewPositon = i;
                break;
            }
        }
        // Only image and video types open the preview; every other extension is downloaded from
        // its full file path.
        if(RUtils.isImage(ext) || RUtils.isVideo(ext)){
            //查看图片
            Intent intent = new Intent(this, PhotoServicePreviewActivity.class);
            // The cast is needed to pick the Serializable putExtra overload; the list built here
            // is an ArrayList, which is serializable.
            intent.putExtra("photo_list", (Serializable) projectFileInfoList);
            intent.putExtra("current_position", previewPositon);
            // Sets the no_edit extra to true alongside the list and start position.
            intent.putExtra("no_edit", true);
            startActivity(intent);
        }else {
            RUtils.downloadFile(this,projectFileInfo.getFullFilePath());
        }
    }
}
