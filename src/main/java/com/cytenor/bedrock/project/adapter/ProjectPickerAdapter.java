package com.cytenor.bedrock.project.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

/**
 * Projects to pick one from; the project already chosen (by id) is ticked.
 */
public class ProjectPickerAdapter extends BaseQuickAdapter<ProjectInfo, BaseViewHolder> {
    private String projectId = "";

    public ProjectPickerAdapter(int layoutResId, @Nullable List<ProjectInfo> data) {
        super(layoutResId, data);
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectInfo projectInfo) {
        helper.setText(R.id.tv_project_name, projectInfo.getName());
        // A null projectId (no "ProjectId" extra) ticks no row.
        helper.setVisible(R.id.iv_project_check, !RUtils.isEmpty(projectId) && projectId.equals(projectInfo.getId()));
    }
}
