/*
 * Binds each choice-and-reason item to a row showing its chosen name and its reason, with no click
 * handling or extra state.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TextChooseReasonInfo;

import java.util.List;

//意向科室、反馈意见 弹窗
public class M_TvChooseReasonAdapter extends BaseQuickAdapter<M_TextChooseReasonInfo, BaseViewHolder> {

    public M_TvChooseReasonAdapter(@Nullable List<M_TextChooseReasonInfo> data) {
        super(R.layout.item_tv_choose_reason,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_TextChooseReasonInfo item) {
        // The two setText calls are chained because BaseViewHolder.setText returns the holder
        // itself.
        helper.setText(R.id.m_detail_hope_department_tv,item.getChooseName())
        .setText(R.id.hope_departent_reson,item.getChooseReason());
    }
}
