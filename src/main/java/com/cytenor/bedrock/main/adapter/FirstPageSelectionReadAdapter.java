/*
 * Shows a list of strings in a list view, one text row per string. The row equal to the selected
 * string is blue and every other row is dark gray. setReadList must be called before the adapter
 * is attached, because getCount and getItem read the list directly. setSelectReadString changes
 * only the coloring, which shows the next time rows are rebound.
 */
package com.cytenor.bedrock.main.adapter;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.List;

public class FirstPageSelectionReadAdapter extends BaseAdapter {
    private List<String> readList;
    private Context context;
    private String selectReadString;

    public FirstPageSelectionReadAdapter(Context context) {
        this.context = context;

    }


    public String getSelectReadString() {
        return selectReadString;
    }

    public void setSelectReadString(String selectReadString) {
        this.selectReadString = selectReadString;
    }

    public List<String> getReadList() {
        return readList;
    }

    public void setReadList(List<String> readList) {
        this.readList = readList;
    }

    @Override
    public int getCount() {
        // A null list throws here, so setReadList has to run first.
        return readList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public String getItem(int position) {
        return readList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when the list view offers no recycled view. A reused view keeps
        // its old color, which is why every branch below sets the color again.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.firstpage_selectproejct_item,null);
        }

        String readString = getItem(position);

        TextView tv_project_name = (TextView)RblViewHolder.get(convertView,R.id.tv_project_name);
        // With no selection, every row falls back to gray. Matching is exact equality: with
        // selection "B" and list ["A","B"], only position 1 turns blue.
        if(selectReadString != null){
            if (selectReadString.equals(readString)){
                tv_project_name.setTextColor(ActivityCompat.getColor(context,R.color.common_blue));
            }else {
                tv_project_name.setTextColor(ActivityCompat.getColor(context,R.color.font_dark_gray));
            }
        }else {
            tv_project_name.setTextColor(ActivityCompat.getColor(context,R.color.font_dark_gray));
        }
        tv_project_name.setText(readString);

        return convertView;
    }
}
