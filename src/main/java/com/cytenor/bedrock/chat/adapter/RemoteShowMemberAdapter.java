/*
 * Shows one small face per MemberInfo, in the order of the list the caller hands over;
 * RUtils.setSmallHead loads each image into its cell.
 */
package com.cytenor.bedrock.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Faces of the people in a running remote show: the presenter first, then the receivers.
 */
public class RemoteShowMemberAdapter extends RecyclerView.Adapter<RemoteShowMemberAdapter.MemberHolder> {

    private Context context;
    /**
     * Starts empty, so the count is 0 until members are set.
     */
    private List<MemberInfo> remoteMembers = new ArrayList<>();

    public RemoteShowMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the members; the caller refreshes the list.
     */
    public void setRemoteMembers(ArrayList<MemberInfo> remoteMembers) {
        // The list is kept as given, not copied; a null list gives a count of 0.
        this.remoteMembers = remoteMembers;
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_remote_show_member, parent, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        // The position indexes the list directly, so the list order is the order on screen.
        RUtils.setSmallHead(context, holder.ivFace, remoteMembers.get(position).getFaceImage());
    }

    @Override
    public int getItemCount() {
        return remoteMembers == null ? 0 : remoteMembers.size();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        ImageView ivFace;

        MemberHolder(View itemView) {
            super(itemView);
            ivFace = (ImageView) itemView.findViewById(R.id.iv_face);
        }
    }
}
