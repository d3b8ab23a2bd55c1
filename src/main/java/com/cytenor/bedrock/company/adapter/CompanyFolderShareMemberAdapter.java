/*
 * Binds the share entries of a company cloud file or folder. It picks the icon by target type and
 * the permission label by share mode, and reports a row tap through the inherited
 * onClickShareItemListener.
 */
package com.cytenor.bedrock.company.adapter;

import android.content.Context;
import android.view.View;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.adapter.FolderShareMemeberAdapter;

/**
 * 企业云盘中文件或文件夹分享Adapter
 */

public class CompanyFolderShareMemberAdapter extends FolderShareMemeberAdapter {

    public CompanyFolderShareMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final FileShareInfo fileShareInfo = (FileShareInfo) getFileShareInfos().get(position);
        // Only friend and project-group targets set the name and icon here; other target types
        // keep whatever the recycled holder last showed.
        if (fileShareInfo.getShareTargetType() == Constant.SHARE_TO_FRIEND) {
            holder.member_name.setText(fileShareInfo.getName());
            RUtils.setSmallHead(holder.member_icon,fileShareInfo.getFaceImage());
        } else if (fileShareInfo.getShareTargetType() == Constant.SHARE_TO_PROJECT_GROUP) {
            holder.member_name.setText(fileShareInfo.getName());
            holder.member_icon.setImageResource(R.mipmap.my_departments);
        }
        // Share modes 0, 1 and 2 map to the unset, read-only and read-write labels; other values
        // leave the label untouched.
        if (fileShareInfo.getShareMode() == 0) {
            holder.tv_share_mode.setText(R.string.unSetting);

        }else if (fileShareInfo.getShareMode() == 1) {
            holder.tv_share_mode.setText(R.string.only_read);

        }else if (fileShareInfo.getShareMode() == 2){
            holder.tv_share_mode.setText(R.string.read_write);

        }


        // The item is captured at each bind, so a tap reports the entry most recently bound to
        // this holder.
        holder.rlt_folder_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickShareItemListener != null)
                    onClickShareItemListener.onItemClick(fileShareInfo);

            }
        });

    }
}
