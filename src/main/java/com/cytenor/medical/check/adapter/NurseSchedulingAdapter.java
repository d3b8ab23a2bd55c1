/*
 * Binds NurseSchedulingItemInfo cells of a calendar-like grid. It shades bands of seven cells,
 * grays out days outside the current month, and renders the users text as HTML.
 */
package com.cytenor.medical.check.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.NurseSchedulingItemInfo;

import java.util.List;

public class NurseSchedulingAdapter extends BaseQuickAdapter<NurseSchedulingItemInfo, BaseViewHolder> {

    public NurseSchedulingAdapter(@Nullable List<NurseSchedulingItemInfo> data) {
        super(R.layout.nurse_scheduling_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NurseSchedulingItemInfo item) {
        // Integer division by 7 gives the band index of the position. Odd bands are blue except
        // band 5. For example, position 10 is band 1 and turns blue, while position 38 is band 5
        // and stays white.
        if ((helper.getAdapterPosition() / 7) % 2 == 1 && (helper.getAdapterPosition() / 7) != 5) {
            helper.itemView.setBackgroundColor(ActivityCompat.getColor(mContext, R.color.table_item_blue));
        } else {
            helper.itemView.setBackgroundColor(ActivityCompat.getColor(mContext, R.color.bg_white));
        }

        // Both texts get a color in each branch, so recycled cells never keep another month's
        // coloring.
        if (item.isCurrentMonth()) {
            helper.setTextColor(R.id.tv_1, ActivityCompat.getColor(mContext, R.color.font_black));
            helper.setTextColor(R.id.tv_2, ActivityCompat.getColor(mContext, R.color.light_black));
        } else {
            helper.setTextColor(R.id.tv_1, ActivityCompat.getColor(mContext, R.color.chat_gray));
            helper.setTextColor(R.id.tv_2, ActivityCompat.getColor(mContext, R.color.chat_gray));
        }

        // The day number becomes text by concatenation. Html.fromHtml lets markup inside the users
        // string show as styled text.
        helper.setText(R.id.tv_1, item.getDay() + "")
                .setText(R.id.tv_2, Html.fromHtml(item.getUsers()));

    }
}
