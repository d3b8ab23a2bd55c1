/*
 * Shows file groups as list rows, each row holding a grid of that group's files. Each bind gives
 * the row's grid a new ImageServicePathGridAdapter over the group's files. It also gives the grid
 * a click listener that sends the tapped index, together with the group, grid and grid adapter, to
 * one outside listener.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;
import com.cytenor.bedrock.common.widget.MyGridView;

import java.util.List;

/**
 * The attachments of a record, one row per group: the group's name over a grid of its files. A tap
 * on a file goes to the listener with the group's files and the file's index in them.
 */
public class ProjectFileGroupAdapter extends BaseAdapter {

    /**
     * Gets the tapped group's file list and the tapped index within it. It also gets the grid, the
     * group and the grid's adapter, so the receiver can update that row in place.
     */
    public interface OnItemClickListener {
        void onItemClickListener(List<ProjectFileInfo> projectFileInfos, int position, MyGridView gv_memo_files,
                                 ProjectFileGroup companyAppGroup, ImageServicePathGridAdapter imageServicePathGridAdapter);
    }

    private Context context;
    private List<ProjectFileGroup> companyAppGroups;
    private OnItemClickListener onItemClickListener;

    public ProjectFileGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so the caller refills it and notifies.
     */
    public void setCompanyAppGroups(List<ProjectFileGroup> companyAppGroups) {
        this.companyAppGroups = companyAppGroups;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // Before any groups are set the list is empty rather than failing.
        return companyAppGroups == null ? 0 : companyAppGroups.size();
    }

    @Override
    public ProjectFileGroup getItem(int position) {
        return companyAppGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.project_file_group_item, null);
        }
        final ProjectFileGroup fileGroup = getItem(position);
        TextView tv_file_group_name = (TextView) RblViewHolder.get(convertView, R.id.tv_file_group_name);
        final MyGridView gv_memo_files = (MyGridView) RblViewHolder.get(convertView, R.id.gv_memo_files);
        // A group without a name shows its files only.
        if (RUtils.isEmpty(fileGroup.getName())) {
            tv_file_group_name.setVisibility(View.GONE);
        } else {
            tv_file_group_name.setVisibility(View.VISIBLE);
            tv_file_group_name.setText(fileGroup.getName());
        }
        // A new grid adapter is made on every bind, even for a recycled row, so the grid never
        // shows the files of the group the row showed before.
        final ImageServicePathGridAdapter imageServicePathGridAdapter = new ImageServicePathGridAdapter(context, false);
        imageServicePathGridAdapter.setImagePaths(fileGroup.getProjectFileInfos());
        gv_memo_files.setAdapter(imageServicePathGridAdapter);
        // The listener is replaced on each bind and captures this row's current group and adapter,
        // so a tap on a recycled row reports the group now shown.
        gv_memo_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps are ignored until a listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(fileGroup.getProjectFileInfos(), i, gv_memo_files, fileGroup, imageServicePathGridAdapter);
                }
            }
        });
        return convertView;
    }
}
