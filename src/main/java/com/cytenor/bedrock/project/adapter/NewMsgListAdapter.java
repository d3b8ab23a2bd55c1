/*
 * Binds one notification row per NewMsgInfo through BaseQuickAdapter's convert callback, which the
 * library calls for each visible item. Each row shows the acting user's avatar, name and time,
 * then a text or thumbs-up image chosen by the action code, then either a preview of the first
 * attached file or the memo title. Attachment previews load through Glide into a plain target. A
 * URL stored as the view tag decides whether a finished load may still touch the image view after
 * recycling.
 */
package com.cytenor.bedrock.project.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.NewMsgInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class NewMsgListAdapter extends BaseQuickAdapter<NewMsgInfo, BaseViewHolder> {


    public NewMsgListAdapter(@LayoutRes int layoutResId, @Nullable List<NewMsgInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMsgInfo item) {
        RUtils.setSmallHead((ImageView)helper.getView(R.id.new_msg_item_head_image), item.getActionUserFaceImage());
        helper.setText(R.id.new_msg_item_name_text, item.getActionUserName());
        // The time string carries an "@Date@" marker that is stripped before parsing; the number
        // is divided by 1000 before formatting, e.g. "@Date@12000" becomes 12. A value that is not
        // a number after stripping makes parseLong throw.
        helper.setText(R.id.new_msg_item_time_text, DateHelper.GetNewMsgDateStringFormat(Long.parseLong(item.getActionDateTime().replace("@Date@", "")) / 1000, false));

        // setGone(id, true) shows a view and false hides it; each known code shows either the text
        // or the thumbs-up image, and a code outside this list leaves both as the recycled row
        // last had them.
        if ("Read".equals(item.getActionCode())) {
            helper.setGone(R.id.new_msg_item_good_image, false);
            helper.setGone(R.id.new_msg_item_content_text, true);
            helper.setText(R.id.new_msg_item_content_text, mContext.getString(R.string.unread));
        }
        else if ("Sign".equals(item.getActionCode())) {
            helper.setGone(R.id.new_msg_item_good_image, false);
            helper.setGone(R.id.new_msg_item_content_text, true);
            helper.setText(R.id.new_msg_item_content_text, mContext.getString(R.string.need_confirmed));
        }
        else if ("Signed".equals(item.getActionCode())) {
            helper.setGone(R.id.new_msg_item_good_image, false);
            helper.setGone(R.id.new_msg_item_content_text, true);
            helper.setText(R.id.new_msg_item_content_text, mContext.getString(R.string.confirmed));
        }
        else if ("Thumb".equals(item.getActionCode())) {
            // Only a thumb action shows the pressed thumbs-up image instead of text.
            helper.setGone(R.id.new_msg_item_good_image, true);
            helper.setGone(R.id.new_msg_item_content_text, false);
            helper.setImageResource(R.id.new_msg_item_good_image, R.mipmap.good_press);
        }
        else if ("CancelThumb".equals(item.getActionCode())) {
            helper.setGone(R.id.new_msg_item_good_image, false);
            helper.setGone(R.id.new_msg_item_content_text, true);
            helper.setText(R.id.new_msg_item_content_text, mContext.getString(R.string.cancel_thumb));
        }
        else if ("PostToMemo".equals(item.getActionCode())) {
            helper.setGone(R.id.new_msg_item_good_image, false);
            helper.setGone(R.id.new_msg_item_content_text, true);
            // Post actions show the posted content with emoji spans built by EmojiUtil.
            helper.setText(R.id.new_msg_item_content_text, EmojiUtil.getInstace().getSpannableString(mContext, item.getActionContent(), true));
        }
        else if ("PostToPost".equals(item.getActionCode())) {
            helper.setGone(R.id.new_msg_item_good_image, false);
            helper.setGone(R.id.new_msg_item_content_text, true);
            helper.setText(R.id.new_msg_item_content_text, EmojiUtil.getInstace().getSpannableString(mContext, item.getActionContent(), true));
        }
        else if ("RemovePostToMemo".equals(item.getActionCode())) {
            helper.setGone(R.id.new_msg_item_good_image, false);
            helper.setGone(R.id.new_msg_item_content_text, true);
            helper.setText(R.id.new_msg_item_content_text, mContext.getString(R.string.delete_post));
        }
        else if ("RemovePostToPost".equals(item.getActionCode())) {
            helper.setGone(R.id.new_msg_item_good_image, false);
            helper.setGone(R.id.new_msg_item_content_text, true);
            helper.setText(R.id.new_msg_item_content_text, mContext.getString(R.string.delete_post));
        }

        NewMsgInfo.AttachFileListBean attachFileList = item.getAttachFileList();
        final ImageView fileIv = (ImageView) helper.getView(R.id.new_msg_item_content_image);
        // Hidden first so a reused row shows no stale preview unless this item has an attachment.
        fileIv.setVisibility(View.GONE);
        if (attachFileList != null) {
            List<ProjectFileInfo> projectFileInfos = attachFileList.getRows();
            if (projectFileInfos != null && projectFileInfos.size() > 0) {
                helper.setGone(R.id.new_msg_item_content_title, false);
                // Only the first attached file is previewed; the memo title is hidden in this
                // case.
                final ProjectFileInfo fileInfo = projectFileInfos.get(0);
                fileIv.setVisibility(View.VISIBLE);
                String thumbPath = fileInfo.getFileURL();
                // For a video, the preview is a sibling image: the extension from
                // RUtils.getFileExt, with a dot, is stripped from the URL and "_la.jpg" appended,
                // e.g. ".../a.mp4" becomes ".../a_la.jpg" if the extension found is mp4.
                if(RUtils.isVideo(fileInfo.getFileExt())){
                    String vExt = ("." + RUtils.getFileExt(fileInfo.getFileURL()));
                    thumbPath = fileInfo.getFileURL().replace(vExt, "") + "_la.jpg";
                }
                final String fileURL = thumbPath;
                // The fallback icon is chosen from the preview path's extension, with later
                // matches overriding earlier ones; a video preview ends in jpg, so its fallback is
                // the generic cloud icon.
                String ext = RUtils.getFileExt(thumbPath);
                // Tagging the view with the URL it is meant to show lets the callbacks below
                // ignore results that arrive after the row was rebound to another item.
                fileIv.setTag(fileURL);
                int resId = R.mipmap.grid_file_cloud;
                if (ext.contains("doc"))
                    resId=R.mipmap.grid_file_doc;
                if (ext.contains("dwg"))
                    resId=R.mipmap.grid_file_dwg;
                if (ext.contains("ppt"))
                    resId=R.mipmap.grid_file_ppt;
                if (ext.contains("pdf"))
                    resId=R.mipmap.grid_file_pdf;
                if (ext.contains("txt"))
                    resId=R.mipmap.grid_file_txt;
                if (ext.contains("xls"))
                    resId=R.mipmap.grid_file_xls;
                final int finalResId = resId;
                // A SimpleTarget is not tied to the view, so Glide does not cancel it when the row
                // is reused; the tag check is what keeps late results off the wrong row.
                Glide.with(mContext).load(fileURL).crossFade().centerCrop().error(finalResId).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        if(fileURL.equals(fileIv.getTag())){
                            fileIv.setImageDrawable(resource);
                        }
                    }

                    // On failure the type icon is set by hand, since a plain target has no view to
                    // receive the request's error drawable.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if(fileURL.equals(fileIv.getTag())){
                            fileIv.setImageResource(finalResId);
                        }
                    }
                });


            } else {
                // With an attachment list but no rows, the image is hidden and the memo title
                // shown with emoji spans, or cleared when empty.
                helper.setGone(R.id.new_msg_item_content_image, false);
                helper.setGone(R.id.new_msg_item_content_title, true);

                if (!RUtils.isEmpty(item.getProjectMemoTitle())) {
                    SpannableString spannableString = EmojiUtil.getInstace().getSpannableString(mContext, item.getProjectMemoTitle(), true);
                    helper.setText(R.id.new_msg_item_content_title, spannableString);
                } else {
                    helper.setText(R.id.new_msg_item_content_title, "");
                }
            }

        } else {
            // Same fallback as the empty-rows case when there is no attachment list at all.
            helper.setGone(R.id.new_msg_item_content_image, false);
            helper.setGone(R.id.new_msg_item_content_title, true);

            if (!RUtils.isEmpty(item.getProjectMemoTitle())) {
                SpannableString spannableString = EmojiUtil.getInstace().getSpannableString(mContext, item.getProjectMemoTitle(), true);
                helper.setText(R.id.new_msg_item_content_title, spannableString);
            } else {
                helper.setText(R.id.new_msg_item_content_title, "");
            }
        }
    }

}
