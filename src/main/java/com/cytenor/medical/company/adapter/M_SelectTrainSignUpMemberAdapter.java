/*
 * Binds training sign-up members to selectable rows with an avatar, a name, a subtitle and a
 * checkbox that mirrors the item's select flag. Row clicks go to the adapter's child-click
 * listener, where selection is expected to be changed and rebound.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;

import java.util.List;

public class M_SelectTrainSignUpMemberAdapter extends BaseQuickAdapter<M_TrainSignUpMemberInfo,BaseViewHolder> {
    /**
     * When true, the subtitle shows the department name; when false, it shows credits with the "分"
     * unit.
     */
    private boolean isAssess=false;

    public M_SelectTrainSignUpMemberAdapter(@Nullable List<M_TrainSignUpMemberInfo> data) {
        super(R.layout.item_select_train_sign_up_member, data);
    }

    public void setAssess(boolean assess) {
        isAssess = assess;
    }

    @Override
    protected void convert(BaseViewHolder helper, M_TrainSignUpMemberInfo item) {
        ImageView user_header = helper.getView(R.id.user_header);
        // This overload of RUtils.setSmallHead takes the adapter's context along with the image
        // view.
        RUtils.setSmallHead(mContext,user_header,item.getFaceImage());

        helper.setText(R.id.user_name,item.getName());
        if (isAssess){
            helper.setText(R.id.user_desc,item.getDepartmentName());
        }else {
            helper.setText(R.id.user_desc,item.getCredit()+"分");
        }
        // The checkbox is set in both branches, so a recycled row never keeps the previous item's
        // checked state.
        if (item.isSelect()) {
            helper.setChecked(R.id.user_checkbox,true);
        }else {
            helper.setChecked(R.id.user_checkbox,false);
        }
        helper.addOnClickListener(R.id.m_select_user_rlt);
    }
}
