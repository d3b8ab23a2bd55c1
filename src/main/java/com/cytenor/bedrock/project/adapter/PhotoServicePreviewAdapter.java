package com.cytenor.bedrock.project.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the photo and video preview: one page per image or video of the list (other files
 * get no page). An image shows at once when it has a path; an image of a project folder not yet
 * on the device is first downloaded by the activity. A video shows its thumbnail under a play
 * button, and the button plays it in place.
 */
public class PhotoServicePreviewAdapter extends PagerAdapter {

    /**
     * The page whose video plays now, so the activity can stop it when the page changes or the
     * screen pauses. Null until a video is played.
     */
    public static PreviewViewHolder previewViewHolder;

    public static class PreviewViewHolder {
        public FrameLayout smallFramelayout;
        public ImageView smallImageView;
        public PhotoView mImageView;
        public ImageView overlay;
        public VideoView VideoView;
    }

    private Activity mActivity;
    private List<ProjectFileInfo> mediaList = new ArrayList<>();
    private View mPrimaryItem;
    private int thumbnail_width = 200;

    public PhotoServicePreviewAdapter(Activity activity, List<ProjectFileInfo> list) {
        this.mActivity = activity;
        for (ProjectFileInfo projectFileInfo : list) {
            if (RUtils.isImage(projectFileInfo.getFileExt()) || RUtils.isVideo(projectFileInfo.getFileExt())) {
                mediaList.add(projectFileInfo);
            }
        }
    }

    public void setThumbnail_width(int thumbnail_width) {
        this.thumbnail_width = thumbnail_width;
    }

    /**
     * The page shown now; its tag holds its PreviewViewHolder.
     */
    public View getPrimaryItem() {
        return mPrimaryItem;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mPrimaryItem = (View) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt when the adapter is set again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.photo_service_preview_item, container, false);
        final PreviewViewHolder holder = new PreviewViewHolder();
        holder.smallFramelayout = (FrameLayout) view.findViewById(R.id.smallFramelayout);
        holder.smallImageView = (ImageView) view.findViewById(R.id.small_imageview);
        holder.mImageView = (PhotoView) view.findViewById(R.id.imageview);
        holder.overlay = (ImageView) view.findViewById(R.id.overlay);
        holder.VideoView = (VideoView) view.findViewById(R.id.videoview);
        view.setTag(holder);
        final ProjectFileInfo fileInfo = mediaList.get(position);
        if (RUtils.isVideo(fileInfo.getFileExt())) {
            bindVideo(holder, fileInfo);
        } else {
            bindImage(holder, fileInfo);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (previewViewHolder != null && view.getTag() == previewViewHolder) {
            previewViewHolder.VideoView.stopPlayback();
            previewViewHolder = null;
        }
        container.removeView(view);
    }

    private void bindImage(PreviewViewHolder holder, ProjectFileInfo fileInfo) {
        holder.overlay.setVisibility(View.GONE);
        holder.VideoView.setVisibility(View.GONE);
        String path = !RUtils.isEmpty(fileInfo.getLocalPath()) ? fileInfo.getLocalPath() : fileInfo.getFullFilePath();
        FolderInfo folderInfo = fileInfo.getFolderInfo();
        if (RUtils.isEmpty(path) && folderInfo != null && mActivity instanceof PhotoServicePreviewActivity) {
            // A file of a project folder: the activity downloads it and then fills this page.
            holder.mImageView.setVisibility(View.GONE);
            holder.smallFramelayout.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(fileInfo.getThumbPath()).override(thumbnail_width, thumbnail_width).into(holder.smallImageView);
            List<FolderInfo> folderInfos = new ArrayList<>();
            folderInfos.add(folderInfo);
            ((PhotoServicePreviewActivity) mActivity).downLoadFile(folderInfos, holder);
        } else {
            holder.smallFramelayout.setVisibility(View.GONE);
            holder.mImageView.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(path).placeholder(R.mipmap.grid_file_image).error(R.mipmap.grid_file_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mImageView);
        }
    }

    private void bindVideo(final PreviewViewHolder holder, ProjectFileInfo fileInfo) {
        holder.smallFramelayout.setVisibility(View.GONE);
        holder.VideoView.setVisibility(View.GONE);
        holder.mImageView.setVisibility(View.VISIBLE);
        holder.overlay.setVisibility(View.VISIBLE);
        final String path = !RUtils.isEmpty(fileInfo.getLocalPath()) ? fileInfo.getLocalPath() : fileInfo.getFullFilePath();
        // The thumbnail of a stored video sits beside it as "<name>_la.jpg", except for file
        // source 2, which has its own preview.
        String thumbPath = path;
        if (RUtils.isEmpty(fileInfo.getLocalPath()) && !RUtils.isEmpty(path)) {
            thumbPath = fileInfo.getFileSource() != 2 ? path.replace("." + RUtils.getFileExt(path), "") + "_la.jpg" : fileInfo.getFilePreview();
        }
        Glide.with(mActivity).load(thumbPath).placeholder(R.mipmap.grid_file_image).error(R.mipmap.grid_file_image).into(holder.mImageView);
        holder.overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewViewHolder = holder;
                holder.overlay.setVisibility(View.GONE);
                holder.mImageView.setVisibility(View.GONE);
                holder.VideoView.setVisibility(View.VISIBLE);
                if (mActivity instanceof PhotoServicePreviewActivity) {
                    holder.VideoView.setMediaController(((PhotoServicePreviewActivity) mActivity).mpc);
                }
                holder.VideoView.setVideoPath(path);
                holder.VideoView.start();
            }
        });
    }
}
