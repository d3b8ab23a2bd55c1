package com.cytenor.medical.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.NurseHeadInfo;

import java.util.List;

/**
 * Group member rows to pick from: face, name and department. Type 1 picks one, so the checkbox
 * is gone; type 2 picks many, and the checkbox shows the row's select flag.
 */
public class M_SelectNurseHeadAdapter extends BaseQuickAdapter<NurseHeadInfo, BaseViewHolder> {
    private int mAdapterType = 1;

    public M_SelectNurseHeadAdapter(@LayoutRes int layoutResId, @Nullable List<NurseHeadInfo> data) {
        super(layoutResId, data);
    }

    public int getmAdapterType() {
        return mAdapterType;
    }

    public void setmAdapterType(int mAdapterType) {
        this.mAdapterType = mAdapterType;
    }

    @Override
    protected void convert(BaseViewHolder helper, NurseHeadInfo item) {
        RUtils.setSmallHead(mContext, (ImageView) helper.getView(R.id.user_header), item.getFaceImage());
        helper.setText(R.id.user_name, RUtils.filerEmpty(item.getName()));
        helper.setText(R.id.user_desc, RUtils.filerEmpty(item.getDepartmentName()));
        helper.setGone(R.id.user_checkbox, mAdapterType == 2);
        helper.setChecked(R.id.user_checkbox, item.isSelect());
        helper.addOnClickListener(R.id.m_select_user_rlt);
    }
}
