/*
 * Binds assessment entries to clickable cards that show a title and a time range. A click anywhere
 * on the card reaches the host through the adapter's child-click listener.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AssessInfo;

import java.util.List;

public class M_CadetTrainCheckProjectAdapter extends BaseQuickAdapter<M_AssessInfo, BaseViewHolder> {
    public M_CadetTrainCheckProjectAdapter(@Nullable List<M_AssessInfo> data) {
        super(R.layout.cadet_train_ckeck_project_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_AssessInfo projectInfo) {
        helper.setText(R.id.m_title_tv, projectInfo.getTitle())
                .addOnClickListener(R.id.m_project_list_card_view)
        ;


        // The range uses the same format as the training-plan rows: a full start and a time-only
        // end. The type text is always cleared, so no row shows a type.
        helper.setText(R.id.m_date_tv, RUtils.secondToDateTime(projectInfo.getStartDate()) + "～" + RUtils.secondToDate(projectInfo.getEndDate(), " HH:mm"))
                .setText(R.id.m_type_tv, "");
    }
}
