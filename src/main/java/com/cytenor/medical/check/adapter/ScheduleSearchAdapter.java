/*
 * Section adapter for week lists grouped by month. Header rows show the MonthSection header text,
 * and item rows show the week number and the week's date range.
 */
package com.cytenor.medical.check.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.MonthSection;
import com.cytenor.medical.common.data.WeekInfo;

import java.util.List;

public class ScheduleSearchAdapter extends BaseSectionQuickAdapter<MonthSection, BaseViewHolder> {
    public ScheduleSearchAdapter(int layoutResId, int sectionHeadResId, List<MonthSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MonthSection item) {
        helper.setText(R.id.month_section_header_title,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthSection item) {
        WeekInfo weekInfo = item.t;
        // Both ends are formatted by RUtils.secondToDateMD1 and joined with a hyphen.
        String content = RUtils.secondToDateMD1(weekInfo.getStartDate())+"-"+RUtils.secondToDateMD1(weekInfo.getEndDate());

        // The week number is wrapped in the fixed prefix and suffix, so week 3 gives 第3周.
        helper.setText(R.id.week_title_tv,"第"+weekInfo.getWeek()+"周")
                .setText(R.id.date_content_tv,content);
    }
}
