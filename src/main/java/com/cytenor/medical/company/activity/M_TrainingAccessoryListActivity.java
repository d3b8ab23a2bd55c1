/*
 * Lists the files attached to one training and lets the user open or download them. setupView
 * gives an adapter the shared list mProjectFileInfos and asks the presenter for files whose
 * SourceIds hold the intent's training id. onGetFileSuccess refills that same list in place and
 * refreshes the adapter. Clicking an image or video opens a preview of the whole list at that
 * position; any other file is downloaded from its full path. setupView reads trainingId and the
 * presenter, so setupIntent and setupPresenter must run before it.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.company.adapter.ProjectFilesListAdapter;
import com.cytenor.medical.company.presenter.GetServerFilePresenter;
import com.cytenor.medical.company.view.GetServerFileView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M_TrainingAccessoryListActivity extends BaseActivity implements GetServerFileView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.friend_top)
    RelativeLayout friendTop;
    @BindView(R.id.lv_memo_files)
    MyListView lvMemoFiles;

    private GetServerFilePresenter getServerFilePresenter;
    /**
     * This one ArrayList is shared by the adapter, the click handler and the preview intent. It is
     * only cleared and refilled, never replaced, so a clicked row's position indexes the same list
     * the adapter was given.
     */
    List<ProjectFileInfo> mProjectFileInfos = new ArrayList<>();
    public ProjectFilesListAdapter projectFilesListAdapter;
    private String trainingId = "";


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_training_accessory);
        ButterKnife.bind(this);

    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        trainingId = intent.getStringExtra(ConstantDataBase.FIELDNAME_TRAININGID);
    }

    @Override
    protected void setupPresenter() {
        getServerFilePresenter = new GetServerFilePresenter(this);
    }

    @Override
    protected void setupView() {
            projectFilesListAdapter = new ProjectFilesListAdapter(this);
            projectFilesListAdapter.setImagePaths(mProjectFileInfos);
            lvMemoFiles.setAdapter(projectFilesListAdapter);
            // The adapter is handed a list that is still empty; its rows arrive through
            // onGetFileSuccess.
            getServerFile();
    }
    public void getServerFile(){
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Builds the request body {"SourceType":262,"SourceIds":[trainingId]}, a query for a
        // single id under the fixed source type 262.
        jsonArray.put(trainingId);
        try {
            jsonObject.put("SourceType",262);
            jsonObject.put("SourceIds",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getServerFilePresenter.getServerFileByCondition(jsonObject);
    }

    @Override
    protected void setupClick() {
        lvMemoFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into mProjectFileInfos.
                ProjectFileInfo projectFileInfo = mProjectFileInfos.get(position);
                String ext = projectFileInfo.getFileExt();
                if (RUtils.isImage(ext)||RUtils.isVideo(ext)){
                    Intent picIntent = new Intent(M_TrainingAccessoryListActivity.this, PhotoServicePreviewActivity.class);
                    // The whole list goes to the preview with the clicked position, non-media
                    // files included, so the index still matches. The Serializable cast holds
                    // because the field is only ever an ArrayList.
                    picIntent.putExtra("photo_list", (Serializable) mProjectFileInfos);
                    picIntent.putExtra("current_position", position);
                    picIntent.putExtra("no_edit",true);
                    startActivity(picIntent);
                }else
                {
                    // Files whose extension is neither image nor video are downloaded instead of
                    // previewed.
                    RUtils.downloadFile(M_TrainingAccessoryListActivity.this,projectFileInfo.getFullFilePath());
                }

            }
        });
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
    public void onGetFileSuccess(List<ProjectFileInfo> projectFileInfos) {
        // Clearing and refilling keeps the list object that the adapter and click handler hold; an
        // empty result leaves the list empty.
        mProjectFileInfos.clear();
        mProjectFileInfos.addAll(projectFileInfos);
        projectFilesListAdapter.setImagePaths(mProjectFileInfos);
        projectFilesListAdapter.notifyDataSetChanged();
    }
}
