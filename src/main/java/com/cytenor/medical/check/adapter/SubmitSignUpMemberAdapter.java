package com.cytenor.medical.check.adapter;

import android.support.v4.app.ActivityCompat;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;
import com.cytenor.medical.common.data.SignUpMemberSection;

import java.util.List;

/**
 * Sectioned list of a training's sign-up members (applications, picked users, signed members).
 * Each member row shows the name with its department, the face and a checkbox that mirrors the
 * member's isSelect; a tap on the row is reported as a child click of m_select_user_rlt.
 */
public class SubmitSignUpMemberAdapter extends BaseSectionQuickAdapter<SignUpMemberSection, BaseViewHolder> {
    public SubmitSignUpMemberAdapter(int layoutResId, int sectionHeadResId, List<SignUpMemberSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SignUpMemberSection item) {
        helper.itemView.setBackgroundColor(ActivityCompat.getColor(mContext, R.color.bg_gray));
        helper.setText(R.id.sign_up_section_header_tv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignUpMemberSection item) {
        M_TrainSignUpMemberInfo memberInfo = item.t;
        helper.setText(R.id.user_name, RUtils.jointNameAndDepartmentName(memberInfo.getName(), memberInfo.getDepartmentName()));
        RUtils.setSmallHead(mContext, (ImageView) helper.getView(R.id.user_header), memberInfo.getFaceImage());
        helper.setGone(R.id.user_checkbox, true);
        // The box only shows the state; the activity toggles it on the row's click.
        CheckBox checkBox = helper.getView(R.id.user_checkbox);
        checkBox.setClickable(false);
        checkBox.setEnabled(false);
        checkBox.setChecked(memberInfo.isSelect());
        checkBox.setEnabled(true);
        helper.addOnClickListener(R.id.m_select_user_rlt);
    }
}
