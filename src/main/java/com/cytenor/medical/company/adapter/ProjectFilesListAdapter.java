/*
 * Builds one list cell for each ProjectFileInfo, showing its file name, a play overlay for video
 * extensions, and either a loaded thumbnail or a fixed file-type icon. getView picks a display
 * path for the item: the local path first, otherwise a URL derived from the full path or the
 * preview path. It records that path on the item with setThumbPath, then hands it to Glide for
 * images and videos, or picks a mipmap by extension for other files. setImagePaths has to run
 * before the list asks for rows, as imagePaths starts unset.
 */
package com.cytenor.medical.company.adapter;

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
import com.bumptech.glide.request.target.ImageViewTarget;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;

import java.util.ArrayList;
import java.util.List;

public class ProjectFilesListAdapter extends BaseAdapter {


	/**
	 * Holds the adapter's own copy of the items, replaced whole by setImagePaths.
	 */
	private List<ProjectFileInfo> imagePaths;
	private Context context;
	private boolean showAddAction = false;
	/**
	 * Starts at -1 and is only stored and returned here.
	 */
	private int addlength = -1;
	public static int TYPE_NORMAL = 0;
	public static int TYPE_ADD = 1;
	public static int MAX_SIE = 99;
	public ProjectFilesListAdapter(Context context) {
		this.context = context;
	}

	public ProjectFilesListAdapter(Context context, boolean showAddAction) {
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

	public void setImagePaths(List<ProjectFileInfo> imagePaths) {
		// Copies into a fresh ArrayList, so later edits to the caller's list do not show until it
		// is set again; a null argument makes addAll throw.
		this.imagePaths = new ArrayList<ProjectFileInfo>();
		this.imagePaths.addAll(imagePaths);
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public ProjectFileInfo getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so tags set on icon
		// never carry over from another position.
		View view = LayoutInflater.from(context).inflate(R.layout.project_file_list_item, null);

		FrameLayout flt_file = (FrameLayout)view.findViewById(R.id.flt_file);
		final GFImageView icon = (GFImageView)view.findViewById(R.id.icon);
		ImageView overlay = (ImageView)view.findViewById(R.id.overlay);
		TextView tv_file_name = (TextView)view.findViewById(R.id.tv_file_name);

		tv_file_name.setText(getItem(position).getFileName());

		// Splits the full path at dots, so the last piece is the text after the final dot;
		// "x/photo.jpg" gives ["x/photo", "jpg"].
		final String[] pathSplit = getItem(position).getFullFilePath().split("\\.");
		String path, finalPath;
		path = "";
		String ext = getItem(position).getFileExt();
		if (RUtils.isVideo(ext)) {
			overlay.setVisibility(View.VISIBLE);
		} else {
			overlay.setVisibility(View.GONE);
		}

		// A non-empty local path wins over any network path.
		if (!RUtils.isEmpty(getItem(position).getLocalPath())) {
			//本地
			path = getItem(position).getLocalPath();
		} else if (!RUtils.isEmpty(getItem(position).getFullFilePath())) {
			//网络
			if (RUtils.isImage(getItem(position).getFileExt())) {
				// For "x/photo.jpg" the cut length is 3 + 1, leaving "x/photo", which becomes
				// "x/photo_la.jpg"; items whose file source is 2 use their preview path instead.
				if (getItem(position).getFileSource() != 2) {
					// insert "_la" before the extension to get the thumbnail url
					path = getItem(position).getFullFilePath().substring(0, getItem(position).getFullFilePath().length() - (pathSplit[pathSplit.length - 1].length() + 1)) + "_la." + pathSplit[pathSplit.length - 1];
				} else {
					path = getItem(position).getFilePreview();
				}
			} else {
				// Network files that are not images keep their full path unchanged.
				path = getItem(position).getFullFilePath();
			}
		}

		finalPath = path;
		// Records the chosen path before any load starts, so the item has a thumb path even if
		// loading fails; the callbacks below set it again only on success.
		getItem(position).setThumbPath(finalPath);
		Log.v("videoPath", finalPath);
		if (!RUtils.isVideo(ext)) {
			flt_file.setBackgroundResource(R.color.white);
			Drawable defaultDrawable = context.getResources().getDrawable(R.mipmap.grid_file_image);
			if (RUtils.isImage(ext)) {
				// Images load at 200 by 200 with every disk cache level kept and the memory cache
				// skipped, showing grid_file_image while loading and on error.
				Glide.with(context).load(path).placeholder(defaultDrawable).error(defaultDrawable).override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(new ImageViewTarget<GlideDrawable>(icon) {
					@Override
					protected void setResource(GlideDrawable resource) {
						// The restart_preview tag is set only by the non-image branch below, so
						// while it is null the loaded drawable replaces the placeholder.
						if (icon.getTag(R.id.restart_preview) == null)
							icon.setImageDrawable(resource);
						if (resource != null) {
							getItem(position).setThumbPath(finalPath);
						}
					}

					@Override
					public Request getRequest() {
						// The Glide request is kept under adapter_item_tag_key rather than the
						// view's plain tag, which leaves that plain tag free for other use.
						return (Request)icon.getTag(R.id.adapter_item_tag_key);
					}

					@Override
					public void setRequest(Request request) {
						icon.setTag(R.id.adapter_item_tag_key, request);
					}
				});
			} else {
				// Tags the icon with the extension so an image callback on this view will not
				// overwrite the file-type icon.
				icon.setTag(R.id.restart_preview, ext);
				// Starts from the cloud icon; each later check overwrites it, so the last matching
				// substring wins, and "docx" gets the doc icon because it contains "doc".
				icon.setImageResource(R.mipmap.grid_file_cloud);


				if (ext.contains("doc")) {
					icon.setImageResource(R.mipmap.grid_file_doc);
				}

				if (ext.contains("dwg")) {
					icon.setImageResource(R.mipmap.grid_file_dwg);
				}

				if (ext.contains("ppt")) {
					icon.setImageResource(R.mipmap.grid_file_ppt);
				}

				if (ext.contains("pdf")) {
					icon.setImageResource(R.mipmap.grid_file_pdf);
				}

				if (ext.contains("txt")) {
					icon.setImageResource(R.mipmap.grid_file_txt);
				}

				if (ext.contains("xls")) {
					icon.setImageResource(R.mipmap.grid_file_xls);
				}
			}
		} else {
			// Video cells get a dark background instead of the white one used for other files.
			flt_file.setBackgroundResource(R.color.font_black);

			Drawable defaultDrawable = context.getResources().getDrawable(R.mipmap.grid_file_image);
			if (finalPath.startsWith("http")) {
				final String videoExt = "." + RUtils.getFileExt(finalPath);
				String thumbPath;
				if (getItem(position).getFileSource() != 2) {
					thumbPath = finalPath.replace(videoExt, "") + "_la.jpg";
				} else {
					thumbPath = getItem(position).getFilePreview();
				}
				final String thumbPathFinal = thumbPath;
				// Video thumbnails skip the disk cache but may use the memory cache, the reverse
				// of the image settings above.
				Glide.with(context).load(thumbPathFinal).placeholder(defaultDrawable).error(defaultDrawable).override(200, 200).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).into(new ImageViewTarget<GlideDrawable>(icon) {
					@Override
					protected void setResource(GlideDrawable resource) {
						icon.setImageDrawable(resource);
						if (resource != null) {
							getItem(position).setThumbPath(thumbPathFinal);
						}
					}

					@Override
					public Request getRequest() {
						return (Request)icon.getTag(R.id.adapter_item_tag_key);
					}

					@Override
					public void setRequest(Request request) {
						icon.setTag(R.id.adapter_item_tag_key, request);
					}
				});
			} else {
				// A video path that does not start with "http" is passed straight to Glide, with
				// no placeholder, size override or custom target.
				Glide.with(context).load(finalPath).into(icon);
			}
		}

		return view;
	}
}
