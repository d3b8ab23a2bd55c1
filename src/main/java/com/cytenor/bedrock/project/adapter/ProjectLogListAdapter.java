/*
 * Plain BaseAdapter that lists ProjectLogInfo entries, each with the author name, a formatted time
 * and multi-line content. getCount and getItem read the list directly, so setLogInfos must be
 * called before the list is shown.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectLogInfo;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.List;

public class ProjectLogListAdapter extends BaseAdapter {
    private Context context;
    private List<ProjectLogInfo> logInfos;

    public ProjectLogListAdapter(Context context) {
        this.context = context;
    }

    public List<ProjectLogInfo> getLogInfos() {
        return logInfos;
    }

    public void setLogInfos(List<ProjectLogInfo> logInfos) {
        this.logInfos = logInfos;
    }

    @Override
    public int getCount() {
        return logInfos.size();
    }

    @Override
    public ProjectLogInfo getItem(int position) {
        return logInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses convertView when one is given and otherwise inflates project_history_list_item. The
     * text views are looked up through RblViewHolder on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.project_history_list_item,null);
        }
        ProjectLogInfo logInfo=getItem(position);
        TextView tv_name= RblViewHolder.get(convertView,R.id.name);
        TextView tv_date=RblViewHolder.get(convertView,R.id.date);
        TextView tv_content=RblViewHolder.get(convertView,R.id.content);
        tv_name.setText(logInfo.getRemarkName());
        tv_date.setText(RUtils.secondToYMDHMS(logInfo.getCreateDate()));
        String content="";
        int i=0;
        // Content lines are joined with CRLF, and a trailing comma on the result becomes an
        // ideographic full stop: ["a", "b,"] gives "a\r\nb。".
        for (String value:logInfo.getContent()){
            if(i>0){
                content+="\r\n";
            }
            content+=value;
            i++;
        }
        if(content.endsWith(",")){
            content=content.substring(0,content.length()-1)+"。";
        }
        // EmojiUtil renders emoji codes in the content as 50 by 50 images.
        tv_content.setText(EmojiUtil.getInstace().getSmallSpannableString(context,content,50,50));

        return convertView;
    }
}
