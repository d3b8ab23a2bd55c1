package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;

import java.util.List;

/**
 * The groups of a project to pick from. Each row is a checkable name, so the list view's choice
 * mode (single or multiple) checks and unchecks it.
 */
public class ProjectGroupPickerAdapter extends BaseAdapter {
    private Context context;
    private List<ProjectGroupInfo> projectInfos;

    public ProjectGroupPickerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so the caller fills it later.
     */
    public void setProjectInfos(List<ProjectGroupInfo> projectInfos) {
        this.projectInfos = projectInfos;
    }

    @Override
    public int getCount() {
        return projectInfos.size();
    }

    @Override
    public ProjectGroupInfo getItem(int position) {
        return projectInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.project_check_item, null);
        }
        ((CheckedTextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
