/*
 * Binds work-record items to cards showing company, department, start date and end date. Each
 * field is coloured by the record's state and by whether the item flags it red. Record state 1
 * gives blue text on a blue card, and any other state gives black text on white. A field flagged
 * by needShowRed is drawn red regardless of state, so red takes precedence over the state colour
 * for each view.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_WorkRecordInfo;

import java.util.List;

public class M_WorkRecordListAdapter extends BaseQuickAdapter<M_WorkRecordInfo, BaseViewHolder> {
    private static String dateFormat = "yyyy 年 MM 月";

    public M_WorkRecordListAdapter(@Nullable List<M_WorkRecordInfo> data) {
        super(R.layout.item_work_record_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_WorkRecordInfo item) {

        helper.setText(R.id.m_hospital_name_tv, item.getCompanyName());
        // Both dates go through RUtils.secondToDate, so start and end appear in the same format.
        helper.setText(R.id.m_StartDate_tv, RUtils.secondToDate(item.getStartDate()));
        helper.setText(R.id.m_EndDate_tv, RUtils.secondToDate(item.getEndDate()));
        helper.setText(R.id.m_dempartment_name_tv, item.getDepartmentName());
        TextView m_hospital_name_tv = helper.getView(R.id.m_hospital_name_tv);
        TextView m_StartDate_tv = helper.getView(R.id.m_StartDate_tv);
        TextView m_EndDate_tv = helper.getView(R.id.m_EndDate_tv);
        TextView m_dempartment_name_tv = helper.getView(R.id.m_dempartment_name_tv);

        // Chosen once and reused as the fallback colour for all four fields, so all non-red text
        // in a card matches.
        int colorResID ;
        if(item.getRecordState() == 1){
            colorResID = R.color.tip_blue;
        }else {
            colorResID = R.color.font_black;
        }

        // needShowRed is queried with the field's name as a key, such as "StartDate". Each field
        // sets its colour in both branches, so a recycled card never keeps an old red.
        if(item.needShowRed("CompanyName")) {
            m_hospital_name_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_hospital_name_tv.setTextColor(ActivityCompat.getColor(mContext, colorResID));
        }
        if(item.needShowRed("StartDate")) {
            m_StartDate_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_StartDate_tv.setTextColor(ActivityCompat.getColor(mContext, colorResID));
        }
        if(item.needShowRed("EndDate")) {
            m_EndDate_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_EndDate_tv.setTextColor(ActivityCompat.getColor(mContext, colorResID));
        }
        if(item.needShowRed("DepartmentName")) {
            m_dempartment_name_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_dempartment_name_tv.setTextColor(ActivityCompat.getColor(mContext, colorResID));
        }


        CardView m_card_view = helper.getView(R.id.m_card_view);
        // Tests the same state as the text colour, so a state-1 record gets blue text on a blue
        // card.
        if(item.getRecordState() == 1){
            m_card_view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_insert_blue));
        }else {
            m_card_view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_common_white));
        }
    }
}
