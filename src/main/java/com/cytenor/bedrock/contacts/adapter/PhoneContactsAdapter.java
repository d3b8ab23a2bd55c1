/*
 * Binds phone-book contacts, showing the local name and, when the contact matches an app user,
 * that user's nickname, avatar and an add or already-added button. Every matched contact registers
 * a row child click. Contacts not yet added also register a click on the add button, so the
 * owner's child-click handler can start adding from there. Unmatched contacts hide both extras and
 * show the default icon.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.PhoneContact;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class PhoneContactsAdapter extends BaseQuickAdapter<PhoneContact,BaseViewHolder>{
	public PhoneContactsAdapter(@LayoutRes int layoutResId, @Nullable List<PhoneContact> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PhoneContact phoneContact) {
		helper.setText(R.id.phone_contacts_name,phoneContact.getLocalName());
		TextView tv_ask_friend = helper.getView(R.id.tv_ask_friend);
		if(phoneContact.getUserInfo() != null){
			// setGone takes a visibility flag here: true shows the views and false hides them.
			helper.setGone(R.id.app_user_name,true)
					.setGone(R.id.tv_ask_friend,true);
			helper.setText(R.id.app_user_name,"工作台:"+phoneContact.getUserInfo().getNickName());
			RUtils.setSmallHead((ImageView) helper.getView(R.id.head),phoneContact.getUserInfo().getFaceImage());
			if(phoneContact.isContact()){
				tv_ask_friend.setBackgroundResource(R.drawable.common_normal_selector);
				tv_ask_friend.setTextColor(Color.rgb(0,0,0));
				tv_ask_friend.setText(R.string.already_add);
				helper.addOnClickListener(R.id.llt_friend);
			} else {
				tv_ask_friend.setText(R.string.add);
				tv_ask_friend.setBackgroundResource(R.drawable.btn_addfriend_bg);
				tv_ask_friend.setTextColor(Color.rgb(255,255,255));
				helper.addOnClickListener(R.id.llt_friend).addOnClickListener(R.id.tv_ask_friend);
			}
		}else {
			helper.setGone(R.id.app_user_name,false)
					.setGone(R.id.tv_ask_friend,false)
					.setImageResource(R.id.head,R.mipmap.default_user_icon);
		}
	}
}
