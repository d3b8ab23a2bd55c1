/*
 * Shows selectable ScheduleMemberInfo rows with a checkbox, a name and a head image. It keeps the
 * position of the selected item in mSelectedPos, which the constructor sets, convert updates and
 * the accessors expose.
 */
package com.cytenor.medical.check.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.ScheduleMemberInfo;

import java.util.List;

public class SelectShiftMemberAdapter extends BaseQuickAdapter<ScheduleMemberInfo, BaseViewHolder> {

    /**
     * A value of -1 means no selected item has been found yet.
     */
    private int mSelectedPos = -1;

    public SelectShiftMemberAdapter(@Nullable List<ScheduleMemberInfo> data) {
        super(R.layout.select_member_member_item, data);
        // If several items are selected, the last one in the list wins. A null list leaves the
        // value at -1.
        if (data != null) {
            for (int i=0;i<data.size();i++){
                if (data.get(i).isSelect()){
                    mSelectedPos = i;
                }
            }
        }
    }

    public int getmSelectedPos() {
        return mSelectedPos;
    }

    public void setmSelectedPos(int mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
    }

    @Override
    protected void convert(BaseViewHolder helper,ScheduleMemberInfo item) {
        if (item.isSelect()){
            // This only ever moves the position to a selected item being bound and never resets
            // it, so the value can point to an item that has since been unselected.
            mSelectedPos = helper.getAdapterPosition();
        }
        // The checkbox state comes from the view's selected flag, not from a checked flag.
        helper.getView(R.id.member_checkbox).setSelected(item.isSelect());
        helper.setText(R.id.member_name,item.getUserName());
        RUtils.setSmallHead(mContext,(ImageView)helper.getView(R.id.head),item.getFaceImageUrl());
    }
}
