/*
 * Section adapter for picking shifts to swap. Header rows get a gray background and the month
 * title. Each item shows its weekday, date and a class text. An item with no ScheduleMemberInfo
 * shows its class name. An item with a member shows an approval state text and the source and
 * target shift pairs.
 */
package com.cytenor.medical.check.adapter;

import android.support.v4.app.ActivityCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.ChangeShiftItemSection;
import com.cytenor.medical.common.data.ClassItemInfo;
import com.vondear.rxtools.RxTimeTool;

import java.util.List;

public class SelectChangeShiftAdapter extends BaseSectionQuickAdapter<ChangeShiftItemSection, BaseViewHolder> {
    public SelectChangeShiftAdapter(int layoutResId, int sectionHeadResId, List<ChangeShiftItemSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ChangeShiftItemSection item) {
        // The background is set on every header bind, so recycled header views always stay gray.
        helper.itemView.setBackgroundColor(ActivityCompat.getColor(mContext, R.color.bg_gray));
        helper.setText(R.id.month_section_header_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeShiftItemSection item) {
        ClassItemInfo classItemInfo = item.t;
        try {
            // The weekday title is built in three steps: the scheduling date goes through
            // RUtils.secondToDate, then RxTimeTool.stringForWeek, then RUtils.getChineseDayOfWeek.
            // A failure in this chain is caught at the end of the method.
            String title = RUtils.getChineseDayOfWeek(RxTimeTool.stringForWeek(RUtils.secondToDate(classItemInfo.getSchedulingDate())));
            String content;
            if (classItemInfo.getScheduleMemberInfo() == null) {
                // Without a member, the day text is shown and the content view is set to GONE.
                helper.setVisible(R.id.shift_item_day_tv, true);
                helper.setGone(R.id.shift_item_content_tv, false);
                content = classItemInfo.getName();

                // When getHBOperation is true the day text is black; otherwise it is gray.
                if (classItemInfo.getHBOperation()) {
                    helper.setTextColor(R.id.shift_item_day_tv, ActivityCompat.getColor(mContext, R.color.font_black));
                } else {
                    helper.setTextColor(R.id.shift_item_day_tv, ActivityCompat.getColor(mContext, R.color.font_gray));
                }
            } else {
                // With a member, the day text becomes invisible but keeps its space, and the
                // content view is shown.
                helper.setVisible(R.id.shift_item_day_tv, false);
                helper.setGone(R.id.shift_item_content_tv, true);
                // States 1, 2 and 3 map to the waiting, approved and rejected strings. Any other
                // value, including 0, shows the waiting-to-submit string.
                if (classItemInfo.getChangeScheduleState() == 1) {
                    content = mContext.getString(R.string.waiting_check);
                } else if (classItemInfo.getChangeScheduleState() == 2) {
                    content = mContext.getString(R.string.already_check);
                } else if (classItemInfo.getChangeScheduleState() == 3) {
                    content = mContext.getString(R.string.reject_);
                } else {
                    content = mContext.getString(R.string.waiting_submit);
                }
                // The first line pairs the weekday with the source shift name; the second pairs
                // the chosen member's name with the target shift name.
                helper.setText(R.id.name_text_1, title + "  " + classItemInfo.getSourceScheduleName())
                        .setText(R.id.name_text_2, classItemInfo.getScheduleMemberInfo().getUserName() + "  " + classItemInfo.getTargetScheduleName());
            }

            // This runs for both branches, so the title is written to the day view even when that
            // view is invisible.
            helper.setText(R.id.shift_item_day_tv, title)
                    .setText(R.id.shift_item_date_tv, RUtils.secondToDate(classItemInfo.getSchedulingDate()))
                    .setText(R.id.shift_item_class_tv, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
