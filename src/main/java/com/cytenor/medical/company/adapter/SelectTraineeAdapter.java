/*
 * Binds trainee records to rows of face and name, with the checkbox shown or hidden by an adapter
 * type that is read again on every bind.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;

import java.util.List;

/**
 * Trainee rows to pick from: face and name. Type 1 picks one, so the checkbox is gone; type 2
 * picks many, and the checkbox shows the row's select flag.
 */
public class SelectTraineeAdapter extends BaseQuickAdapter<M_TraineeMemberInfo, BaseViewHolder> {
    /**
     * Default 1; only 2 shows the checkbox, and every other value hides it.
     */
    private int mAdapterType = 1;

    public SelectTraineeAdapter(@LayoutRes int layoutResId, @Nullable List<M_TraineeMemberInfo> data) {
        super(layoutResId, data);
    }

    public int getmAdapterType() {
        return mAdapterType;
    }

    public void setmAdapterType(int mAdapterType) {
        this.mAdapterType = mAdapterType;
    }

    @Override
    protected void convert(BaseViewHolder helper, M_TraineeMemberInfo item) {
        RUtils.setSmallHead(mContext, (ImageView) helper.getView(R.id.user_header), item.getFaceImage());
        helper.setText(R.id.user_name, RUtils.filerEmpty(item.getName()));
        helper.setGone(R.id.user_checkbox, mAdapterType == 2);
        // The check state follows the item's select flag even while the box is gone.
        helper.setChecked(R.id.user_checkbox, item.isSelect());
        // Clicks register on the row container id, so the caller handles them as child clicks of
        // that view, not of the checkbox.
        helper.addOnClickListener(R.id.m_select_user_rlt);
    }
}
