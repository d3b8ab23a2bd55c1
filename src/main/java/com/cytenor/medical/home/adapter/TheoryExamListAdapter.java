/*
 * Shows each assessment's title and start time. It registers the start and record buttons as
 * child-click views, which TheoryExamListActivity tells apart by view id to request a token with
 * history flag 0 or 1.
 */
package com.cytenor.medical.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AssessInfo;

import java.util.List;

public class TheoryExamListAdapter extends BaseQuickAdapter<M_AssessInfo, BaseViewHolder> {

    public TheoryExamListAdapter(@Nullable List<M_AssessInfo> data) {
        super(R.layout.theory_exam_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_AssessInfo item) {

        helper.setText(R.id.m_theory_exam_title_tv, item.getTitle())
                .setText(R.id.m_theory_exam_date_tv, RUtils.secondToDateTime(item.getStartDate()))
                .addOnClickListener(R.id.start_exam_tv)
                .addOnClickListener(R.id.exam_record_tv);

    }
}
