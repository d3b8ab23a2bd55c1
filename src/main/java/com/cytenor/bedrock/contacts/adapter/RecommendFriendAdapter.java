/*
 * Lists friends in a ListView with a letter heading, a selection checkbox on every row and
 * fast-scroll section lookup over A–Z plus '#'. Tapping a row toggles its checkbox, and a user
 * toggle reports the row position to RecommendFriendAdapterListener, which owns the selection.
 * Each getView redraws the checkbox from selectFriendInfos, so both lists must be set before the
 * list is shown. A heading appears only at a letter's first occurrence, so headings group
 * correctly only when friendInfos is ordered by first letter.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.RecommendCommonInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;
import com.cytenor.bedrock.common.util.StringMatcher;

import java.util.ArrayList;

public class RecommendFriendAdapter extends BaseAdapter implements SectionIndexer {
	public int btnType;
	private Context context;
	/**
	 * Section labels in index order; '#' at index 26 collects anything outside A–Z.
	 */
	private String mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	private ArrayList<FriendInfo> friendInfos;
	private RecommendFriendAdapterListener recommendFriendAdapterListener;
	private ArrayList<RecommendCommonInfo> selectFriendInfos;
	public static final int SINGLE=10;
	public static final int MULTIPLE=20;
	/**
	 * When true, getItemViewType reports every row as normal; otherwise position 0 is reported as
	 * the header type.
	 */
	public boolean isSearch;

	public static final int TYPE_HEADER = 0;  //说明是带有Header的
	public static final int TYPE_NORMAL = 1;
	private View mHeaderView;


	public RecommendFriendAdapter(Context context){
		this.context = context;

	}
	public interface  RecommendFriendAdapterListener{
		void selectFriend(int index);
	}
	public RecommendFriendAdapterListener getRecommendFriendAdapterListener() {
		return recommendFriendAdapterListener;
	}
	public void setRecommendFriendAdapterListener(RecommendFriendAdapterListener recommendFriendAdapterListener) {
		this.recommendFriendAdapterListener = recommendFriendAdapterListener;
	}
	@Override
	public int getItemViewType(int position) {
		if (isSearch) {
			return TYPE_NORMAL;
		} else if (position == 0) return TYPE_HEADER;

		return TYPE_NORMAL;
	}
	public ArrayList<RecommendCommonInfo> getSelectFriendInfos() {
		return selectFriendInfos;
	}

	public void setSelectFriendInfos(ArrayList<RecommendCommonInfo> selectFriendInfos) {
		this.selectFriendInfos = selectFriendInfos;
	}

	public ArrayList<FriendInfo> getFriendInfos() {
		return friendInfos;
	}
	public void setFriendInfos(ArrayList<FriendInfo> friendInfos) {
		this.friendInfos = friendInfos;
	}
	@Override
	public int getCount() {
		// No null guard: setFriendInfos must run before the adapter is attached.
		return friendInfos.size();
	}

	@Override
	public FriendInfo getItem(int position) {
		return friendInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView ==null){
			convertView =  LayoutInflater.from(context).inflate(R.layout.item_phone_contact, null);
		}
		RelativeLayout llt_frind = (RelativeLayout) RblViewHolder.get(convertView,R.id.llt_frind);
		TextView zimu= (TextView) RblViewHolder.get(convertView, R.id.letter);
		TextView tv_phone_contacts= (TextView) RblViewHolder.get(convertView, R.id.name);
		TextView btn_ask_friend = (TextView) RblViewHolder.get(convertView, R.id.btn_ask_friend);
		TextView tv_signer = (TextView) RblViewHolder.get(convertView, R.id.app_name);
		final CheckBox selectCheckBox =(CheckBox)RblViewHolder.get(convertView,R.id.friend_checkbox);
		selectCheckBox.setVisibility(View.VISIBLE);
		ImageView imageView= (ImageView) RblViewHolder.get(convertView, R.id.head);
		btn_ask_friend.setVisibility(View.GONE);
		final FriendInfo friendInfo=getItem(position);
		RUtils.setTextView(tv_phone_contacts,friendInfo.getRemarkName());
		RUtils.setTextView(tv_signer,friendInfo.getSignText());
		RUtils.setSmallHead(imageView, friendInfo.getFaceImage());
		// The heading shows only on the first row of its group. For first letters A, A, B,
		// position 2 matches getFirstPositionOfLetter('B') = 2 and shows "B", while position 1
		// finds 0 and hides its heading.
		int section = friendInfo.getFirstLetter().charAt(0);
		if(position == getFirstPositionOfLetter(section)){
			zimu.setVisibility(View.VISIBLE);
			zimu.setText(friendInfo.getFirstLetter());
		}else{
			zimu.setVisibility(View.GONE);
		}

		selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Enabled only for user toggles; the sync block below disables the box while
				// setting it from the selection.
				if (selectCheckBox.isEnabled()){
					if (btnType==MULTIPLE){

					}
					if (recommendFriendAdapterListener!=null){
						recommendFriendAdapterListener.selectFriend(position);
					}
				}
			}
		});
		llt_frind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routes a row tap through the checkbox so both go through the same listener.
				if (selectCheckBox.isEnabled()){
					selectCheckBox.performClick();
				}
			}
		});

		// Disabling the box around setChecked stops the listener from reporting this bind as a
		// user selection.
		if (selectCheckBox.isEnabled()) {
			selectCheckBox.setEnabled(false);
			if (isContain(friendInfo.getTXUserId() , selectFriendInfos)) {
				selectCheckBox.setChecked(true);
			} else {
				selectCheckBox.setChecked(false);
			}
			selectCheckBox.setEnabled(true);
		}
		return convertView;
	}
	/**
	 * Linear scan by TxId equality; returns false for an empty list.
	 */
	public boolean isContain(String TxId , ArrayList<RecommendCommonInfo> entis){
		boolean b = false;
		for (RecommendCommonInfo entity : entis){
			if (entity.getTxId().equals(TxId)){
				b = true;
				break;
			}
		}
		return b;
	}

	@Override
	public Object[] getSections() {
		// Builds one single-character string per letter of mSections, 27 in total.
		String[] sections=new String[mSections.length()];
		for (int i=0;i<mSections.length();i++) {
			sections[i]=String.valueOf(mSections.charAt(i));
		}
		return sections;
	}
	/**
	 * 返回首字母（大写）等于该字符的第一个位置，没有则返回 -1
	 */
	public int getFirstPositionOfLetter(int letter) {
		// Compares the uppercased first character of each item with letter and returns the first
		// matching index.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = friendInfos.get(i).getFirstLetter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == letter) {
				return i;
			}
		}

		return -1;
	}
	@Override
	public int getPositionForSection(int sectionIndex) {
		// Walks back from the requested section until some item's first letter matches, so a
		// section with no friends jumps to the nearest earlier one that has some. For example,
		// asking for "C" when there are no C items and the first "B" item is at 5 returns 5. If
		// nothing matches, the result is 0.
		for (int i = sectionIndex; i >= 0; i--) {
			for (int j = 0; j < getCount(); j++) {
				if (StringMatcher.match(String.valueOf(getItem(j).getFirstLetter().charAt(0)),
						String.valueOf(mSections.charAt(i)))) {
					return j;
				}
			}
		}
		return 0;
	}
	@Override
	public int getSectionForPosition(int position) {
		// Returns the index in mSections of the uppercased first letter, any other char maps to
		// '#'. An empty first letter throws.
		char firstChar = Character.toUpperCase(friendInfos.get(position).getFirstLetter().charAt(0));
		int index = mSections.indexOf(firstChar);
		// mSections.length() - 1 is 26, the index of '#'.
		return index >= 0 ? index : mSections.length() - 1;
	}

}
