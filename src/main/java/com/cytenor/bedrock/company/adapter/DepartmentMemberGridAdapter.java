/*
 * Grid adapter that shows department members, optionally followed by an add cell and a delete
 * cell. When canaAddMember is true the count grows by two, the second-to-last position reports
 * ADD_MEMBER and the last DELETE_MEMBER. getViewTypeCount then returns 3 so recycled views are not
 * reused across cell types, while member cells use type 0. getView inflates the layout for the
 * position's type when nothing is recycled and fills in head image and name only for member cells.
 * setUserInfos must supply a non-null list before the grid asks for its count.
 */
package com.cytenor.bedrock.company.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.ArrayList;

public class DepartmentMemberGridAdapter extends BaseAdapter {
	public static final int DELETE_MEMBER = 1;
	public static final int ADD_MEMBER = 2;

	private ArrayList<EmployeeInfo> userInfos;
	private boolean canaAddMember = false;

	private GroupInfo groupInfo;
	private Context context;

	public DepartmentMemberGridAdapter(Context context){
		this.context = context;
		
	}

	public GroupInfo getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(GroupInfo groupInfo) {
		this.groupInfo = groupInfo;
	}
	public boolean isCanaAddMember() {
		return canaAddMember;
	}
	public void setCanaAddMember(boolean canaAddMember) {
		this.canaAddMember = canaAddMember;
	}

	@Override
	public int getViewTypeCount() {
		if(canaAddMember)
			return 3 ;
		else
			return super.getViewTypeCount();
	}
	
	@Override
	public int getItemViewType(int position) {
		// With 4 members and canaAddMember true the count is 6: position 4 returns ADD_MEMBER,
		// position 5 DELETE_MEMBER, and positions 0 to 3 fall through to the base type 0.
		if(position == getCount()-1 && canaAddMember)
        	return DELETE_MEMBER ;
        else if(position == getCount()-2 && canaAddMember)
        	return ADD_MEMBER;
        else
        	return super.getItemViewType(position);
	}
	
	@Override
	public int getCount() {
		if(canaAddMember)
			return userInfos.size() + 2;
		else
			return userInfos.size();
	}

	@Override
	public EmployeeInfo getItem(int position) {
		// Valid only for member positions; the add and delete positions lie past the end of
		// userInfos.
		return userInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}


	/**
	 * 按 item 的类型创建对应的 View
	 */
	private View dynamicCreateView(int position) {

		int type = getItemViewType(position);

		if (type == DELETE_MEMBER){
			return View.inflate(context, R.layout.gv_groupinfo_member_delete_item, null);
		}else if (type == ADD_MEMBER){
			return View.inflate(context, R.layout.gv_groupinfo_member_add_item, null);
		}else{
			// Member cells inflate with the application instance rather than the constructor's
			// context.
			return View.inflate(MyApplication.getInstance(), R.layout.gv_groupinfo_member_item, null);
		}
	}
	
	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = dynamicCreateView(postion);
		}

		// Only type 0 cells bind data; add and delete cells keep their layout as inflated.
		if (getItemViewType(postion) == 0) {
			ImageView img_head = RblViewHolder.get(convertView,R.id.head);
			TextView name = RblViewHolder.get(convertView,R.id.member_name);
			EmployeeInfo info = getItem(postion);
			RUtils.setSmallHead(context,img_head,info.getFaceImage());
			String remarkname = info.getName();
			name.setText(remarkname);
		}
		return convertView;
	}
	public void setUserInfos(ArrayList<EmployeeInfo> userInfos) {
		this.userInfos = userInfos;
	}

}
