/*
 * Group members with checkboxes for choosing whom to remove. The selection is kept in
 * selectedMembers and matched by user id. After every user-driven change, the adapter notifies an
 * optional UpdateBtnListener so the host can refresh its button.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;
import java.util.List;

public class DeleteGroupMemberAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {
    /**
     * Public field; the setter swaps in the caller's list by reference, and taps then mutate that
     * list.
     */
    public List<MemberInfo> selectedMembers = new ArrayList<>();
    public List<MemberInfo> getSelectedMembers() {
        return selectedMembers;
    }
    public void setSelectedMembers(List<MemberInfo> selectedMembers){
        this.selectedMembers = selectedMembers;
    }
    private UpdateBtnListener updateBtnListener;

    public DeleteGroupMemberAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public UpdateBtnListener getUpdateBtnListener() {
        return updateBtnListener;
    }

    public void setUpdateBtnListener(UpdateBtnListener updateBtnListener) {
        this.updateBtnListener = updateBtnListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberInfo item) {
        helper.setText(R.id.member_name, item.getRemarkName());
        RUtils.setSmallHead((ImageView) helper.getView(R.id.head), item.getFaceImage());
        final CheckBox member_checkbox = helper.getView(R.id.member_checkbox);
        // The disabled state during setChecked marks the change as programmatic, so the listener's
        // isEnabled() check skips it and the listener is not notified for bind-time updates.
        if (isSelected(item)) {
            member_checkbox.setEnabled(false);
            member_checkbox.setChecked(true);
            member_checkbox.setEnabled(true);
        } else {
            member_checkbox.setEnabled(false);
            member_checkbox.setChecked(false);
            member_checkbox.setEnabled(true);
        }
        member_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isEnabled()){
                    if (isChecked) {
                        // Ticking an already-selected member, matched by user id, adds nothing.
                        if(!isSelected(item)){
                            selectedMembers.add(item);
                        }
                    } else {
                        // Removal relies on MemberInfo.equals through List.remove, not on the
                        // user-id comparison in isSelected.
                        selectedMembers.remove(item);
                    }
                    // The listener is optional. It fires after every user toggle, even when the
                    // list did not change.
                    if(updateBtnListener != null){
                        updateBtnListener.updateBtn();
                    }
                }
            }
        });
    }

    public boolean isSelected(MemberInfo item){
        for (MemberInfo friendInfo : selectedMembers){
            if(friendInfo.getUserId().equals(item.getUserId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Callback the host implements to react after the selection changes.
     */
    public interface UpdateBtnListener{
        void updateBtn();
    }
}
