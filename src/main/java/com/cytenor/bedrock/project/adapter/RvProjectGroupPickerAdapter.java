/*
 * Binds each ProjectGroupInfo to a row with its name and a checkbox whose ticked state comes from
 * selectedMembers, matched by id. convert disables the checkbox while it writes that state, and
 * the change listener acts only when the box is enabled, so only a user toggle reaches
 * SelectAddMemberListener. After each such call the whole list is rebound, so every box again
 * mirrors whatever selectedMembers holds at that moment.
 */
package com.cytenor.bedrock.project.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class RvProjectGroupPickerAdapter extends BaseQuickAdapter<ProjectGroupInfo, BaseViewHolder> {


    /**
     * Shared by reference with whoever calls setSelectedMembers or getSelectedMembers; convert
     * reads it on every bind and never changes it itself.
     */
    private ArrayList<ProjectGroupInfo> selectedMembers = new ArrayList<>();
    public RvProjectGroupPickerAdapter(int layoutResId, @Nullable List<ProjectGroupInfo> data) {
        super(layoutResId, data);
    }

    public ArrayList<ProjectGroupInfo> getSelectedMembers() {
        return selectedMembers;
    }

    public void setSelectedMembers(ArrayList<ProjectGroupInfo> selectedMembers) {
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
    protected void convert(BaseViewHolder helper, final ProjectGroupInfo item) {
        helper.setText(R.id.member_name,item.getName());

        final CheckBox member_checkbox = helper.getView(R.id.member_checkbox);
        RelativeLayout view = helper.getView(R.id.rlt_member);
        // Routes taps on the name to the BaseQuickAdapter item-child click callback.
        helper.addOnClickListener(R.id.member_name);
        member_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isEnabled()){
                    if(selectAddMemberListener != null ){
                        selectAddMemberListener.SelectAddMember(item);
                        // Rebinding everything makes each box reflect selectedMembers again once
                        // the listener has run.
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // While the box is disabled, the setChecked calls below reach the listener without it
        // reporting anything. If the box is already disabled here, its checked state is left as it
        // was.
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



    private boolean isContain(ProjectGroupInfo item,ArrayList< ProjectGroupInfo>selectedMembers){
        boolean isContained= false;
        // Linear scan by id: an empty list gives false, and the first match ends the loop.
        for(ProjectGroupInfo memberInfo:selectedMembers){
            if(item.getId().equals(memberInfo.getId())){
                isContained= true;
                break;
            }
        }
        return isContained ;
    }

    public  interface SelectAddMemberListener{

        void  SelectAddMember(ProjectGroupInfo selectedMember);
    }
}
