/*
 * Wraps an IM image message, either an existing TIMMessage or a new one built from a local path.
 * original() finds the full-size image in element 0. cachePath turns that image's uuid into a file
 * in the picture cache. showMessage loads the file into the bubble, downloading it first if
 * needed, and opens a preview on tap. save downloads the same file without showing it.
 */
package com.cytenor.bedrock.common.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.adapter.ChatAdapter;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.FileUtil;
import com.cytenor.bedrock.project.activity.PreviewFileActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;

import java.io.File;

/**
 * 图片消息. The original picture is fetched into Constant.ORG_IMG_CACHE_DIR as "<uuid>.jpg",
 * shown small in the bubble and full size on a tap.
 */
public class ImageMessage extends Message {

    private static final String TAG = "ImageMessage";

    /**
     * Wraps an existing message. Element 0 is expected to be a TIMImageElem.
     */
    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 构造图片消息
     * @param path  图片路径
     * @param isOri 是否发送原图 (otherwise the picture is sent compressed)
     */
    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    /**
     * Scans element 0's image list for the Original entry; returns null when there is none, and
     * both callers then stop early.
     */
    private TIMImage original() {
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        for (TIMImage image : elem.getImageList()) {
            if (image.getType() == TIMImageType.Original) {
                return image;
            }
        }
        return null;
    }

    /**
     * Contexts that are not Activities always count as alive. isDestroyed exists only from API 17,
     * so older devices check isFinishing alone.
     */
    private static boolean isGone(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Keyed by the image uuid, so showMessage and save read and write the same file.
     */
    private static String cachePath(TIMImage image) {
        return Constant.ORG_IMG_CACHE_DIR + image.getUuid() + ".jpg";
    }

    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, final Context context) {
        // clearView runs before any content is added; a revoked message (checkRevoke true) stops
        // here.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        final TIMImage image = original();
        if (image == null) {
            showStatus(viewHolder);
            return;
        }
        // 120 dp bound; at density 2 this is 240 px, and with adjustViewBounds the picture fits
        // within 240×240 px and keeps its ratio.
        int maxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources().getDisplayMetrics());
        final ImageView imageView = new ImageView(MyApplication.getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(maxSize);
        imageView.setMaxHeight(maxSize);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        getBubbleView(viewHolder).addView(imageView);

        final String path = cachePath(image);
        // A cached file is loaded at once; otherwise the original is downloaded to that path, and
        // it is loaded only when the download succeeds.
        if (FileUtil.isFileExist(path)) {
            Glide.with(context).load(new File(path)).override(maxSize, maxSize).into(imageView);
        } else {
            image.getImage(path, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess() {
                    // The download can finish after the screen has closed; Glide does not accept
                    // loads for a destroyed activity, so the load is skipped.
                    if (isGone(context)) {
                        return;
                    }
                    Glide.with(context).load(new File(path)).into(imageView);
                }
            });
        }
        // The tap opens the preview only once the file exists; before the download finishes, a tap
        // does nothing.
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FileUtil.isFileExist(path)) {
                    Intent intent = new Intent(context, PreviewFileActivity.class);
                    intent.putExtra("ext", "jpg");
                    intent.putExtra("path", path);
                    context.startActivity(intent);
                }
            }
        });
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // A revoke summary, when present, takes the place of the image label.
        String summary = getRevokeSummary();
        return summary != null ? summary : MyApplication.getContext().getString(R.string.summary_image);
    }

    /**
     * Fetches the original picture into the picture cache.
     */
    @Override
    public void save() {
        if (message == null) {
            return;
        }
        TIMImage image = original();
        if (image == null) {
            return;
        }
        String path = cachePath(image);
        // An existing file only brings up the "already saved" toast; nothing is downloaded.
        if (FileUtil.isFileExist(path)) {
            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        // The success callback is empty, so a finished download shows no message, and failures are
        // only logged.
        image.getImage(path, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
