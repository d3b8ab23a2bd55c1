/*
 * Shows group members as checkable rows in a list view. The caller hands in the member list with
 * setMemberInfos, and getView fills each row with the member's remark name. The adapter keeps no
 * checked state of its own.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.MemberInfo;

import java.util.List;

/**
 * The members of a group to pick signers from. Each row is a checkable name, so the list view's
 * choice mode checks and unchecks it.
 */
public class ProjectSignAdapter extends BaseAdapter {
    private Context context;
    private List<MemberInfo> memberInfos;

    public ProjectSignAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and does not notify the list view, so it must run before the
     * view first asks for a count.
     */
    public void setMemberInfos(List<MemberInfo> memberInfos) {
        this.memberInfos = memberInfos;
    }

    @Override
    public int getCount() {
        return memberInfos.size();
    }

    @Override
    public MemberInfo getItem(int position) {
        return memberInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent. The row's root must be a CheckedTextView, since it is
            // cast to one to set the text.
            convertView = LayoutInflater.from(context).inflate(R.layout.project_check_item, null);
        }
        ((CheckedTextView) convertView).setText(getItem(position).getRemarkName());
        return convertView;
    }
}
