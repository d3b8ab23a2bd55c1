/*
 * Binds a grid of project files, each shown as a square thumbnail or file-type icon, optionally
 * followed by an add tile. The caller supplies the list through setImagePaths, which the adapter
 * copies; getCount, getType and getItem all read that copy, so it must be set before the grid asks
 * for rows. In each normal cell getView picks a preview path (local path first, then a derived or
 * preview URL) and stores it on the item with setThumbPath. It then loads that path with Glide
 * into the cell's image view, keeping the Glide request in a keyed view tag so reused cells can
 * cancel or replace it. The clear button removes an entry from the copy and refreshes the grid.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageServicePathGridAdapter extends BaseAdapter {
    private Context context;
    private List<ProjectFileInfo> imagePaths;
    /**
     * Cap on files before the add tile disappears: with 98 files getCount is 99 and position 98 is
     * the add tile, while with 99 files no add tile is appended.
     */
    public static int MAX_SIE=99;
    public static int TYPE_NORMAL = 0;
    public static int TYPE_ADD = 1;
    private boolean showAddAction = false;
    /**
     * Count shown as a "+ N" badge on the last cell when the add action is off; zero or less,
     * including the default -1, hides the badge.
     */
    private int addlength=-1;

    public ImageServicePathGridAdapter(Context context) {
        this.context = context;
    }

    public ImageServicePathGridAdapter(Context context, boolean showAddAction) {
        this.context = context;
        this.showAddAction = showAddAction;
    }

    public int getAddlength() {
        return addlength;
    }

    public void setAddlength(int addlength) {
        this.addlength = addlength;
    }

    public List<ProjectFileInfo> getImagePaths() {
        return imagePaths;
    }

    /**
     * Copies the given list so removals made by the clear button change only the adapter's copy;
     * getImagePaths returns that copy, not the caller's list.
     */
    public void setImagePaths(List<ProjectFileInfo> imagePaths) {
        this.imagePaths = new ArrayList<>();
        this.imagePaths.addAll(imagePaths);
    }

    public boolean isShowAddAction() {
        return showAddAction;
    }

    public void setShowAddAction(boolean showAddAction) {
        this.showAddAction = showAddAction;
    }

    /**
     * The slot right after the last file is the add tile only while the add action is on and fewer
     * than MAX_SIE files exist; every other position is a normal cell.
     */
    public int getType(int position) {
        return showAddAction && imagePaths.size() < MAX_SIE && position == imagePaths.size() ? TYPE_ADD : TYPE_NORMAL;
    }

    @Override
    public int getItemViewType(int position) {
        return getType(position);
    }

    @Override
    public int getCount() {
        // Adds one slot for the add tile under the same condition getType uses, so the two stay
        // consistent.
        return showAddAction && imagePaths.size() < MAX_SIE ? imagePaths.size() + 1 : imagePaths.size();
    }

    @Override
    public ProjectFileInfo getItem(int position) {
        // Returns null for the add tile, so callers must check the type before reading fields.
        return getType(position) == TYPE_ADD ? null : imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle add-tile and file-cell layouts separately, so the
        // casts in getView find the views each layout holds.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == TYPE_ADD) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.add_square_img_item, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.icon);

            iv.setImageResource(R.drawable.add_pic_selector);

        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.square_img_item, null);
            }
            final FrameLayout flt_file = (FrameLayout) convertView.findViewById(R.id.flt_file);
            final GFImageView icon = (GFImageView) convertView.findViewById(R.id.icon);
            final ImageView overlay = (ImageView) convertView.findViewById(R.id.overlay);
            final ImageView iv_thumb_bg = (ImageView) convertView.findViewById(R.id.iv_thumb_bg);
            final ImageView iv_clear = (ImageView) convertView.findViewById(R.id.iv_clear);
            final TextView add_num = (TextView) convertView.findViewById(R.id.add_num);
            // Hidden by default on each bind; the branches below decide whether a reused cell
            // shows it.
            iv_clear.setVisibility(View.GONE);

            if (!showAddAction) {
                iv_clear.setVisibility(View.GONE);
                // Badge only on the final cell, e.g. addlength 5 shows "+ 5" over the last
                // thumbnail; other cells clear any badge left from reuse.
                if (addlength > 0 && position == getCount() - 1) {
                    iv_thumb_bg.setVisibility(View.VISIBLE);
                    add_num.setVisibility(View.VISIBLE);
                    add_num.setText("+ " + addlength);
                }else{
                    iv_thumb_bg.setVisibility(View.GONE);
                    add_num.setVisibility(View.GONE);
                }
            } else {
                iv_clear.setVisibility(View.VISIBLE);
            }

            iv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the cell is bound; the item at that position is
                    // removed by equality and the grid is notified so cells rebind with new
                    // positions.
                    imagePaths.remove(getItem(position));
                    notifyDataSetChanged();
                }
            });

            final ProjectFileInfo item = getItem(position);
            final String videoPath;
            // Splitting on dots gives the extension as the last piece, used below to rebuild the
            // name with "_la" inserted.
            final String[] pathSplit = getItem(position).getFullFilePath().split("\\.");
            String temp_videoPath = "";
            final String ext = getItem(position).getFileExt();

            if (RUtils.isVideo(ext))
                overlay.setVisibility(View.VISIBLE);
            else
                overlay.setVisibility(View.GONE);

            // Local path wins; otherwise images from sources other than 2 use the derived URL,
            // images from source 2 use getFilePreview, and any other file uses its full path; with
            // neither path set the result stays empty.
            if (!RUtils.isEmpty(getItem(position).getLocalPath())) {
                temp_videoPath = getItem(position).getLocalPath();

            } else if (!RUtils.isEmpty(getItem(position).getFullFilePath())) {

                if (RUtils.isImage(getItem(position).getFileExt())) {
                    // e.g. "dir/photo.jpg" has last piece "jpg" (3 chars); cutting 3 plus the dot
                    // leaves "dir/photo", giving "dir/photo_la.jpg".
                    if (getItem(position).getFileSource() != 2)
                        temp_videoPath = getItem(position).getFullFilePath().substring(0, getItem(position).getFullFilePath().length() - (pathSplit[pathSplit.length - 1].length()) - 1) + "_la." + pathSplit[pathSplit.length - 1];
                    else
                        temp_videoPath = getItem(position).getFilePreview();
                } else {
                    temp_videoPath = getItem(position).getFullFilePath();
                }

            }
            videoPath = temp_videoPath;
            // Stored before loading so the item carries a path even if the load fails; a
            // successful load sets it again.
            getItem(position).setThumbPath(videoPath);
            Log.v("videoPath", videoPath);
            if (!RUtils.isVideo(ext)) {
                flt_file.setBackgroundResource(R.color.white);
                Drawable drawable1 = context.getResources().getDrawable(R.mipmap.grid_file_image);
                if (RUtils.isImage(ext)) {

                    // Thumbnail is decoded at 200x200 and cached on disk but not in memory; the
                    // placeholder and error both show the generic image icon.
                    Glide.with(context).load(videoPath).placeholder(drawable1)
                            .error(drawable1).override(200, 200)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                            .into(new ImageViewTarget<GlideDrawable>(icon) {
                                @Override
                                protected void setResource(GlideDrawable resource) {
                                    icon.setImageDrawable(resource);
                                    if (resource != null) {
                                        item.setThumbPath(videoPath);
                                    }
                                }

                                // Keeping the request under a keyed tag rather than Glide's
                                // default view tag lets the non-image branch below find and clear
                                // it.
                                @Override
                                public Request getRequest() {
                                    return (Request) icon.getTag(R.id.adapter_item_tag_key);
                                }

                                @Override
                                public void setRequest(Request request) {
                                    icon.setTag(R.id.adapter_item_tag_key, request);
                                }
                            });
                } else {
                    // A reused cell may still have an image load running; clearing it stops that
                    // load from later replacing the file-type icon set here.
                    Request pending = (Request) icon.getTag(R.id.adapter_item_tag_key);
                    if (pending != null) {
                        pending.clear();
                        icon.setTag(R.id.adapter_item_tag_key, null);
                    }
                    // Starts from the generic icon and checks each extension fragment in turn, so
                    // the last matching check wins; e.g. "docx" contains "doc" and gets the
                    // document icon.
                    icon.setImageResource(R.mipmap.grid_file_cloud);
                    if (ext.contains("doc"))
                        icon.setImageResource(R.mipmap.grid_file_doc);
                    if (ext.contains("dwg"))
                        icon.setImageResource(R.mipmap.grid_file_dwg);
                    if (ext.contains("ppt"))
                        icon.setImageResource(R.mipmap.grid_file_ppt);
                    if (ext.contains("pdf"))
                        icon.setImageResource(R.mipmap.grid_file_pdf);
                    if (ext.contains("txt"))
                        icon.setImageResource(R.mipmap.grid_file_txt);
                    if (ext.contains("xls"))
                        icon.setImageResource(R.mipmap.grid_file_xls);
                }

            }else{
                flt_file.setBackgroundResource(R.color.font_black);
                final Drawable drawable2 = context.getResources().getDrawable(R.mipmap.grid_file_image);
                // Remote videos get a still image: the extension from RUtils.getFileExt, prefixed
                // with a dot, is stripped and "_la.jpg" appended, so ".../clip.mp4" gives
                // ".../clip_la.jpg" if the extension found is mp4; source 2 uses getFilePreview
                // instead.
                if(videoPath.startsWith("http")){
                    final String vExt = ("." + RUtils.getFileExt(videoPath));
                    final String thumbPath;
                    if(getItem(position).getFileSource() != 2) {
                        thumbPath = videoPath.replace(vExt, "") + "_la.jpg";
                    }
                    else
                        thumbPath = getItem(position).getFilePreview();
                    // Unlike the image branch, this load is cached in memory and not on disk.
                    Glide.with(context).load(thumbPath)
                            .placeholder(drawable2)
                            .error(drawable2)
                            .override(200, 200)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false)
                            .into(new ImageViewTarget<GlideDrawable>(icon) {
                                @Override
                                protected void setResource(GlideDrawable resource) {
                                    icon.setImageDrawable(resource);
                                    if (resource != null) {
                                        item.setThumbPath(thumbPath);
                                    }
                                }

                                @Override
                                public Request getRequest() {
                                    return (Request) icon.getTag(R.id.adapter_item_tag_key);
                                }

                                @Override
                                public void setRequest(Request request) {
                                    icon.setTag(R.id.adapter_item_tag_key, request);
                                }
                            });

                }
                else {

                    // Non-http video paths, such as local files, go straight to Glide with its
                    // default display target, still sharing the keyed tag so later binds can
                    // cancel it.
                    Glide.with(context)
                            .load(videoPath)
                            .into(new GlideDrawableImageViewTarget(icon) {
                                @Override
                                public Request getRequest() {
                                    return (Request) icon.getTag(R.id.adapter_item_tag_key);
                                }

                                @Override
                                public void setRequest(Request request) {
                                    icon.setTag(R.id.adapter_item_tag_key, request);
                                }
                            });
                }
            }
        }

        return convertView;
    }
}
