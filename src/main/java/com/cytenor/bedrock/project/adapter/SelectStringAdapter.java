package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.List;

/**
 * A list of strings to pick one from, with the string equal to the selected one in blue.
 */
public class SelectStringAdapter extends BaseAdapter {
    private Context context;
    private List<String> readList;
    private String selectString;

    public SelectStringAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the list asks for a count. It does not notify the list.
     */
    public void setReadList(List<String> readList) {
        this.readList = readList;
    }

    public void setSelectString(String selectString) {
        this.selectString = selectString;
    }

    @Override
    public int getCount() {
        return readList.size();
    }

    @Override
    public String getItem(int position) {
        return readList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.firstpage_selectproejct_item, null);
        }
        String string = getItem(position);
        TextView tv_project_name = (TextView) RblViewHolder.get(convertView, R.id.tv_project_name);
        // Every row gets a colour, so a recycled row never keeps an old highlight.
        if (string != null && string.equals(selectString)) {
            tv_project_name.setTextColor(ActivityCompat.getColor(context, R.color.common_blue));
        } else {
            tv_project_name.setTextColor(ActivityCompat.getColor(context, R.color.font_dark_gray));
        }
        tv_project_name.setText(string);
        return convertView;
    }
}
