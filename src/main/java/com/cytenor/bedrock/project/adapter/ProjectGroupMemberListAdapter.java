/*
 * Binds one project member per row, showing the role label, the name with the department, the head
 * image and the call and chat buttons. Which buttons show depends on the member's settings and on
 * whether the row is the current user.
 */
package com.cytenor.bedrock.project.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.RxDataTool;

import java.util.List;

/**
 * The members of one project group: head, name with department, the member's role, and call and
 * chat buttons (never on the current user's own row).
 */
public class ProjectGroupMemberListAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    public ProjectGroupMemberListAdapter(int layoutResId, @Nullable List<MemberInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo memberInfo) {
        int memberType = memberInfo.getMemberType();
        String memberTypeString = "";
        // The creator and the project manager share one label. Any member type not listed here
        // shows an empty role text.
        if (memberType == Constant.MEMBERTYPE_CREATER || memberType == Constant.MEMBERTYPE_PROJECT_MANAGER) {
            memberTypeString = mContext.getString(R.string.project_manager);
        } else if (memberType == Constant.MEMBERTYPE_ENTERPRISE) {
            memberTypeString = mContext.getString(R.string.company_manager);
        } else if (memberType == Constant.MEMBERTYPE_MANAGER) {
            memberTypeString = mContext.getString(R.string.group_manager);
        }
        // The remark name is passed through RUtils.getSubString with 12 before it is joined with
        // the department. Taps on the call and chat buttons go to the adapter's child-click
        // listener.
        helper.setText(R.id.member_name_tv, RUtils.jointNameAndDepartmentName(RUtils.getSubString(memberInfo.getRemarkName(), 12), memberInfo.getDepartmentName()))
                .setText(R.id.member_type_tv, memberTypeString)
                .addOnClickListener(R.id.member_call).addOnClickListener(R.id.member_chat);
        // setGone(id, false) hides the view and true shows it, so the role line and the more text
        // are hidden and the member block is shown.
        helper.setGone(R.id.member_role_tv, false);
        // The current user is matched to the row by user id, and that row never shows chat or
        // call.
        boolean self = GlobalData.getInstace().getUserId().equals(memberInfo.getUserId());
        helper.setGone(R.id.member_chat, memberInfo.getChatOperation() && !self);
        // Calling needs a phone number.
        helper.setGone(R.id.member_call, !RxDataTool.isNullString(memberInfo.getProjectMemberMobilePhone()) && !self);
        helper.setGone(R.id.more_member_tv, false);
        helper.setGone(R.id.project_member_llt, true);
        RUtils.setSmallHead(mContext, (ImageView) helper.getView(R.id.member_head_iv), memberInfo.getFaceImage());
    }
}
