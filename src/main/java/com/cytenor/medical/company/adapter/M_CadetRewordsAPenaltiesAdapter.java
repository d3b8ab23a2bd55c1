/*
 * Binds reward and penalty records to rows that show the title, a reward-or-penalty label and the
 * date.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_ReWardsInfo;

import java.util.List;

public class M_CadetRewordsAPenaltiesAdapter extends BaseQuickAdapter<M_ReWardsInfo, BaseViewHolder> {

    public M_CadetRewordsAPenaltiesAdapter(@Nullable List<M_ReWardsInfo> data) {
        super(R.layout.item_cadet_rewords_penalties, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_ReWardsInfo projectInfo) {
        // Type 10 is the only value that shows the reward label. Any other type, such as 20 or 0,
        // shows the penalty label.
        helper.setText(R.id.m_title_tv, projectInfo.getTitle())
                .setText(R.id.m_type_tv, projectInfo.getType() == 10 ? "奖励" : "惩罚")
                .setText(R.id.m_date_tv, RUtils.secondToDate(projectInfo.getActualizeDate()))
        ;
    }
}
