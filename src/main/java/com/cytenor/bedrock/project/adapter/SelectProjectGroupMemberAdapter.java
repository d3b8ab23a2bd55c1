/*
 * Lists MemberInfo rows with a remark name, a small avatar and a checkbox that is ticked when the
 * member's userId appears in selectedMembers. convert disables the box while writing its state so
 * that only user toggles reach SelectAddMemberListener, and each toggle is followed by a full
 * rebind from selectedMembers. A tap anywhere on the row is forwarded to the checkbox, so the row
 * and the box behave the same.
 */
package com.cytenor.bedrock.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.RxTool;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectGroupMemberAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {


    /**
     * Same reference the caller set or received; convert only reads it.
     */
    private ArrayList<MemberInfo> selectedMembers = new ArrayList<>();
    public SelectProjectGroupMemberAdapter(int layoutResId, @Nullable List<MemberInfo> data) {
        super(layoutResId, data);
    }

    public ArrayList<MemberInfo> getSelectedMembers() {
        return selectedMembers;
    }

    public void setSelectedMembers(ArrayList<MemberInfo> selectedMembers) {
        this.selectedMembers = selectedMembers;
    }

    public SelectAddMemberListener getSelectAddMemberListener() {
        return selectAddMemberListener;
    }

    public void setSelectAddMemberListener(SelectAddMemberListener selectAddMemberListener) {
        this.selectAddMemberListener = selectAddMemberListener;
    }

    private  SelectAddMemberListener selectAddMemberListener;

    @Override
    protected void convert(BaseViewHolder helper, final MemberInfo item) {
        //设置用户名字
        helper.setText(R.id.member_name,item.getRemarkName());

        //设置用户头像
        ImageView headImageView =helper.getView(R.id.head);
        // Avatar loading goes through RUtils with the application context from RxTool rather than
        // a view's context.
        RUtils.setSmallHead(RxTool.getContext(),headImageView,item.getFaceImage());
        final CheckBox member_checkbox = helper.getView(R.id.member_checkbox);
        RelativeLayout rlt_member = helper.getView(R.id.rlt_member);
        member_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isEnabled()){
                    if(selectAddMemberListener != null ){
                        selectAddMemberListener.SelectAddMember(item);
                        // The rebind redraws all boxes from selectedMembers after the listener has
                        // reacted.
                        notifyDataSetChanged();
                    }
                }
            }
        });
        rlt_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the box while it is enabled, which fires the change
                // listener above just as a user toggle would.
                member_checkbox.performClick();
            }
        });
        // Without disabling the box, setChecked below would call the listener during binding; a
        // box that is already disabled keeps its state.
        if(member_checkbox.isEnabled()){
            member_checkbox.setEnabled(false);
            if(isContain(item,selectedMembers)){
                member_checkbox.setChecked(true);
            }else {
                member_checkbox.setChecked(false);
            }
            member_checkbox.setEnabled(true);
        }


    }



    private boolean isContain(MemberInfo item,ArrayList< MemberInfo>selectedMembers){
        boolean isContained= false;
        for(MemberInfo memberInfo:selectedMembers){
            // Matches by userId, not by object identity; an empty list yields false.
            if(item.getUserId().equals(memberInfo.getUserId())){
                isContained= true;
                break;
            }
        }
        return isContained ;
    }

    public  interface SelectAddMemberListener{

        void  SelectAddMember(MemberInfo selectedMember);
    }
}
