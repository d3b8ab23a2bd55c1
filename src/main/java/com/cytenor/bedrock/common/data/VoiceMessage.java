/*
 * Wraps a chat sound message for display and playback. It either wraps a received TIMMessage or
 * builds one holding a single TIMSoundElem, and every later step reads that sound element from
 * index 0. showMessage draws a voice icon whose margin grows with the clip's duration, shows the
 * duration and unread marker, and sets a click handler that marks the message played and toggles
 * playback. playAudio makes sure the audio is in a cache file named by the element's UUID,
 * downloading it when absent. It then copies the file to a shared WAV path, plays it through
 * MediaUtil, and runs the icon animation until MediaUtil reports a stop.
 */
package com.cytenor.bedrock.common.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.adapter.ChatAdapter;
import com.cytenor.bedrock.chat.audio.AudioFileFunc;
import com.cytenor.bedrock.chat.audio.AudioRecordFunc;
import com.cytenor.bedrock.common.util.FileUtil;
import com.cytenor.bedrock.common.util.MediaUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.io.FileInputStream;

/**
 * 语音消息
 */
public class VoiceMessage extends Message{

    private static final String TAG = "VoiceMessage";

    /**
     * Wraps an SDK message as is. showMessage and playAudio later cast its element 0 to
     * TIMSoundElem, so a message whose first element is not a sound element fails with
     * ClassCastException there.
     */
    public VoiceMessage(TIMMessage message){
        this.message = message;
    }


    /**
     * 构造语音消息
     * @param duration 时长
     * @param filePath 语音文件路径
     */
    public VoiceMessage(long duration, String filePath){
        // The new outgoing message has one element, at index 0, which is the sound element the
        // other methods read back.
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, Context context) {
        // When checkRevoke returns true, the method stops here and adds no voice view.
        if (checkRevoke(viewHolder)) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(MyApplication.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);

        final ImageView voiceIcon = new ImageView(MyApplication.getContext());
        // The cast on the next line needs both backgrounds to be AnimationDrawable instances. Own
        // messages use right_voice, and others use left_voice.
        voiceIcon.setBackgroundResource(message.isSelf() ? R.drawable.right_voice : R.drawable.left_voice);
        final AnimationDrawable frameAnimatio = (AnimationDrawable) voiceIcon.getBackground();
        // Only the duration label on the sender's side is made visible, and the unread marker is
        // handled only for received messages.
        if(isSelf()) {
            viewHolder.rightDuration.setVisibility(View.VISIBLE);
            viewHolder.rightDuration.setText(String.valueOf(((TIMSoundElem)message.getElement(0)).getDuration() + "'' "));
        }else {
            viewHolder.leftDuration.setVisibility(View.VISIBLE);
            viewHolder.leftDuration.setText(String.valueOf(((TIMSoundElem)message.getElement(0)).getDuration()) + "'' ");
            // customInt 1 means the voice message was already played; the click handler below sets
            // it. Any other value shows the unread marker.
            if(message.getCustomInt() == 1){
                viewHolder.iv_ptt_unread.setVisibility(View.GONE);
            }else {
                viewHolder.iv_ptt_unread.setVisibility(View.VISIBLE);
            }
        }

        //动态设置语音图标的大小
        int imageHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        int imageWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        // The bubble's extra space runs from 50 dp to 100 dp, and both limits are converted to
        // pixels for the current screen density.
        int kMinAudioContainWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        // The duration is cast to int, which drops any fraction before the width band is chosen.
        int timeLength = (int) ((TIMSoundElem)message.getElement(0)).getDuration();
        int kMaxAudioContainWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                context.getResources().getDisplayMetrics());
        int length;
        // Under 5 keeps the minimum, 30 or more gives the maximum, and values in between scale
        // linearly toward the maximum. Example at density 2 (min 100 px, max 200 px) with
        // timeLength 20: 200 - (10 / 30.0) * 100 = 166.67, which is cast to 166 px. At 5 the
        // formula gives about 58 dp, so the width steps up from 50 dp at that point.
        if (timeLength < 5) {
            length = kMinAudioContainWidth;
        } else if (timeLength >= 5 && timeLength < 30) {
            // 30.0f forces float division. With an integer 30, the fraction would be 0 for every
            // value in this band.
            length = (int) (kMaxAudioContainWidth - (30 - timeLength) / 30.0f *
                    (kMaxAudioContainWidth - kMinAudioContainWidth));
        } else {
            length = kMaxAudioContainWidth;
        }
        if (message.isSelf()) {
            // The computed length becomes the margin on the side away from the sender, with a
            // fixed 50 on the other side. setMargins takes pixels, so that 50 is not scaled by
            // density.
            imageLp.setMargins(length, 0, 50, 0);
            voiceIcon.setLayoutParams(imageLp);
            linearLayout.addView(voiceIcon);
        } else {
            imageLp.setMargins(50, 0, length, 0);
            voiceIcon.setLayoutParams(imageLp);
            linearLayout.addView(voiceIcon);
        }

        clearView(viewHolder);
        getBubbleView(viewHolder).addView(linearLayout);

        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Every tap marks the message played and hides the unread marker, including a tap
                // that stops playback.
                message.setCustomInt(1);
                viewHolder.iv_ptt_unread.setVisibility(View.GONE);
                // A running animation signals that this message is playing, so the tap stops
                // MediaUtil instead of starting a second playback.
                if(frameAnimatio.isRunning()){
                    MediaUtil.getInstance().stop();
                }else{
                    playAudio(frameAnimatio);
                }
            }
        });
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // A summary from getRevokeSummary, when one is returned, takes priority over the generic
        // voice summary string.
        String summary = getRevokeSummary();
        if (summary == null){
            summary = MyApplication.getContext().getString(R.string.summary_voice);
        }

        return summary;
    }

    @Override
    public void save() {

    }

    /**
     * 播放语音
     */
    private void  playAudio(final AnimationDrawable frameAnimatio){

        final TIMSoundElem elem = (TIMSoundElem) message.getElement(0);

        // The cache file name comes from the element's UUID, so a sound is downloaded once and
        // later taps reuse the file.
        final File tempAudio = new File(FileUtil.getCacheFilePath(elem.getUuid()));
        if(tempAudio.exists()){
            try{
                // Copies the cached audio to the single WAV path from AudioFileFunc and plays it
                // from there, so each playback overwrites that same file.
                AudioRecordFunc.getInstance().copyWaveFile(tempAudio.getAbsolutePath(),AudioFileFunc.getWavFilePath());
                FileInputStream fis = new FileInputStream(AudioFileFunc.getWavFilePath());
                MediaUtil.getInstance().play(fis);
                // The animation starts after play is called. The listener resets it to frame 0,
                // which returns the icon to its still image when MediaUtil reports a stop.
                frameAnimatio.start();
                MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                    @Override
                    public void onStop() {
                        frameAnimatio.stop();
                        frameAnimatio.selectDrawable(0);
                    }
                });

            }catch(Exception e){
                // Any exception is logged. It is shown to the user only when storage permission
                // is missing.
                Log.e(TAG, "playAudio failed", e);
                if (!RUtils.hasExternalStoragePermission(RxTool.getContext())){
                    RxToast.showToast(RxTool.getContext().getString(R.string.open_permission_storage));
                    int ret = ContextCompat.checkSelfPermission(RxTool.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");

                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyApplication.getInstance().currentActivity, new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                }
            }
        }else{
            // With no cached file, shows a progress dialog on the current activity and downloads
            // the sound to the cache path. Both callbacks hide the dialog.
            MyApplication.getInstance().currentActivity.showProgressDialog();
            elem.getSoundToFile(tempAudio.getAbsolutePath(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                    // On a download failure only the dialog is hidden; nothing plays and no
                    // message is shown.
                    MyApplication.getInstance().currentActivity.hideProgressDialog();
                }

                @Override
                public void onSuccess() {
                    try{
                        MyApplication.getInstance().currentActivity.hideProgressDialog();

                        // Same playback steps as the cached branch, now that the file exists at
                        // the cache path.
                        AudioRecordFunc.getInstance().copyWaveFile(tempAudio.getAbsolutePath(),AudioFileFunc.getWavFilePath());
                        FileInputStream fis = new FileInputStream(AudioFileFunc.getWavFilePath());
                        MediaUtil.getInstance().play(fis);
                        frameAnimatio.start();
                        MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                            @Override
                            public void onStop() {
                                frameAnimatio.stop();
                                frameAnimatio.selectDrawable(0);
                            }
                        });

                    }catch(Exception e){
                        // Handles failures as the cached branch does: log the error, then toast
                        // and request storage permission only when it is missing.
                        Log.e(TAG, "playAudio failed", e);
                        if (!RUtils.hasExternalStoragePermission(RxTool.getContext())) {
                            RxToast.showToast(RxTool.getContext().getString(R.string.open_permission_storage));
                            int ret = ContextCompat.checkSelfPermission(RxTool.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");

                            if (ret != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(MyApplication.getInstance().currentActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            }
                        }
                    }
                }
            });

        }
    }
}
