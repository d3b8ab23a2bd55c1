/*
 * Lists groups as rows with a fixed group icon and their name, plus a checkbox that is shown only
 * in multiple mode, and reports each tap to a SelectGroupItemListener by row position. The caller
 * supplies both lists: groupInfos gives the rows and selectGroupInfos decides which boxes are
 * checked, matched by TX id. A tap goes from the row to the checkbox to the listener, then
 * notifyDataSetChanged redraws every row so the checks are re-derived from whatever the listener
 * left in selectGroupInfos.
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
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.RecommendCommonInfo;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.ArrayList;

public class SelectGroupAdapter extends BaseAdapter {
    public final static int SINGLE=10;
    public final static int MULTIPLE=20;

    /**
     * Only MULTIPLE shows the checkbox; SINGLE, the default 0 and any other value hide it. It is
     * read on each getView, so a change needs a redraw to show.
     */
    public int btnType;

    private LayoutInflater inflater;

    private Context context;
    public SelectGroupAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    private ArrayList<RecommendCommonInfo> selectGroupInfos;
    private SelectGroupItemListener selectGroupItemListener;

    public ArrayList<RecommendCommonInfo> getSelectGroupInfos() {
        return selectGroupInfos;
    }

    public void setSelectGroupInfos(ArrayList<RecommendCommonInfo> selectGroupInfos) {
        this.selectGroupInfos = selectGroupInfos;
    }

    public SelectGroupItemListener getSelectGroupItemListener() {
        return selectGroupItemListener;
    }

    public void setSelectGroupItemListener(SelectGroupItemListener selectGroupItemListener) {
        this.selectGroupItemListener = selectGroupItemListener;
    }

    private ArrayList<GroupInfo> groupInfos;

    public ArrayList<GroupInfo> getGroupInfos() {
        return groupInfos;
    }

    public void setGroupInfos(ArrayList<GroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are not asked for rows until
        // setGroupInfos supplies a list.
        return groupInfos != null ? groupInfos.size() : 0;
    }

    @Override
    public GroupInfo getItem(int position) {
        return groupInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final GroupInfo groupInfo = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contacts_search_member_item, parent, false);
        }
        ImageView groupHeadImage = RblViewHolder.get(convertView, R.id.head);
        TextView groupNameText = RblViewHolder.get(convertView, R.id.member_name);
        RelativeLayout rlt_select_member = RblViewHolder.get(convertView, R.id.rlt_member);
        // Rows are recycled, so both listeners below are reassigned on every bind and capture this
        // row's position.
        final CheckBox checkBox = (CheckBox) RblViewHolder.get(convertView, R.id.member_checkbox);
        groupHeadImage.setImageResource(R.mipmap.group_chat_icon);
        groupNameText.setText(groupInfo.getName());
        if (btnType == MULTIPLE) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The enabled check lets the sync block at the end of getView change the checked
                // state without reporting a selection; only changes made while the box is enabled
                // reach the listener.
                if (checkBox.isEnabled() && selectGroupItemListener != null) {
                    selectGroupItemListener.selectGroup(position);
                    notifyDataSetChanged();
                }
            }
        });

        rlt_select_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isEnabled()) {
                    // performClick toggles the box and fires the checked listener above, so a tap
                    // on the row and a tap on the box take the same path, even when the box is
                    // hidden in single mode.
                    checkBox.performClick();
                }
            }
        });

        // Disable the listener callback while syncing the checked state
        if (checkBox.isEnabled()) {
            checkBox.setEnabled(false);
            // A group whose TX group id equals the getTxId of any entry in selectGroupInfos is
            // drawn checked and all others unchecked, which also clears state left on a recycled
            // row.
            if (isContain(groupInfo.getTXGroupId(), selectGroupInfos)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setEnabled(true);
        }

        return convertView;
    }

    /**
     * Linear scan with equals that stops at the first match; an empty list gives false, and the
     * list is iterated directly so it must not be null.
     */
    public boolean isContain(String txId, ArrayList<RecommendCommonInfo> friendInfos) {
        boolean isContain = false;
        for (RecommendCommonInfo recommendCommonInfo : friendInfos) {
            if (recommendCommonInfo.getTxId().equals(txId)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * The position is the tapped row's index into groupInfos.
     */
    public interface SelectGroupItemListener {
        public void selectGroup(int postion);
    }

}
