package com.cytenor.bedrock.project.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.ProjectLogInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.project.adapter.ProjectLogListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The change history of a memo, passed in by BaseMemoInfoActivity.showLogList under "loginfos".
 */
public class ProjectLogListActivity extends BaseActivity {

    private List<ProjectLogInfo> logInfos;
    private ListView lv_signs;
    private ProjectLogListAdapter logListAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_browse_list);
    }

    @Override
    protected void setupIntent() {
        logInfos = (List<ProjectLogInfo>) getIntent().getSerializableExtra(ConstantDataBase.FIELDNAME_INTENT_LOGINFOS);
        if (logInfos == null) {
            logInfos = new ArrayList<>();
        }
    }

    @Override
    protected void setupView() {
        ((TextView) findViewById(R.id.tv_log_title)).setText(R.string.history_record);
        lv_signs = (ListView) findViewById(R.id.lv_signs);
        logListAdapter = new ProjectLogListAdapter(this);
        logListAdapter.setLogInfos(logInfos);
        lv_signs.setAdapter(logListAdapter);
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        logListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    public void back(View view) {
        finish();
    }
}
