/*
 * Lists the ProjectPostInfo records passed in the "browseinfos" intent extra. Tapping a row sends
 * the post author's id as "UserId" to the screen that switchToActivity opens for key "28".
 * setupView binds the list that setupIntent reads to a ProjectBrowseListAdapter, and setupData
 * only refreshes that adapter.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.project.adapter.ProjectBrowseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectBrowseListActivity extends BaseActivity {

    /**
     * Cast unchecked from the serializable extra, so the sender must put a List of
     * ProjectPostInfo.
     */
    private List<ProjectPostInfo>logInfos;
    private ListView lv_signs;

    private ProjectBrowseListAdapter browseListAdapter;
    private TextView titleTv;
    /**
     * When true, the title switches to the join_user string. Otherwise the layout's own title text
     * stays.
     */
    private boolean isPartakeUser;
    private int SourceType;
    private String ProjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupIntent() {
        Intent intent=getIntent();
        logInfos= (List<ProjectPostInfo>) intent.getSerializableExtra("browseinfos");
        isPartakeUser=intent.getBooleanExtra("isPartakeUser",false);
        SourceType=intent.getIntExtra("SourceType",0);
        ProjectId=intent.getStringExtra("ProjectId");
    }

    @Override
    protected void setupView() {
        // A missing extra becomes an empty list, so the ListView shows no rows instead of the
        // adapter receiving null.
        if(logInfos==null){
            logInfos=new ArrayList<>();
        }
        lv_signs = (ListView) findViewById(R.id.lv_signs);
        titleTv=(TextView) findViewById(R.id.tv_log_title);
        if(isPartakeUser){
            titleTv.setText(getString(R.string.join_user));
        }
        browseListAdapter=new ProjectBrowseListAdapter(this);
        browseListAdapter.setLogInfos(logInfos);
        lv_signs.setAdapter(browseListAdapter);
    }

    @Override
    protected void setupData() {
        // Refreshes the rows from the list already handed to the adapter in setupView. No data is
        // fetched here.
        browseListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setupClick() {
        lv_signs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The row position indexes the adapter's list, so the tapped record's author id is
               // what gets sent on.
               ProjectPostInfo projectLogInfo = browseListAdapter.getItem(position);
                String userId=projectLogInfo. getAuthorUserId();
                Intent intent=new Intent();
                intent.putExtra("UserId",userId);
                switchToActivity("28",intent);
            }
        });
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_browse_list);
    }
}
