/*
 * Feeds a ListView with one text row per DepartmentInfo, coloring the row whose id equals
 * selectDepartment's id blue and all others dark gray. The list and the selection are plain fields
 * set through setters. getCount and getItem read departmentInfos directly, so it must be set
 * before the list asks for rows.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.List;

public class SelectDepartmentAdapter extends BaseAdapter {
    private Context context;
    private List<DepartmentInfo> departmentInfos;
    private DepartmentInfo selectDepartment;

    public SelectDepartmentAdapter(Context context) {

        this.context = context;
    }

    public List<DepartmentInfo> getDepartmentInfos() {
        return departmentInfos;
    }

    public void setDepartmentInfos(List<DepartmentInfo> departmentInfos) {
        this.departmentInfos = departmentInfos;
    }

    public DepartmentInfo getSelectDepartment() {
        return selectDepartment;
    }

    public void setSelectDepartment(DepartmentInfo selectDepartment) {
        this.selectDepartment = selectDepartment;
    }

    @Override
    public int getCount() {
        return departmentInfos.size();
    }

    @Override
    public DepartmentInfo getItem(int position) {
        return departmentInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Rows are reused, so a passed-in convertView keeps its earlier text and color until
            // they are overwritten below.
            convertView = View.inflate(context, R.layout.firstpage_selectproejct_item,null);
        }
        DepartmentInfo departmentInfo = getItem(position);

        TextView tv_project_name = (TextView) RblViewHolder.get(convertView,R.id.tv_project_name);
        // Every branch sets a color because a reused row may still be blue from an earlier
        // position. Example: a selection with id 7 paints only the row with id 7 blue; with no
        // selection every row is gray.
        if(selectDepartment != null){
            if(selectDepartment.getId().equals(departmentInfo.getId())){
                tv_project_name.setTextColor(ActivityCompat.getColor(context,R.color.common_blue));
            }else {
                tv_project_name.setTextColor(ActivityCompat.getColor(context,R.color.font_dark_gray));
            }
        }else {
            tv_project_name.setTextColor(ActivityCompat.getColor(context,R.color.font_dark_gray));
        }

        tv_project_name.setText(departmentInfo.getName());
        return convertView;
    }
}
