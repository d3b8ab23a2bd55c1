/*
 * Fills score list rows, and the type fixed at construction decides the row's icon, date text,
 * whether score or credit is shown, and which views are visible. The switch sets those values for
 * types 1 to 5, and the shared calls after it write the title, score, date and icon and register
 * click and long-click on the card. Type 3 then overrides the score text according to the item's
 * state and shows the project name only when there is one.
 */
package com.cytenor.medical.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.ScoreInfo;

import java.util.List;

public class ScoreListAdapter extends BaseQuickAdapter<ScoreInfo, BaseViewHolder> {

    /**
     * Values 1 to 5 are handled. Any other value skips the switch, leaving an empty date, the
     * default icon, the item title and its score.
     */
    private int type;

    public ScoreListAdapter(@Nullable List<ScoreInfo> data, int type) {
        super(R.layout.score_list_item, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreInfo item) {
        String date = "";
        String score = RUtils.getDoubleString(item.getScore());
        String title = item.getTitle();
        int tagImageResouce = R.mipmap.wei_class_score_list_icon;
        switch (type) {
            case 2:
                tagImageResouce = R.mipmap.wei_class_score_list_icon;
                // In this adapter's helper, setGone with true makes a view visible and with false
                // hides it.
                helper.setGone(R.id.score_tv, true)
                        .setGone(R.id.type_tag_tv, false)
                        .setGone(R.id.score_list_iv, true);
                date = RUtils.secondToYMD(item.getPublishDate());
                break;
            case 1:
                tagImageResouce = R.mipmap.traingind_score_list_icon;
                helper.setGone(R.id.score_tv, true)
                        .setGone(R.id.type_tag_tv, false)
                        .setGone(R.id.score_list_iv, true);
                // Shows the start as a date-time and only the end's time, so the end is read as
                // falling on the same day.
                date = RUtils.secondToDateTime(item.getStartDate()) + " ～" + RUtils.secondToDate(item.getEndDate(), " HH:mm");
                break;
            case 3:
                tagImageResouce = R.mipmap.assess_score_list_icon;
                helper.setGone(R.id.score_tv, true)
                        .setGone(R.id.type_tag_tv, false)
                        .setGone(R.id.score_list_iv, true);
                // Only the end's format changes here: a same-day range shows just " HH:mm", while
                // a range over several days adds the month and day, as in "MM-dd HH:mm".
                if (RUtils.isSameDay(item.getStartDate(), item.getEndDate())) {
                    date = RUtils.secondToDateTime(item.getStartDate()) + " ～" + RUtils.secondToDate(item.getEndDate(), " HH:mm");
                } else {
                    date = RUtils.secondToDateTime(item.getStartDate()) + " ～" + RUtils.secondToDate(item.getEndDate(), "MM-dd HH:mm");
                }
                break;
            case 4:
                // Shows the type tag and hides the icon, and the score text shows the credit value
                // instead of the score.
                helper
                        .setGone(R.id.type_tag_tv, true)
                        .setGone(R.id.score_list_iv, false);
                score = RUtils.getDoubleString(item.getCredit());
                date = RUtils.secondToYMD(RUtils.filerEmpty(item.getCreateDate()));
                // 801 labels the tag as a paper and 802 as a task; other source types clear the label
                // text.
                if (Constant.COMPANY_SOURCE_TYPE_PAPER_CREDIT == item.getSourceType()) {
                    helper.setText(R.id.type_tag_tv, mContext.getString(R.string.paper));
                } else if (Constant.COMPANY_SOURCE_TYPE_TASK_CREDIT == item.getSourceType()) {
                    helper.setText(R.id.type_tag_tv, mContext.getString(R.string.task));
                } else {
                    helper.setText(R.id.type_tag_tv, "");
                }
                break;
            case 5:
                // Hides both the tag and the icon, and the title shows the user's name instead of
                // the item title.
                helper
                        .setGone(R.id.type_tag_tv, false)
                        .setGone(R.id.score_list_iv, false);
                score = RUtils.getDoubleString(item.getCredit());
                date = RUtils.secondToYMD(RUtils.filerEmpty(item.getSubmitDate()));
                title = item.getUserName();
                break;
        }
        // The icon is set even when the switch has hidden the image view.
        helper.setText(R.id.m_score_list_name_tv, title)
                .setText(R.id.score_tv, score)
                .setText(R.id.m_score_list_date_tv, date)
                .setImageResource(R.id.score_list_iv, tagImageResouce)
                .addOnClickListener(R.id.m_score_list_card_view)
                .addOnLongClickListener(R.id.m_score_list_card_view);
        // The project name is visible by default for every type, and only type 3 can hide it.
        helper.setGone(R.id.m_assess_project_name_tv, true);
        if (type == 3) {
            // State 1 keeps the score, state 2 blanks it, and state 0 shows a fixed absent label.
            // Any other state keeps the score set above.
            if (item.getState() == 1) {
                helper.setText(R.id.score_tv, score);
            } else if (item.getState() == 2) {
                helper.setText(R.id.score_tv, "");
            } else if (item.getState() == 0) {
                helper.setText(R.id.score_tv, "缺考");
            }
            if (RUtils.isEmpty(item.getAssessProjectName())) {
                helper.setGone(R.id.m_assess_project_name_tv, false);
            } else {
                helper.setGone(R.id.m_assess_project_name_tv, true);
            }
            helper.setText(R.id.m_assess_project_name_tv, item.getAssessProjectName());
        }
    }

}
