/*
 * Friend list with one checkbox per row for picking new group members. The chosen friends live in
 * selectedFriends and are matched by contact id. Each bind restores a row's box from that list,
 * and user taps add friends to it or remove them.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public class AddGroupMemberAdapter extends BaseQuickAdapter<FriendInfo, BaseViewHolder> {
    /**
     * The field is public and the setter replaces it by reference, so a caller-supplied list is
     * mutated directly by checkbox taps.
     */
    public List<FriendInfo> selectedFriends = new ArrayList<>();
    public List<FriendInfo> getSelectedFriends() {
        return selectedFriends;
    }
    public void setSelectedFriends(List<FriendInfo> selectedFriends){
        this.selectedFriends = selectedFriends;
    }

    public AddGroupMemberAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FriendInfo item) {
        helper.setText(R.id.member_name, item.getRemarkName());
        final CheckBox member_checkbox = helper.getView(R.id.member_checkbox);
        // The box is disabled while it is set from the stored selection, so the listener, which
        // may still belong to the recycled row's previous item, sees isEnabled() false and ignores
        // this programmatic change.
        if (isSelected(item)) {
            member_checkbox.setEnabled(false);
            member_checkbox.setChecked(true);
            member_checkbox.setEnabled(true);
        } else {
            member_checkbox.setEnabled(false);
            member_checkbox.setChecked(false);
            member_checkbox.setEnabled(true);
        }
        // A fresh listener is attached on every bind so it captures this row's item, not the item
        // the recycled view showed before.
        member_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isEnabled()){
                    if (isChecked) {
                        // The contact-id check keeps a friend from being added twice when the box
                        // is ticked again.
                        if(!isSelected(item)){
                            selectedFriends.add(item);
                        }
                    } else {
                        // Removal goes through List.remove, which matches entries by
                        // FriendInfo.equals rather than by contact id.
                        selectedFriends.remove(item);
                    }
                }
            }
        });
    }

    /**
     * Linear scan comparing contact ids, so each bind costs time proportional to the number
     * selected.
     */
    public boolean isSelected(FriendInfo item){
        for (FriendInfo friendInfo : selectedFriends){
            if(friendInfo.getContactId().equals(item.getContactId())){
                return true;
            }
        }
        return false;
    }
}
