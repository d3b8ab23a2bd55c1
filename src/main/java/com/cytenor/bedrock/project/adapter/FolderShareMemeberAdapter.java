/*
 * Lists the friends and project groups a folder is shared with, showing a name, an icon and a
 * share-mode label for each. The caller supplies the list through setFileShareInfos and an
 * optional OnClickShareItemListener. Binding reads the list by position, and a click on a row
 * hands that row's FileShareInfo to the listener. The setters do not notify the adapter, so
 * changes appear only after the caller asks RecyclerView to refresh.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class FolderShareMemeberAdapter extends RecyclerView.Adapter<FolderShareMemeberAdapter.MyViewHolder>{
    protected Context context;
    /**
     * Null until set; getItemCount reports zero rows while it is null.
     */
    protected List<FileShareInfo> fileShareInfos;
    protected OnClickShareItemListener onClickShareItemListener;

    public FolderShareMemeberAdapter(Context context){
        this.context = context;
    }

    public void setOnClickShareItemListener(OnClickShareItemListener onClickShareItemListener){
        this.onClickShareItemListener =onClickShareItemListener;
    }

    public List<FileShareInfo> getFileShareInfos() {
        return fileShareInfos;
    }

    public void setFileShareInfos(List<FileShareInfo> fileShareInfos) {
        this.fileShareInfos = fileShareInfos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.folder_share_member_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final FileShareInfo fileShareInfo = fileShareInfos.get(position);

        // Friends show their name joined with the department name and a small head image. Project
        // groups show their name and the fixed project icon. Any other target type leaves the name
        // and icon unchanged.
        if(fileShareInfo.getShareTargetType() == Constant.SHARE_TO_FRIEND){
            holder.member_name.setText(RUtils.jointNameAndDepartmentName(fileShareInfo.getName(),fileShareInfo.getDepartmentName()));
            RUtils.setSmallHead(holder.member_icon,fileShareInfo.getFaceImage());
        }
        else if(fileShareInfo.getShareTargetType() == Constant.SHARE_TO_PROJECT_GROUP){
            holder.member_name.setText(fileShareInfo.getName());
            holder.member_icon.setImageResource(R.mipmap.project_icon);
        }

        // Modes 0, 1 and 2 map to the unset, read-only and read-write labels; any other value
        // leaves the label unchanged.
        if(fileShareInfo.getShareMode() == 0){
            holder.tv_share_mode.setText(R.string.unSetting);
        }
        else if(fileShareInfo.getShareMode() == 1){
            holder.tv_share_mode.setText(R.string.only_read);
        }
        else if(fileShareInfo.getShareMode() == 2){
            holder.tv_share_mode.setText(R.string.read_write);
        }

        // The listener is replaced on each bind, so a recycled row reports the item it currently
        // shows. fileShareInfo is final so that the anonymous class can capture it.
        holder.rlt_folder_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set do nothing.
                if(onClickShareItemListener != null){
                    onClickShareItemListener.onItemClick(fileShareInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileShareInfos != null ? fileShareInfos.size() : 0;
    }


    /**
     * Looks up the four row views once per holder so that binding does not search the layout
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView member_icon;
        public TextView member_name;
        public TextView tv_share_mode;
        public RelativeLayout rlt_folder_share;

        public MyViewHolder(View itemView) {
            super(itemView);

            member_icon = (ImageView)itemView.findViewById(R.id.member_icon);
            member_name = (TextView)itemView.findViewById(R.id.member_name);
            tv_share_mode = (TextView)itemView.findViewById(R.id.tv_share_mode);
            rlt_folder_share = (RelativeLayout)itemView.findViewById(R.id.rlt_folder_share);
        }
    }

    public interface OnClickShareItemListener{

        void onItemClick(FileShareInfo fileShareInfo);
    }
}
