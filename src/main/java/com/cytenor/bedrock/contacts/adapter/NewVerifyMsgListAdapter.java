/*
 * Binds friend-verification requests into rows showing nickname, message, head image and an action
 * area chosen by request state, using BaseQuickAdapter's layout-based binding. Taps on the action
 * button and on the head image are both registered as child clicks, so the owner's child-click
 * listener must tell them apart by view id.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.NewVerifyMsgInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class NewVerifyMsgListAdapter extends BaseQuickAdapter<NewVerifyMsgInfo,BaseViewHolder>{

	public NewVerifyMsgListAdapter(@Nullable List<NewVerifyMsgInfo> data) {
		super(R.layout.new_verify_msg_list_item,data);
	}

	@Override
	protected void convert(BaseViewHolder helper, NewVerifyMsgInfo newVerifyMsgInfo) {
		helper.setText(R.id.m_new_verify_name_tv,newVerifyMsgInfo.getNickName());
		helper.setText(R.id.m_new_verify_msg_tv,newVerifyMsgInfo.getMessage());
		// State 0 shows the agree button and hides the text; state 1 does the reverse; any other
		// state keeps the visibility from the row's previous binding.
		if(newVerifyMsgInfo.getState() == 0){
			helper.getView(R.id.m_verify_msg_btn).setVisibility(View.VISIBLE);
			helper.setText(R.id.m_verify_msg_btn,R.string.agree);
			helper.getView(R.id.m_verify_msg_text).setVisibility(View.GONE);
		}else if(newVerifyMsgInfo.getState() == 1){
			helper.getView(R.id.m_verify_msg_text).setVisibility(View.VISIBLE);
			helper.getView(R.id.m_verify_msg_btn).setVisibility(View.GONE);
			helper.setText(R.id.m_verify_msg_btn,"已经同意");
		}
		helper.addOnClickListener(R.id.m_verify_msg_btn);
		helper.addOnClickListener(R.id.m_new_verify_head_iv);
		RUtils.setSmallHead(mContext ,(ImageView) helper.getView(R.id.m_new_verify_head_iv),newVerifyMsgInfo.getFaceImage());
	}
}
