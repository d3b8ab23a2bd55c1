/*
 * Binds department rows, styling the company row apart from ordinary departments, in two modes
 * chosen by the read-state flag. In normal mode a department shows its name with member count and
 * a chat icon when getIsChat() is 1. In read-state mode departments show read and total member
 * counts plus an unread view. Because rows are recycled, each branch resets the text size, bold
 * and the visibility of the views it handles. Taps on the row and on the chat icon are always
 * reported through the adapter's child click listener.
 */
package com.cytenor.bedrock.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

/**
 * 部门列表
 * */
public class DepartmentListAdapter extends BaseQuickAdapter<DepartmentInfo, BaseViewHolder> {
    /**
     * Selects read-state mode for every row, so set it before binding.
     */
    private boolean IsReadState = false;
    private String selectDepartmentId = "";
    public DepartmentListAdapter(@LayoutRes int layoutResId, @Nullable List<DepartmentInfo> data) {
        super(layoutResId, data);
    }

    public boolean isReadState() {
        return IsReadState;
    }

    public void setReadState(boolean readState) {
        IsReadState = readState;
    }

    @Override
    protected void convert(BaseViewHolder holder, DepartmentInfo mDepartmentInfo) {
        TextView textView = (TextView) holder.getView(R.id.department_name);
        ImageView imageView = (ImageView) holder.getView(R.id.department_chat_image);

        // Company row: 19sp bold text, name passed through getSubString with 12, chat icon and
        // read count hidden.
        if(mDepartmentInfo.isCompany()){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,19f);
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);
            holder.setText(R.id.department_name, RUtils.getSubString(RUtils.filerEmpty(mDepartmentInfo.getName())
                    ,12));
            imageView.setVisibility(View.GONE);
            holder.setVisible(R.id.department_read_number_tv,false);
            // In read state the company row gets the clickable unread view only when getIsChat()
            // is 1.
            if(isReadState()){
                holder.setTextColor(R.id.department_name, ActivityCompat.getColor(mContext,R.color.font_black));
                if(mDepartmentInfo.getIsChat() == 1){
                    holder.setVisible(R.id.m_company_structure_un_read_tv,true)
                            .addOnClickListener(R.id.m_company_structure_un_read_tv);
                }else{
                    holder.setVisible(R.id.m_company_structure_un_read_tv,false);
                }
            }else{
                if(mDepartmentInfo.getIsChat() == 1){
                    imageView.setVisibility(View.VISIBLE);
                }else
                    imageView.setVisibility(View.GONE);
            }
        }else{
            // Clearing fake bold matters because a recycled view may last have been bound as the
            // bold company row.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17f);
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(false);
            if(isReadState()){
                holder.setText(R.id.department_name, RUtils.getSubString(RUtils.filerEmpty(mDepartmentInfo.getName())
                        ,6));
                imageView.setVisibility(View.GONE);
                // Shows read over total members, e.g. 3 of 10 read renders "( 已阅读 3 / 10 )".
                holder.setVisible(R.id.department_read_number_tv,true)
                        .setText(R.id.department_read_number_tv, "( 已阅读 "+ mDepartmentInfo.getMemberHasReadTotal()
                                + " / "+ mDepartmentInfo.getMemberTotal()+" )");
                // The click is registered here whatever the chat flag; the check below only
                // decides visibility.
                holder.setVisible(R.id.m_company_structure_un_read_tv,true)
                        .addOnClickListener(R.id.m_company_structure_un_read_tv);

                if(mDepartmentInfo.getIsChat() == 1){
                    holder.setVisible(R.id.m_company_structure_un_read_tv,true);
                }else{
                    holder.setVisible(R.id.m_company_structure_un_read_tv,false);
                }

                // The first item in the adapter's data gets the darker color and every later one
                // the lighter; indexOf compares with equals and scans the list on each bind.
                if(getData().indexOf(mDepartmentInfo) == 0){
                    holder.setTextColor(R.id.department_name, ActivityCompat.getColor(mContext,R.color.font_black));
                }else{
                    holder.setTextColor(R.id.department_name, ActivityCompat.getColor(mContext,R.color.font_light_black));
                }
            }else{
                // Normal mode: name passed through getSubString with 12 and followed by the child
                // member count, e.g. "<name> (5)", with the read count and unread view hidden.
                int countNum = mDepartmentInfo.getChildMemberCount();
                holder.setText(R.id.department_name, RUtils.getSubString(RUtils.filerEmpty(mDepartmentInfo.getName())
                        ,12) + " ("+countNum +")");
                holder.setVisible(R.id.department_read_number_tv,false);
                holder.setGone(R.id.m_company_structure_un_read_tv,false);
                if(mDepartmentInfo.getIsChat() == 1){
                    imageView.setVisibility(View.VISIBLE);
                }else
                    imageView.setVisibility(View.GONE);
            }
        }
        holder.addOnClickListener(R.id.rlt_department)
                .addOnClickListener(R.id.department_chat_image);

    }
}
