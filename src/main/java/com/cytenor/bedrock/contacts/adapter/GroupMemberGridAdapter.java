/*
 * Grid of group members that can end with an "add" cell and a "delete" cell. The flags
 * canaAddMember and canDeleteMember decide the item count and view types: members are type 0, the
 * add cell type 1, the delete cell type 2. When canDeleteMember is true, both extra cells appear
 * whatever canaAddMember says. setUserInfos must run before the grid asks for a count, since
 * getCount reads userInfos directly.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.ArrayList;

public class GroupMemberGridAdapter extends BaseAdapter {

    private ArrayList<MemberInfo> userInfos;

    private boolean canaAddMember=false;

    /**
     * These equal the view types returned for the add and delete cells.
     */
    public static final int ADD_MEMBER=1;
    public static final int DELETE_MEMBER=2;
    private GroupInfo groupInfo;
    private Context context;


    public GroupMemberGridAdapter(Context context)
    {
        this.context=context;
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

    public boolean isCanDeleteMember() {
        return canDeleteMember;
    }

    public void setCanDeleteMember(boolean canDeleteMember) {
        this.canDeleteMember = canDeleteMember;
    }

    private boolean canDeleteMember=false;

    /**
     * Add only gives 2 types, delete gives 3, otherwise BaseAdapter's single type. Grid views read
     * this when the adapter is attached, so the flags should be set before that.
     */
    @Override
    public int getViewTypeCount() {
        if(canaAddMember&&!canDeleteMember)
        {
            return 2;
        }
        else if(canDeleteMember)
        {
            return 3;
        }
        return super.getViewTypeCount();
    }

    /**
     * With delete on and 5 members, count is 7: position 6 is the delete cell (2), position 5 the
     * add cell (1), and 0 to 4 are members (0). With add only, count is 6 and position 5 is the
     * add cell.
     */
    @Override
    public int getItemViewType(int position) {
        if(canDeleteMember)
        {
            if(position==getCount()-1&&canDeleteMember)
            {
                return 2;
            }
            else if(position==getCount()-2&&canDeleteMember)
            {
                return 1;
            }
        }
        else if(position==getCount()-1&&canaAddMember)
        {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        if(canDeleteMember)
        {
            // Two extra cells follow the members, add then delete.
            return userInfos.size()+2;
        }
        else if(canaAddMember)
        {
            return userInfos.size()+1;
        }
        return userInfos.size();
    }

    @Override
    public MemberInfo getItem(int position) {
        // Valid only for member positions; the extra cells lie past the end of userInfos, so
        // getView calls this only for type 0.
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    /**
     * Inflates the layout matching the position's view type; member cells are inflated with the
     * application context, the extra cells with the adapter's context.
     */
    private View dynamicCreateView(int position)
    {
        View view=null;
        int type=getItemViewType(position);
        if(type==2)
        {
            view=View.inflate(context, R.layout.gv_groupinfo_member_delete_item,null);
        }
        else if(type==1)
        {
            view=View.inflate(context, R.layout.gv_groupinfo_member_add_item,null);
        }
        else {

            view = View.inflate(MyApplication.getInstance(), R.layout.gv_groupinfo_member_item, null);
        }
        return  view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only for the same view type, so a non-null convertView already
        // has the right layout.
        if(convertView==null)
        {
           convertView=dynamicCreateView(position);
        }
        // Only member cells need data. The add and delete cells show fixed content from their
        // layouts.
        if(getItemViewType(position)==0)
        {
            ImageView img_head = RblViewHolder.get(convertView, R.id.head);
            TextView name = RblViewHolder.get(convertView, R.id.member_name);
            MemberInfo memberInfo = getItem(position);
            RUtils.setSmallHead(context, img_head,memberInfo.getFaceImage());
            String remarkname = memberInfo.getRemarkName();
            name.setText(remarkname);
        }


        return convertView;
    }

    /**
     * Stores the list by reference; the count and cells follow its current contents.
     */
    public void setUserInfos(ArrayList<MemberInfo> userInfos)
    {
        this.userInfos = userInfos;
    }

}
