/*
 * Fills project_group_member_item rows from MemberInfo with a shortened display name, a role label
 * worked out from the member type, and the avatar. The role, type, call and chat views are then
 * set to gone for every row, while call and chat are also registered as child click targets.
 */
package com.cytenor.medical.meet.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;

import java.util.List;

public class M_MeetingMemberListAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {
    public M_MeetingMemberListAdapter(@Nullable List<MemberInfo> data) {
        super(R.layout.project_group_member_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        // Member types not matched below leave the label empty.
        String roleStr = "";
        int roleId = item.getMemberType();
        // Creator and project manager share one label. The enterprise type gets the company label,
        // replaced by a fixed text when RUtils.isMedicalApp() is true. The manager type gets the
        // group label.
        if(roleId == Constant.MEMBERTYPE_CREATER || roleId == Constant.MEMBERTYPE_PROJECT_MANAGER){
            roleStr = mContext.getString(R.string.project_manager);
        }else if(roleId == Constant.MEMBERTYPE_ENTERPRISE){
            roleStr = mContext.getString(R.string.company_manager);
            if (RUtils.isMedicalApp()){
                roleStr = "院内管理员";
            }
        }else if(roleId == Constant.MEMBERTYPE_MANAGER){
            roleStr = mContext.getString(R.string.group_manager);
        }
        // The remark name goes through RUtils.getSubString with a limit of 12 before display.
        helper.setText(R.id.member_name_tv, RUtils.getSubString(item.getRemarkName(),12))
                .setText(R.id.member_type_tv,roleStr)
                .addOnClickListener(R.id.member_call)
                .addOnClickListener(R.id.member_chat);
        // setGone with false hides the view, so the role and type labels are not shown even though
        // the type text was just set.
        helper.setGone(R.id.member_role_tv,false)
                .setGone(R.id.member_type_tv,false);
        helper.setGone(R.id.member_call,false)
                .setGone(R.id.member_chat,false)
            .setGone(R.id.member_call,false);
        // Avatar loading is handed to RUtils.setSmallHead with this row's ImageView and the
        // member's face image.
        RUtils.setSmallHead(mContext,(ImageView) helper.getView(R.id.member_head_iv),item.getFaceImage());

    }
}
