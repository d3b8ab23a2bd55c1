package com.cytenor.bedrock.project.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.ProjectFieldInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

/**
 * The fields of a project, one row each: its label and value, with an arrow when the user may
 * edit the project.
 */
public class ProjectFieldAdapter extends BaseQuickAdapter<ProjectFieldInfo, BaseViewHolder> {
    private boolean modify = false;

    public ProjectFieldAdapter(int layoutResId, @Nullable List<ProjectFieldInfo> data) {
        super(layoutResId, data);
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectFieldInfo item) {
        helper.setText(R.id.project_field_key_tv, item.getProjectFieldKey())
                .setText(R.id.project_field_value_tv, RUtils.filerEmpty(item.getProjectFieldValue()));
        helper.setVisible(R.id.project_field_go_iv, modify);
    }
}
