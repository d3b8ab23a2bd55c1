/*
 * Binds training-plan entries to rows that show a title and a time range.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainPlanInfo;

import java.util.List;

public class M_CadetTrainAdapter extends BaseQuickAdapter<M_TrainPlanInfo, BaseViewHolder> {

    public M_CadetTrainAdapter(@Nullable List<M_TrainPlanInfo> data) {
        super(R.layout.item_cadet_train_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_TrainPlanInfo item) {
        // The start goes through secondToDateTime, but the end goes through secondToDate with the
        // pattern " HH:mm". The end side therefore shows only a time, with a leading space.
        helper.setText(R.id.m_title_tv, item.getTitle())
                .setText(R.id.m_date_tv, RUtils.secondToDateTime(item.getStartDate()) + "～" + RUtils.secondToDate(item.getEndDate(), " HH:mm"))
        ;
    }
}
