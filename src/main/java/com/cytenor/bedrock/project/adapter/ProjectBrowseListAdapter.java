/*
 * Shows a list of read entries, one row per entry, with the author's small head image, name and
 * formatted creation time. The caller sets the list before the view asks for rows.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.List;

/**
 * Who has read a record: one row per read entry, with the reader's head, name and time.
 */
public class ProjectBrowseListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be set through setLogInfos before the list view is first laid out, because getCount
     * reads its size directly.
     */
    private List<ProjectPostInfo> logInfos;

    public ProjectBrowseListAdapter(Context context) {
        this.context = context;
    }

    public void setLogInfos(List<ProjectPostInfo> logInfos) {
        this.logInfos = logInfos;
    }

    @Override
    public int getCount() {
        return logInfos.size();
    }

    @Override
    public ProjectPostInfo getItem(int position) {
        return logInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout, and only its contents are rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.project_browse_list_item, null);
        }
        ProjectPostInfo postInfo = getItem(position);
        ImageView head = RblViewHolder.get(convertView, R.id.head);
        TextView tv_name = RblViewHolder.get(convertView, R.id.name);
        TextView tv_date = RblViewHolder.get(convertView, R.id.date);
        RUtils.setSmallHead(context, head, postInfo.getAuthorUserFaceImage());
        tv_name.setText(postInfo.getAuthorUserName());
        // The creation date is formatted by DateHelper with false as its second argument.
        tv_date.setText(DateHelper.GetNewMsgDateStringFormat(postInfo.getCreateDate(), false));
        return convertView;
    }
}
