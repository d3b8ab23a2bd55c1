/*
 * Binds each CompanyNoticeInfo to a schedule list row. The row shows the item's time as hours and
 * minutes, its memo text passed through the emoji helper, and a main icon plus a tag icon chosen
 * from the item's link type. The link types 210, 211, 220 and 310 each have their own icon pair,
 * and every other value falls back to the generic schedule icons.
 */
package com.cytenor.bedrock.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ScheduleListAdapter extends BaseQuickAdapter<CompanyNoticeInfo, BaseViewHolder> {
    public ScheduleListAdapter(@LayoutRes int layoutResId, @Nullable List<CompanyNoticeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyNoticeInfo item) {
        // The HH:mm pattern keeps only hour and minute, so two notices on different days with the
        // same clock time show the same text. A new formatter is built for every bound row.
        String time = TimeUtil.secondToFormat(item.getTicket(), new SimpleDateFormat("HH:mm", Locale.getDefault()));


        helper.setText(R.id.m_schedule_list_item_content_tv, EmojiUtil.getInstace().getSpannableString(mContext, item.getMemo(),false))
                .setText(R.id.m_schedule_list_item_time_tv, time);
        int type = item.getLinkType();
        // Both image views are set in every branch, so a recycled row never keeps the icons of the
        // item it showed before.
        if (type==210){
            helper.setImageResource(R.id.m_schedule_list_item_iv, R.mipmap.schedule_notice_icon)
                    .setImageResource(R.id.m_schedule_tag_iv,R.mipmap.notice_tag_icon);
        }else if (type==211){
            helper.setImageResource(R.id.m_schedule_list_item_iv, R.mipmap.schedule_notice_icon)
                    .setImageResource(R.id.m_schedule_tag_iv,R.mipmap.train_notice_tag_icon);
            // For link type 211 the tag icon is chosen again from item.getType(). A value of 2
            // picks train_online_employee, and any other value, for example 0 or 3, picks
            // train_belowline_employee.
            if (item.getType()!=2){
                helper.setImageResource(R.id.m_schedule_tag_iv,R.mipmap.train_belowline_employee);
            }else if (item.getType()==2){
                helper.setImageResource(R.id.m_schedule_tag_iv,R.mipmap.train_online_employee);
            }
        }else if (type==220){
            helper.setImageResource(R.id.m_schedule_list_item_iv, R.mipmap.schedule_work_report_icon)
                    .setImageResource(R.id.m_schedule_tag_iv,R.mipmap.work_report_tag_icon);
        }else if (type==310){
            helper.setImageResource(R.id.m_schedule_list_item_iv, R.mipmap.schedule_memo_icon)
                    .setImageResource(R.id.m_schedule_tag_iv,R.mipmap.memo_tag_icon);
        }else {
            // The fallback branch covers every link type not matched above, including unknown
            // values.
            helper.setImageResource(R.id.m_schedule_list_item_iv, R.mipmap.schedule_list_icon)
                    .setImageResource(R.id.m_schedule_tag_iv,R.mipmap.schedule_tag_icon);
        }
    }
}
