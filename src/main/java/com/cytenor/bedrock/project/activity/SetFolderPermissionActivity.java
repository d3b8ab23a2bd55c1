package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;

/**
 * Picks the share mode of one share target of a folder: 0 not set, 1 read only, 2 read and
 * write. The current mode comes in as "Share_mode" and the picked one goes back under the same
 * key.
 */
public class SetFolderPermissionActivity extends BaseActivity {

    private TemplateTitle mSetFolderPermissionTt;
    private ListView lv_permissions;
    private int shareMode;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_set_folder_permission);
    }

    @Override
    protected void setupIntent() {
        shareMode = getIntent().getIntExtra("Share_mode", 0);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        mSetFolderPermissionTt = (TemplateTitle) findViewById(R.id.m_set_folder_permission_tt);
        mSetFolderPermissionTt.setTitleText(getString(R.string.set_folder_permission));
        lv_permissions = (ListView) findViewById(R.id.lv_permissions);
        // The row index is the share mode.
        String[] modes = {getString(R.string.unSetting), getString(R.string.only_read), getString(R.string.read_write)};
        lv_permissions.setAdapter(new ArrayAdapter<>(this, R.layout.project_check_item, modes));
        lv_permissions.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (shareMode >= 0 && shareMode < modes.length) {
            lv_permissions.setItemChecked(shareMode, true);
        }
    }

    @Override
    protected void setupClick() {
        lv_permissions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("Share_mode", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void setupData() {

    }
}
