package com.cytenor.bedrock.project.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

/**
 * The files picked for a record, as a grid whose cells can be dragged into a new order, with a
 * trailing "add" cell while fewer than MAX_SIE files are picked. Each file cell has a clear button
 * that drops it from the list.
 */
public class RvImageServicePathGridAdapter extends BaseItemDraggableAdapter<ProjectFileInfo, BaseViewHolder> {
    /**
     * Upper bound on picked files; at this many the add cell is gone.
     */
    public static int MAX_SIE = 99;
    public static final int TYPE_ADD = 1001;

    /**
     * Wraps the caller's list itself, so the caller's adds, clears and reorders show in the grid.
     */
    public RvImageServicePathGridAdapter(List<ProjectFileInfo> data) {
        super(R.layout.square_img_item, data);
    }

    /**
     * TYPE_ADD for the add cell, one past the last file; 0 for a file.
     */
    public int getType(int position) {
        return getDefItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mData.size() < MAX_SIE ? mData.size() + 1 : mData.size();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.size() < MAX_SIE && position == mData.size() ? TYPE_ADD : 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.add_square_img_item, parent, false));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProjectFileInfo item) {
        if (helper.getItemViewType() == TYPE_ADD) {
            helper.setImageResource(R.id.icon, R.drawable.add_pic_selector);
            return;
        }
        String ext = item.getFileExt();
        helper.setGone(R.id.overlay, RUtils.isVideo(ext));
        helper.setGone(R.id.iv_thumb_bg, false);
        helper.setGone(R.id.add_num, false);
        helper.setGone(R.id.iv_clear, true);
        ImageView icon = helper.getView(R.id.icon);
        // A picked file shows from its local path; a file already on the server from its own path.
        String path = !RUtils.isEmpty(item.getLocalPath()) ? item.getLocalPath() : item.getFullFilePath();
        if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
            helper.getView(R.id.flt_file).setBackgroundResource(RUtils.isVideo(ext) ? R.color.font_black : R.color.white);
            Glide.with(mContext).load(path).placeholder(R.mipmap.grid_file_image).error(R.mipmap.grid_file_image)
                    .override(200, 200).into(icon);
        } else {
            helper.getView(R.id.flt_file).setBackgroundResource(R.color.white);
            RUtils.showProjectFileThumb(icon, path);
        }
        helper.getView(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData.remove(item);
                notifyDataSetChanged();
            }
        });
    }
}
