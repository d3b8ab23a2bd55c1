/*
 * Shows a list of project groups, one text row each, and colours blue the row whose id equals the
 * selected group's id while the other rows are dark gray. Callers supply the list and the selected
 * group through the setters. Neither setter refreshes the list, so the owning view has to be told
 * to redraw afterwards.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.ArrayList;

public class FirstPageSelectionProjectGroupAdapter extends BaseAdapter {
    private Context context;
    /**
     * May stay null, in which case getCount reports zero rows and getItem and getView are not
     * reached.
     */
    private ArrayList<ProjectGroupInfo> subProjectInfos;
    private ProjectGroupInfo selectSubProjectInfo;

    public FirstPageSelectionProjectGroupAdapter(Context context){

        this.context = context;
    }

    public ArrayList<ProjectGroupInfo> getSubProjectInfos() {
        return subProjectInfos;
    }

    public void setSubProjectInfos(ArrayList<ProjectGroupInfo> subProjectInfos) {
        this.subProjectInfos = subProjectInfos;
    }

    public ProjectGroupInfo getSelectSubProjectInfo() {
        return selectSubProjectInfo;
    }

    public void setSelectSubProjectInfo(ProjectGroupInfo selectSubProjectInfo) {
        this.selectSubProjectInfo = selectSubProjectInfo;
    }

    @Override
    public int getCount() {
        return subProjectInfos != null ? subProjectInfos.size() : 0;
    }

    @Override
    public ProjectGroupInfo getItem(int position) {
        return subProjectInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, with no parent; recycled rows are reused as they
        // are.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.firstpage_selectproejct_item,null);
        }

        ProjectGroupInfo subProjectInfo = getItem(position);

        TextView tv_project_name = RblViewHolder.get(convertView,R.id.tv_project_name);
        String projectName = subProjectInfo.getName();

        // Matching is by id rather than by object, so a selected group taken from another list
        // instance still highlights. Both branches set a colour because a recycled row keeps its
        // previous one.
        if(selectSubProjectInfo != null && selectSubProjectInfo.getId().equals(subProjectInfo.getId())){
            tv_project_name.setTextColor(context.getResources().getColor(R.color.common_blue));
        }
        else{
            tv_project_name.setTextColor(context.getResources().getColor(R.color.font_dark_gray));
        }

        tv_project_name.setText(projectName);


        return convertView;
    }
}
