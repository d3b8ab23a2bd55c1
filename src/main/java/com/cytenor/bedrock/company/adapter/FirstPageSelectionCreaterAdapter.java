/*
 * Feeds a list of users into a list view, one text row each. getView reuses the recycled row and
 * finds its text view through the row-tag cache. It writes the name, then colours the row blue
 * when the user's id equals the selected user's id and dark grey otherwise. Neither setter
 * refreshes the list, so callers must call notifyDataSetChanged after changing the data or the
 * selection.
 */
package com.cytenor.bedrock.company.adapter;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.ArrayList;

/**
 * Lists the schedule creators to pick from and highlights the selected one, matched by id. An
 * employee shows its employee name, any other user its nick name.
 */
public class FirstPageSelectionCreaterAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<UserInfo> userInfos;
    private UserInfo selectUserInfo;

    public FirstPageSelectionCreaterAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfos(ArrayList<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public void setSelectUserInfo(UserInfo selectUserInfo) {
        this.selectUserInfo = selectUserInfo;
    }

    @Override
    public int getCount() {
        // With no list set the adapter reports no rows, so getItem is never reached while
        // userInfos is null.
        return userInfos != null ? userInfos.size() : 0;
    }

    @Override
    public UserInfo getItem(int position) {
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.firstpage_selectproejct_item, null);
        }

        UserInfo userInfo = getItem(position);
        TextView tv_project_name = RblViewHolder.get(convertView, R.id.tv_project_name);
        if (userInfo instanceof EmployeeInfo) {
            tv_project_name.setText(((EmployeeInfo) userInfo).getName());
        } else {
            tv_project_name.setText(userInfo.getNickName());
        }
        // A selected user without an id matches no row.
        if (selectUserInfo != null && selectUserInfo.getId() != null && selectUserInfo.getId().equals(userInfo.getId())) {
            tv_project_name.setTextColor(ActivityCompat.getColor(context, R.color.common_blue));
        } else {
            // Both colours are set on every bind, because a recycled row may still be blue from an
            // earlier position.
            tv_project_name.setTextColor(ActivityCompat.getColor(context, R.color.font_dark_gray));
        }
        return convertView;
    }
}
