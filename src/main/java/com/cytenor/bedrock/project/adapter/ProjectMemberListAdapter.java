/*
 * Sectioned list of project members, where each ProjectGroupSection is either a group header or a
 * MemberInfo row. The public isMeeting flag switches both the header buttons and the role label
 * between meeting mode and project mode, so it must be set before the list binds. Header and row
 * buttons are registered as child click targets for the owning screen to handle.
 */
package com.cytenor.bedrock.project.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupSection;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.RxDataTool;

import java.util.List;

public class ProjectMemberListAdapter extends BaseSectionQuickAdapter<ProjectGroupSection,BaseViewHolder>{
    /**
     * Set directly by the caller; false means project mode.
     */
    public boolean isMeeting = false;
    public ProjectMemberListAdapter(int layoutResId, int sectionHeadResId, List<ProjectGroupSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * setGone(id, true) makes a view visible and false makes it GONE. In meeting mode only the
     * chat button can appear, depending on chat permission. In project mode the add-member,
     * delete-group and chat buttons each follow their own permission flag.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, ProjectGroupSection item) {
        helper.setText(R.id.group_name,item.header);
        if (isMeeting) {
            if (item.isHasChatPermission()) {
                helper.setGone(R.id.group_chat, true);
            } else {
                helper.setGone(R.id.group_chat, false);
            }
            helper.setGone(R.id.group_add_member, false);
            helper.setGone(R.id.delete_group_iv, false);
        } else {
            if (item.isHasGroupPermission()) {
                helper.setGone(R.id.group_add_member, true);
            } else {
                helper.setGone(R.id.group_add_member, false);
            }
            if (item.isHasProjectPermission()) {
                helper.setGone(R.id.delete_group_iv, true);
            } else {
                helper.setGone(R.id.delete_group_iv, false);
            }
            if (item.isHasChatPermission()) {
                helper.setGone(R.id.group_chat, true);
            } else {
                helper.setGone(R.id.group_chat, false);
            }
        }
        helper.addOnClickListener(R.id.group_add_member).addOnClickListener(R.id.group_chat).addOnClickListener(R.id.delete_group_iv);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectGroupSection item) {
        MemberInfo memberInfo=item.t;
        int memberType=memberInfo.getMemberType();
        String memberTypeString="";
        // In meeting mode the role picks a fixed label first, and a creator or project-manager
        // member type then overrides it. A role matching none of the constants leaves the label
        // empty.
        if (isMeeting) {

            if (memberInfo.getRole() == Constant.ROLETYPE_HWJB) {
                memberTypeString="海外嘉宾";
            }else if(memberInfo.getRole() == Constant.ROLETYPE_ZJ ){
                memberTypeString="专家";
            }else if(memberInfo.getRole() == Constant.ROLETYPE_TYJB ){
                memberTypeString="特邀嘉宾";
            }else if(memberInfo.getRole() == Constant.ROLETYPE_WBCHR ){
                memberTypeString="外部参会人";
            }else if(memberInfo.getRole() == Constant.ROLETYPE_NBCHR ){
                memberTypeString="内部参会人";
            }

            if(memberType == Constant.MEMBERTYPE_CREATER ){
                memberTypeString="创建人";
            }else if(memberType == Constant.MEMBERTYPE_PROJECT_MANAGER){
                memberTypeString="负责人";
            }

        } else {
            // In project mode, creator and project manager share the project_manager label. The
            // enterprise type uses company_manager, replaced by a fixed label when
            // RUtils.isMedicalApp() is true. Other types get no label.
            if(memberType == Constant.MEMBERTYPE_CREATER ||memberType == Constant.MEMBERTYPE_PROJECT_MANAGER){
                memberTypeString=mContext.getString(R.string.project_manager);
            }else if(memberType == Constant.MEMBERTYPE_ENTERPRISE){
                memberTypeString=mContext.getString(R.string.company_manager);;
                if(RUtils.isMedicalApp()){
                    memberTypeString="院内管理员";
                }
            }else if(memberType == Constant.MEMBERTYPE_MANAGER){
                memberTypeString=mContext.getString(R.string.group_manager);
            }
        }


        // The remark name passes through RUtils.getSubString with a limit of 12 before being
        // joined with the department name.
        helper.setText(R.id.member_name_tv, RUtils.jointNameAndDepartmentName( RUtils.getSubString(memberInfo.getRemarkName(),12),memberInfo.getDepartmentName()))
                .setText(R.id.member_type_tv,memberTypeString)
                .addOnClickListener(R.id.member_call).addOnClickListener(R.id.member_chat);
        helper.setGone(R.id.member_role_tv,false);

        // The chat button follows getChatOperation, but the next check hides it again on the
        // current user's own row.
        if (memberInfo.getChatOperation()) {
            helper.setGone(R.id.member_chat,true);

        } else {
            helper.setGone(R.id.member_chat,false);

        }
        if (GlobalData.getInstace().getUserId().equals(memberInfo.getUserId())) {

            helper.setGone(R.id.member_call, false).setGone(R.id.member_chat, false);

        } else {
            helper.setGone(R.id.member_call, true);

        }

        // This check sets the call button's final state, overriding the one above. The button
        // shows only when the member has a non-empty mobile phone and is not the current user.
        if (!RxDataTool.isNullString(memberInfo.getProjectMemberMobilePhone())&&!GlobalData.getInstace().getUserId().equals(memberInfo.getUserId())) {
            helper.setGone(R.id.member_call, true);

        } else {
            helper.setGone(R.id.member_call, false);

        }


        RUtils.setSmallHead(mContext,(ImageView) helper.getView(R.id.member_head_iv),memberInfo.getFaceImage());
        // A more-member placeholder row shows only more_member_tv and hides the normal member
        // layout.
        if(memberInfo.isMoreMember()){
            helper.setGone(R.id.more_member_tv,true);
            helper.setGone(R.id.project_member_llt,false);
        }else{
            helper.setGone(R.id.more_member_tv,false);
            helper.setGone(R.id.project_member_llt,true);
        }
    }
}
