/*
 * Holds a video message, built from a local file path as one video element or wrapping a received
 * message. showMessage puts a fixed video icon in the bubble. On a tap it plays the file from the
 * cache, first downloading it there under the element's uuid when it is absent. play hands the
 * file to whatever activity can view "video/mp4", and getSummary gives a fixed string unless the
 * message was revoked.
 */
package com.cytenor.bedrock.common.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.adapter.ChatAdapter;
import com.cytenor.bedrock.common.util.FileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMUGCVideo;
import com.tencent.TIMVideoElem;

import java.io.File;

/**
 * 小视频消息. The video is fetched into the cache as "<uuid>.mp4" and played by the system's
 * player on a tap.
 */
public class VideoMessage extends Message {

    /**
     * Log tag for download failures.
     */
    private static final String TAG = "VideoMessage";

    /**
     * Wraps an existing message. Element 0 is expected to be a TIMVideoElem.
     */
    public VideoMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 构造视频消息
     * @param fileName 视频文件路径
     */
    public VideoMessage(String fileName) {
        message = new TIMMessage();
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(fileName);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        // 80 dp in pixels for the current screen; at a density of 2.0 that is 160, and the cast
        // drops any fraction.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
        ImageView cover = new ImageView(MyApplication.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Every video shows the same icon, not a frame of the video.
        cover.setImageResource(R.mipmap.chat_more_video);
        cover.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        getBubbleView(viewHolder).addView(cover);
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The element is read at tap time, not when the row is drawn, and must be a video
                // element at index 0 or the cast fails.
                final TIMUGCVideo video = ((TIMVideoElem) message.getElement(0)).getVideoInfo();
                final String path = FileUtil.getCacheFilePath(video.getUuid() + ".mp4");
                // A file already in the cache plays at once, so a tap after a finished download
                // plays without fetching again.
                if (FileUtil.isFileExist(path)) {
                    play(context, path);
                } else {
                    video.getVideo(path, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            // A failed download is only logged; the user sees nothing, and a later
                            // tap tries again.
                            Log.e(TAG, "getVideo failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            // Playback starts only after the SDK reports that the download
                            // succeeded.
                            play(context, path);
                        }
                    });
                }
            }
        });
        showStatus(viewHolder);
    }

    private static void play(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "video/mp4");
        // NEW_TASK lets startActivity work when the given context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no installed app handles video/mp4, the tap does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public String getSummary() {
        String summary = getRevokeSummary();
        // A fixed string resource, the same for every video.
        return summary != null ? summary : MyApplication.getContext().getString(R.string.summary_video);
    }

    /**
     * A video is kept in the cache when it is played; there is nothing more to save.
     */
    @Override
    public void save() {

    }
}
