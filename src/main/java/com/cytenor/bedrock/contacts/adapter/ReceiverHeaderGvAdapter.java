/*
 * Feeds a grid of head images for the chosen receivers, one cell per RecommendCommonInfo. The list
 * is supplied through setRecentEntities, and the caller is left to notify the adapter afterwards.
 * Group entries show a fixed icon picked by peer type, and single entries load their header image
 * through RUtils.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.RecommendCommonInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.ArrayList;

public class ReceiverHeaderGvAdapter extends BaseAdapter{

	private ArrayList<RecommendCommonInfo> recentEntities;
	private LayoutInflater inflater;
	public ReceiverHeaderGvAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}

	public void setRecentEntities(ArrayList<RecommendCommonInfo> recentEntities) {
		this.recentEntities = recentEntities;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are not reached before the list is
		// set.
		return recentEntities != null ? recentEntities.size() : 0;
	}

	@Override
	public RecommendCommonInfo getItem(int position) {
		return recentEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.head_image_item, parent, false);
		RecommendCommonInfo entity = getItem(position);
		ImageView headImage = (ImageView) RblViewHolder.get(convertView, R.id.head_image);
		// Peer types 2, 3 and 4 each pick their own group icon; any other group type leaves the
		// recycled cell's image unchanged.
		if (entity.getIsGroupMsg()){
			if (entity.getPeerType()==2){
				headImage.setImageResource(R.mipmap.group_chat_icon);
			}else if (entity.getPeerType()==3){
				headImage.setImageResource(R.mipmap.project_chat_icon);
			}
			if (entity.getPeerType()==4){
				headImage.setImageResource(R.mipmap.department_chat_icon);
			}
		}else{
			String headPath = entity.getHeaderImage();
			RUtils.setSmallHead(headImage,headPath);
		}
		return convertView;
	}
}
