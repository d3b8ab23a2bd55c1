/*
 * Shows a mixed list of department group rows and member rows in one layout, telling them apart
 * with instanceof. Groups show a department icon, and their name carries a count pair that depends
 * on sign_type. Members show an avatar, and their name turns black with a timestamp once the
 * relevant sign state is 1, otherwise light gray with no timestamp. The two count helpers feed the
 * group labels by scanning a group's member rows.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentSignGroupInfo;

import java.util.List;

public class M_SignInOrSignUpMemberAdapter extends BaseQuickAdapter<BaseInfo,BaseViewHolder> {
    /**
     * Mode switch for convert. 1 gives a sign-in/total label, 2 gives registered/child members, 3
     * gives sign-off/sign-in and uses sign-off state for member rows. Other values leave the group
     * name text unset.
     */
    private int sign_type = 1;

    public M_SignInOrSignUpMemberAdapter(@Nullable List<BaseInfo> data) {
        super(R.layout.m_select_cadeter_item, data);
    }

    public int getSign_type() {
        return sign_type;
    }

    public void setSign_type(int sign_type) {
        this.sign_type = sign_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseInfo item) {
        ImageView user_header = helper.getView(R.id.user_header);
        // Items that are neither a group nor a member row are not bound here, so their views keep
        // whatever they showed before.
        if (item instanceof M_DepartmentSignGroupInfo) {
            user_header.setImageResource(R.mipmap.department_chat_icon);
            // Color and subtitle are reset because the recycled view may last have shown a gray
            // member row with a timestamp.
            helper.setTextColor(R.id.user_name, mContext.getResources().getColor(R.color.font_black));
            helper.setText(R.id.user_desc, "");
            // Example for mode 1: 3 of 5 rows with sign-in state 1 gives "Name (3/5)".
            if (sign_type==1)
                helper.setText(R.id.user_name,((M_DepartmentSignGroupInfo) item).getName()+" (" +getSignInCount(((M_DepartmentSignGroupInfo) item).getRTrainingMember())+ "/" + ((M_DepartmentSignGroupInfo) item).getRTrainingMember().getRows().size() +")");
            else if (sign_type==2)
                helper.setText(R.id.user_name,((M_DepartmentSignGroupInfo) item).getName()+" (" +((M_DepartmentSignGroupInfo) item).getRTrainingMember().getRows().size()+ "/" + ((M_DepartmentSignGroupInfo) item).getChildMemberCount() +")");
            else if (sign_type==3)
                helper.setText(R.id.user_name,((M_DepartmentSignGroupInfo) item).getName()+" (" +getSignOffCount(((M_DepartmentSignGroupInfo) item).getRTrainingMember())+ "/" + getSignInCount(((M_DepartmentSignGroupInfo) item).getRTrainingMember()) +")");
        }else if (item instanceof M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean){
            // Only member rows load an avatar; group rows use a fixed icon instead.
            RUtils.setSmallHead(mContext,user_header,((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) item).getFaceImage());
            helper.setText(R.id.user_name,((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) item).getUserName());
            // Mode 3 colors and timestamps members by sign-off state; modes 1 and 2 use sign-in
            // state.
            if (sign_type==3){
                if (((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) item).getSignOffState() == 1){
                    helper.setTextColor(R.id.user_name, mContext.getResources().getColor(R.color.font_black));
                    String date = ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) item).getLastSignOffStateModifyDate();
                    // The timestamp string is formatted by RUtils.secondToDateTime.
                    helper.setText(R.id.user_desc, RUtils.secondToDateTime(date)) ;
                }else {
                    helper.setTextColor(R.id.user_name, mContext.getResources().getColor(R.color.font_light_gray));
                    helper.setText(R.id.user_desc, "") ;
                }
            }else {
                // Only sign-in state 1 counts as signed in; any other value renders gray with an
                // empty subtitle.
                if (((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) item).getSignInState() == 1){
                    helper.setTextColor(R.id.user_name, mContext.getResources().getColor(R.color.font_black));
                    String date = ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) item).getLastSignInStateModifyDate();
                    helper.setText(R.id.user_desc, RUtils.secondToDateTime(date));
                }else {
                    helper.setTextColor(R.id.user_name, mContext.getResources().getColor(R.color.font_light_gray));
                    helper.setText(R.id.user_desc, "") ;
                }
            }

        }

    }

    /**
     * Counts rows whose sign-in state is exactly 1; an empty list gives 0.
     */
    public int getSignInCount(M_DepartmentSignGroupInfo.RTrainingMemberBean rTrainingMemberBean){
        int count = 0;
        for (M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean rowsBean : rTrainingMemberBean.getRows()){
            if (rowsBean.getSignInState() == 1)
                count++;
        }
        return count;
    }
    /**
     * Counts rows whose sign-off state is exactly 1. In mode 3 this is shown over the sign-in
     * count.
     */
    public int getSignOffCount(M_DepartmentSignGroupInfo.RTrainingMemberBean rTrainingMemberBean){
        int count = 0;
        for (M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean rowsBean : rTrainingMemberBean.getRows()){
            if (rowsBean.getSignOffState() == 1)
                count++;
        }
        return count;
    }
}
