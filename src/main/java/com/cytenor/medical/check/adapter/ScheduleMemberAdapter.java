/*
 * Renders one MemberTableInfo per row of a schedule table. The name goes in tv_1 and the seven
 * values from getYi through getQi go in tv_2 through tv_8, in that order. Each of those seven
 * cells turns tip_red when its matching ShowRed flag is set and font_light_black otherwise. Rows
 * alternate between a blue and a white background by adapter position.
 */
package com.cytenor.medical.check.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.MemberTableInfo;

import java.util.List;

public class ScheduleMemberAdapter extends BaseQuickAdapter<MemberTableInfo, BaseViewHolder> {
    public ScheduleMemberAdapter(@Nullable List<MemberTableInfo> data) {
        super(R.layout.member_table_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTableInfo item) {
        // Even positions are blue and odd positions are white, so position 0 is blue, 1 is white
        // and 2 is blue again.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(ActivityCompat.getColor(mContext, R.color.table_item_blue));
        } else {
            helper.itemView.setBackgroundColor(ActivityCompat.getColor(mContext, R.color.bg_white));
        }
        // Each getter feeds the column at the same place in the order, so getYi fills tv_2 and
        // getQi fills tv_8.
        helper.setText(R.id.tv_1, item.getName())
                .setText(R.id.tv_2, item.getYi())
                .setText(R.id.tv_3, item.getEr())
                .setText(R.id.tv_4, item.getSan())
                .setText(R.id.tv_5, item.getSi())
                .setText(R.id.tv_6, item.getWu())
                .setText(R.id.tv_7, item.getLiu())
                .setText(R.id.tv_8, item.getQi());
        // Every cell sets its color in both branches. A recycled row that once showed red
        // therefore returns to the normal color when its flag is false.
        if (item.isYiShowRed()) {
            helper.setTextColor(R.id.tv_2, ContextCompat.getColor(mContext, R.color.tip_red));
        } else {
            helper.setTextColor(R.id.tv_2, ContextCompat.getColor(mContext, R.color.font_light_black));
        }
        if (item.isErShowRed()) {
            helper.setTextColor(R.id.tv_3, ContextCompat.getColor(mContext, R.color.tip_red));
        } else {
            helper.setTextColor(R.id.tv_3, ContextCompat.getColor(mContext, R.color.font_light_black));
        }
        if (item.isSanShowRed()) {
            helper.setTextColor(R.id.tv_4, ContextCompat.getColor(mContext, R.color.tip_red));
        } else {
            helper.setTextColor(R.id.tv_4, ContextCompat.getColor(mContext, R.color.font_light_black));
        }
        if (item.isSiShowRed()) {
            helper.setTextColor(R.id.tv_5, ContextCompat.getColor(mContext, R.color.tip_red));
        } else {
            helper.setTextColor(R.id.tv_5, ContextCompat.getColor(mContext, R.color.font_light_black));
        }
        if (item.isWuShowRed()) {
            helper.setTextColor(R.id.tv_6, ContextCompat.getColor(mContext, R.color.tip_red));
        } else {
            helper.setTextColor(R.id.tv_6, ContextCompat.getColor(mContext, R.color.font_light_black));
        }
        if (item.isLiuShowRed()) {
            helper.setTextColor(R.id.tv_7, ContextCompat.getColor(mContext, R.color.tip_red));
        } else {
            helper.setTextColor(R.id.tv_7, ContextCompat.getColor(mContext, R.color.font_light_black));
        }
        // The last flag, isQiShowRed, colors tv_8, matching the text column set from getQi.
        if (item.isQiShowRed()) {
            helper.setTextColor(R.id.tv_8, ContextCompat.getColor(mContext, R.color.tip_red));
        } else {
            helper.setTextColor(R.id.tv_8, ContextCompat.getColor(mContext, R.color.font_light_black));
        }
    }
}
