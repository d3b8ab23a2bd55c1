/*
 * Binds users to rows of face, name and description, choosing the name and description by the
 * item's runtime class. Each row's checkbox is shown or hidden by the adapter type, which is read
 * on every bind, so a changed type shows up in rows as they are next bound.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;

import java.util.List;

/**
 * Trainee rows of the trainee archive: face, name and school. Type 1 only browses, so the
 * checkbox is gone; type 2 selects, and the checkbox shows the row's select flag.
 */
public class SelectCadeterAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    /**
     * Default 1; only 2 makes the checkbox visible, and every other value hides it.
     */
    private int mAdapterType = 1;

    public SelectCadeterAdapter(@LayoutRes int layoutResId, @Nullable List<UserInfo> data) {
        super(layoutResId, data);
    }

    public int getmAdapterType() {
        return mAdapterType;
    }

    public void setmAdapterType(int mAdapterType) {
        this.mAdapterType = mAdapterType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        String name = item.getNickName();
        String desc = "";
        // A plain UserInfo shows its nickname and an empty description; a M_TraineeMemberInfo
        // shows its name and college name instead.
        if (item instanceof M_TraineeMemberInfo) {
            name = ((M_TraineeMemberInfo) item).getName();
            desc = ((M_TraineeMemberInfo) item).getCollegeName();
        }
        RUtils.setSmallHead(mContext, (ImageView) helper.getView(R.id.user_header), item.getFaceImage());
        helper.setText(R.id.user_name, RUtils.filerEmpty(name));
        helper.setText(R.id.user_desc, RUtils.filerEmpty(desc));
        helper.setGone(R.id.user_checkbox, mAdapterType == 2);
        // The check state follows the item even while the box is gone.
        helper.setChecked(R.id.user_checkbox, item.isSelect());
        helper.addOnClickListener(R.id.m_select_user_rlt);
    }
}
