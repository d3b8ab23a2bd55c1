/*
 * Chat message for file transfers. It wraps either a received TIMMessage or a new one built from a
 * local path. showMessage draws a file card with an icon picked from the extension. A tap opens
 * PreviewFileActivity on a local copy, downloading it first when it is missing. save downloads
 * into the same location. Both flows and the saved-state label use localFileName, so a file
 * fetched by either path is found by the others.
 */
package com.cytenor.bedrock.common.data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.adapter.ChatAdapter;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.FileUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.activity.PreviewFileActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMFileElem;
import com.tencent.TIMMessage;

import java.io.File;

public class FileMessage extends Message {
    /**
     * Wraps a received message. Its first element must be a TIMFileElem, because showMessage and
     * save cast it.
     */
    public FileMessage(TIMMessage message){
        this.message = message;
    }

    /**
     * 构造一条文件消息
     * @param filePath 文件名/路径
     */
    public FileMessage(String filePath){
        // The displayed name is the text after the last "/", so "/sdcard/a/b.pdf" gives "b.pdf". A
        // path with no "/" is used whole.
        message = new TIMMessage();
        TIMFileElem e = new TIMFileElem();
        e.setPath(filePath);
        e.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));
        message.addElement(e);
    }

    /**
     * 显示消息
     * @param viewHolder 界面样式
     * @param context 显示消息的上下文
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Follows the same order as other message types: clear the holder, stop on a revoked
        // message, build and attach the card, then draw the send status.
        LinearLayout shareLayout;
        clearView(viewHolder);

        if (checkRevoke(viewHolder)) {
            return;
        }

        final TIMFileElem elem = (TIMFileElem) message.getElement(0);
        String tname = elem.getFileName();
        // ext keeps the dot and is cut at the last one, so "plan.v2.docx" gives ".docx".
        int j = tname.lastIndexOf(".");
        // 无扩展名时按空扩展名处理
        final String ext = j >= 0 ? elem.getFileName().substring(j, elem.getFileName().length()) : "";

        if (isSelf()){
            shareLayout = (LinearLayout) LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.chat_right_file_item,null);
        }else {
            shareLayout = (LinearLayout) LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.chat_left_file_item,null);
        }
        // Received files are aligned to the parent's right and own files to the left.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (!isSelf()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        shareLayout.setLayoutParams(params);
        ImageView ivContent = shareLayout.findViewById(R.id.iv_chat_item_content);
        final TextView tvSaveState = shareLayout.findViewById(R.id.tv_state);
        final TextView tvFileSize = shareLayout.findViewById(R.id.tv_file_size);
        final TextView tv_file_name = (TextView) shareLayout.findViewById(R.id.tv_file_name);
        // Matching uses contains, so ".docx" matches "doc" and both ".skp" and ".skb" match "sk".
        // Later checks overwrite earlier ones, the image check runs last, and with no match the
        // layout's own icon stays.
        if (ext.contains("doc")){
            ivContent.setImageResource(R.mipmap.cloud_file_doc_docx);
        }
        if (ext.contains("dwg")){
            ivContent.setImageResource(R.mipmap.cloud_file_dwg);
        }
        if (ext.contains("ppt")){
            ivContent.setImageResource(R.mipmap.cloud_file_ppt_pptx);
        }
        if (ext.contains("pdf")){
            ivContent.setImageResource(R.mipmap.cloud_file_pdf);
        }
        if (ext.contains("sk")){
            ivContent.setImageResource(R.mipmap.cloud_file_skb_skp);
        }
        if (ext.contains("txt")){
            ivContent.setImageResource(R.mipmap.cloud_file_txt);
        }
        if (ext.contains("xls")){
            ivContent.setImageResource(R.mipmap.cloud_file_xls_xlsx);
        }
        if (RUtils.isImage(ext)){
            ivContent.setImageResource(R.mipmap.cloud_file_image);
        }

        if (!isSelf()) {
            // Local copies live in Constant.FILE_DIR keyed by uuid and base name, so files with
            // the same name keep their own local paths.
            String fileName = Constant.FILE_DIR + localFileName(elem);
            File tmpFile = new File(fileName);
            if (tmpFile.exists()) {
                tvSaveState.setText(R.string.saved);
            } else {
                tvSaveState.setText(R.string.not_save);
            }
            // The saved or not-saved text is set, but the label stays hidden.
            tvSaveState.setVisibility(View.GONE);
        }

        // The size label is blanked and hidden, so only the name is shown.
        tvFileSize.setText("");
        tvFileSize.setVisibility(View.GONE);
        tv_file_name.setText(elem.getFileName());

        getBubbleView(viewHolder).addView(shareLayout);

        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The local name is recomputed on every tap, from the element's uuid and base
                // name.
                final String localName = localFileName(elem);
                // mkdir creates only the last directory level, so the parent of FILE_DIR must
                // already exist.
                if (!new File(Constant.FILE_DIR).exists())
                    new File(Constant.FILE_DIR).mkdir();
                // Paths are built by joining FILE_DIR and the name as plain strings, so FILE_DIR
                // has to end with a separator for the check, the download and the preview to point
                // at the same file.
                if (FileUtil.isFileExist(localName,Constant.FILE_DIR)){
                    Intent intent = new Intent(context,PreviewFileActivity.class);
                    intent.putExtra("ext", RUtils.getFileExt(elem.getFileName()));
                    intent.putExtra("path", Constant.FILE_DIR + localName);
                    context.startActivity(intent);

                } else {
                    // Downloads to the path that the existence check uses, so the next tap opens
                    // the copy without downloading. On error only a log line is written and
                    // nothing opens.
                    elem.getToFile(Constant.FILE_DIR + localName, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e("Message", "getFile failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            // After the download, the hidden state label is refreshed for received
                            // files. The preview then opens with the extension from getFileExt and
                            // the local path.
                            if (!isSelf()) {
                                String fileName = Constant.FILE_DIR + localName;
                                File tmpFile = new File(fileName);
                                if (tmpFile.exists()) {
                                    tvSaveState.setText(R.string.saved);
                                } else {
                                    tvSaveState.setText(R.string.not_save);
                                }
                            }
                            Intent intent = new Intent(context,PreviewFileActivity.class);
                            intent.putExtra("ext", RUtils.getFileExt(elem.getFileName()));
                            intent.putExtra("path", Constant.FILE_DIR + localName);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        });

        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // A revoked message reports its revoke summary; any other message gets the generic file
        // summary string.
        String str = getRevokeSummary();
        if (str != null) {
            return str;
        }
        return MyApplication.getContext().getString(R.string.summary_file);
    }

    /**
     * 保存文件
     */
    @Override
    public void save() {
        // Downloads under the same uuid-prefixed name that showMessage uses, so a file already
        // opened from the chat counts as saved and only a toast appears.
        if(message != null){
            final TIMFileElem e = (TIMFileElem) message.getElement(0);
            String filename = localFileName(e);
            if (FileUtil.isFileExist(filename,Constant.FILE_DIR)){
                Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.save_exist),Toast.LENGTH_SHORT).show();
            } else {
                // Success does nothing visible; failure is only logged.
                e.getToFile(Constant.FILE_DIR + filename, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("Message", "getFile failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }

        }
    }

    /**
     * Puts the uuid before the name and drops any directory part of the name, so "a/b.txt" is
     * stored directly in FILE_DIR as "<uuid>_b.txt".
     */
    private static String localFileName(TIMFileElem elem) {
        return elem.getUuid() + "_" + new File(elem.getFileName()).getName();
    }
}
