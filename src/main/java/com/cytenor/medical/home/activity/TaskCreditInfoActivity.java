/*
 * Shows one research task's title, author, category, credit, content and attached file groups,
 * loaded by id through GetResearchInfoPresenter. setupIntent reads the id from the starting intent
 * and setupPresenter issues the request. getResearchInfoOnSuccess stores the result and calls
 * setupData to fill the views. Clicking a file opens images and videos in a preview that spans all
 * attached files, and downloads any other file type.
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

public class TaskCreditInfoActivity extends BaseActivity implements GetResearchInfoView, ProjectFileGroupAdapter.OnItemClickListener {

    @BindView(R.id.m_check_manage_tt)
    TemplateTitle mCheckManageTt;
    @BindView(R.id.m_task_type_tv)
    TextView mTaskTypeTv;
    @BindView(R.id.m_credit_tv)
    TextView mCreditTv;
    @BindView(R.id.memo_content_tv)
    TextView memoContentTv;
    @BindView(R.id.lv_memo_files)
    MyListView lvMemoFiles;
    @BindView(R.id.research_title_tv)
    TextView researchTitleTv;
    @BindView(R.id.research_author_tv)
    TextView researchAuthorTv;

    private GetResearchInfoPresenter getResearchInfoPresenter;
    /**
     * Loaded from the "Id" extra; when it is empty no request is sent and the views stay blank.
     */
    private String researchId = "";
    private ProjectFileGroupAdapter projectFileGroupAdapter;
    /**
     * Shared with projectFileGroupAdapter; setupData refills it in place, so the adapter keeps
     * displaying this same instance.
     */
    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList<>();
    private ResearchInfo researchInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_task_credit_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        researchId = getIntent().getStringExtra("Id");
    }

    @Override
    protected void setupPresenter() {
        getResearchInfoPresenter = new GetResearchInfoPresenter(this);
        if (RUtils.isEmpty(researchId))
            return;
        getResearchInfoPresenter.getResearchInfo(researchId);

    }

    @Override
    protected void setupView() {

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
        // Returns early until a result has arrived, so an earlier call leaves the views blank. It
        // also needs the adapter that setupView creates.
        if (researchInfo ==null)
            return;
        researchTitleTv.setText(researchInfo.getTitle());
        researchAuthorTv.setText("课题   "+researchInfo.getAuthor());
        mTaskTypeTv.setText(researchInfo.getCatagoryName());
        // Appending "" turns the credit into a String, so setText shows the number instead of
        // treating an int as a string resource id.
        mCreditTv.setText(researchInfo.getCredit()+"");
        memoContentTv.setText(researchInfo.getContent());
        projectFileGroups.clear();
        projectFileGroups.addAll(researchInfo.projectFileGroups);
        projectFileGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void getResearchInfoOnSuccess(ResearchInfo result) {
        // A null result is ignored and the current contents stay.
        if (result !=null){
            this.researchInfo = result;
            setupData();
        }
    }

    @Override
    public void deleteResearchInfoOnSuccess() {

    }

    @Override
    public void onItemClickListener(List<ProjectFileInfo> mMemoProjectFileGroups, int categoryPosition, MyGridView gv_file_images, ProjectFileGroup cureentFileGroup, ImageServicePathGridAdapter fileImageAdapter) {
        // categoryPosition is used as the index into the clicked group's file list.
        ProjectFileInfo projectFileInfo = mMemoProjectFileGroups.get(categoryPosition);
        String fileExt = projectFileInfo.getFileExt();
        int position = 0;
        // Files from all groups are flattened in group order so the preview can page across every
        // attachment. researchInfo is set by this point, because the file list only gets items
        // after setupData copied them from it.
        List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
        for (ProjectFileGroup projectFileGroup: researchInfo.projectFileGroups){
            projectFileInfos.addAll(projectFileGroup.projectFileInfos);
        }

        // Finds the clicked file's index in the flat list by id, defaulting to 0 if none matches.
        // Example: with groups holding 2 and 3 files, clicking the first file of the second group
        // gives position 2.
        for (int i = 0;i<projectFileInfos.size();i++){
            if (projectFileInfo.getId().equals(projectFileInfos.get(i).getId())) {
                position = i;
                break;
            }
        }

        if (RUtils.isImage(fileExt)||RUtils.isVideo(fileExt)){
            Intent intent = new Intent(this, PhotoServicePreviewActivity.class);
            intent.putExtra("photo_list", (Serializable) projectFileInfos);
            intent.putExtra("current_position", position);
            intent.putExtra("no_edit",true);
            startActivity(intent);
        }else {
            // Files that are neither image nor video are passed by their full path to
            // RUtils.downloadFile instead of being previewed.
            RUtils.downloadFile(this,projectFileInfo.getFullFilePath());
        }
    }
}
