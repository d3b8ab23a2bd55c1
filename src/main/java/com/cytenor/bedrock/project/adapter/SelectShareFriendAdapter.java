/*
 * Lists share targets from FileShareInfo, drawing friends with name, department and avatar, and
 * project groups with their name and a fixed icon. Each row's checkbox state lives in
 * checkedStates, keyed by adapter position, and is restored on every bind before the listener is
 * attached. Box toggles and row taps, while the box is enabled, end in
 * OnClickSelectItemListener.selectAppShare with that position.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;

public class SelectShareFriendAdapter extends RecyclerView.Adapter<SelectShareFriendAdapter.MyViewHolder> {

    private ArrayList<FileShareInfo> fileShareInfos;
    private LayoutInflater inflater;
    private OnClickSelectItemListener onClickSelectItemListener;
    /**
     * Missing positions read as false, so rows start unchecked. Keys are positions, not items, and
     * setFileShareInfos does not clear them, so checked marks stay with positions if the list is
     * swapped.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    public int share_way;//选择分享的方式

    public SelectShareFriendAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnClickSelectItemListener(OnClickSelectItemListener onClickSelectItemListener) {
        this.onClickSelectItemListener = onClickSelectItemListener;
    }

    public ArrayList<FileShareInfo> getFileShareInfos() {
        return fileShareInfos;
    }

    public void setFileShareInfos(ArrayList<FileShareInfo> fileShareInfos) {
        this.fileShareInfos = fileShareInfos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can lay out before setFileShareInfos is
        // called.
        return fileShareInfos != null ? fileShareInfos.size() : 0;
    }

    public FileShareInfo getItem(int position) {
        return fileShareInfos.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.select_share_friend_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        FileShareInfo fileShareInfo = fileShareInfos.get(position);
        // Types other than these two constants leave the reused holder's name and icon from its
        // previous row.
        if (fileShareInfo.getShareTargetType()==Constant.SHARE_TO_FRIEND){
            holder.share_friend_name.setText(RUtils.jointNameAndDepartmentName(fileShareInfo.getName(),fileShareInfo.getDepartmentName()));
            RUtils.setSmallHead(holder.share_friend_icon, fileShareInfo.getFaceImage());
        }else if (fileShareInfo.getShareTargetType()==Constant.SHARE_TO_PROJECT_GROUP){
            holder.share_friend_name.setText(fileShareInfo.getName());
            holder.share_friend_icon.setImageResource(R.mipmap.project_chat_icon);
        }
        // Any checked change while the box is enabled calls selectAppShare with the bind-time
        // position; the adapter keeps only the checked state of each position for rebinding.
        holder.userCheckbox.setOnCheckedChangeListener(null);
        // Clearing the listener first keeps this restore from firing the listener left over from
        // the holder's previous binding.
        holder.userCheckbox.setChecked(checkedStates.get(position));
        holder.userCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is stored even when the box is disabled; only the callback depends on
                // isEnabled.
                checkedStates.put(position, isChecked);
                if (holder.userCheckbox.isEnabled()) {
                    if (onClickSelectItemListener != null) {
                        onClickSelectItemListener.selectAppShare(position);
                    }
                }
            }
        });
        holder.share_friend_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.userCheckbox.isEnabled()) {
                    // performClick toggles the box and runs the change listener, so a row tap
                    // counts as a box toggle.
                    holder.userCheckbox.performClick();
                }
            }
        });
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout share_friend_llt;
        ImageView share_friend_icon;
        TextView share_friend_name;
        CheckBox userCheckbox;

        public MyViewHolder(View itemView) {
            super(itemView);
            share_friend_llt = (LinearLayout) itemView.findViewById(R.id.share_friend_llt);
            share_friend_icon = (ImageView) itemView.findViewById(R.id.share_icon);
            share_friend_name = (TextView) itemView.findViewById(R.id.share_name);
            userCheckbox = (CheckBox) itemView.findViewById(R.id.share_checkbox);
        }
    }

    /**
     * Callbacks receive adapter positions; the receiver maps them to rows with getItem.
     */
    public interface OnClickSelectItemListener {
        void selectAppShare(int position);

        void selectWXShare(int position);
    }


}
