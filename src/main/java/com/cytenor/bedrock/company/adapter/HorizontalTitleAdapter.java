/*
 * Renders the department path as a horizontal breadcrumb. Every entry except the last shows its
 * full name inside an HTML font tag followed by ">" and reports taps through the child click
 * listener. The last entry shows its name passed through getSubString with 8, in plain black, and
 * is not clickable.
 */
package com.cytenor.bedrock.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部部门路径adapter
 * */
public class HorizontalTitleAdapter extends BaseQuickAdapter<DepartmentInfo,BaseViewHolder> {
    private ArrayList<DepartmentInfo> simDepartmentInfos;
    public HorizontalTitleAdapter(@LayoutRes int layoutResId, @Nullable List<DepartmentInfo> data) {
        super(layoutResId, data);
        // The constructor's list is kept to find the last position, so it must be an ArrayList,
        // and the check matches the display only while the adapter shows that same list.
        simDepartmentInfos = (ArrayList<DepartmentInfo>) data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentInfo simDepartmentInfo) {
        int index = helper.getAdapterPosition();
        if(index== simDepartmentInfos.size() -1){
            helper.setText(R.id.department_name_text,RUtils.getSubString(simDepartmentInfo.getName(), 8));
            helper.setTextColor(R.id.department_name_text, ActivityCompat.getColor(mContext,R.color.font_black));
        }else{
            helper.setText(R.id.department_name_text, Html.fromHtml("<font color=\"#037BFF\"> "
                    + simDepartmentInfo.getName() + " </font> >"));
            helper.addOnClickListener(R.id.department_name_text);
        }
    }
}
