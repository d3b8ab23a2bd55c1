/*
 * Press-to-talk voice recording overlay. A caller forwards its button's touch events to
 * onPressToSpeakBtnTouch: a down event starts the AudioRecordFunc singleton, a move toggles the
 * cancel hint, and a release either discards the clip or stops it and reports it. mPttRecordTime
 * holds the start timestamp while recording; stopRecoding turns it into elapsed milliseconds, and
 * the touch code then turns that into seconds. A one-minute Timer stops a recording the finger
 * never releases, and the timer field also marks whether a recording is in progress. A wake lock
 * is held from start until stop or discard.
 */
package com.cytenor.bedrock.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.chat.audio.AudioRecordFunc;
import com.cytenor.bedrock.common.util.EaseCommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class EaseVoiceRecorderView extends RelativeLayout {
	protected Context context;
	protected LayoutInflater inflater;
	protected TextView recordingHint;
	protected ImageView ic_release_to_cancel;
	protected LinearLayout llt_ic_record;
	protected PowerManager.WakeLock wakeLock;
	protected ImageView micImage;
	protected Drawable[] micImages;
	TextView tv_talk_or_send;
	/**
	 * Holds epoch milliseconds while recording and elapsed milliseconds after stopRecoding. It
	 * becomes whole seconds only for clips of a second or more; for example, 4,700 ms becomes 4.
	 */
	public long mPttRecordTime;
	private ChatActivity activity;
	/**
	 * Set when a recording starts and cleared by release, by the timeout or by another action, so
	 * ACTION_UP can tell whether anything is running.
	 */
	private Timer timer;
	/**
	 * Drives the mic level image: msg.what indexes micImages, so it must be 0 to 6 or the array
	 * access throws.
	 */
	protected Handler micImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			micImage.setImageDrawable(micImages[msg.what]);
		}
	};
	/**
	 * Created on the constructing thread, so timeout work posted to it runs there rather than on
	 * the Timer's background thread.
	 */
	private Handler handler=new Handler();

	public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public EaseVoiceRecorderView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.ease_widget_voice_recorder, this);
		llt_ic_record = (LinearLayout) findViewById(R.id.llt_ic_record);
		ic_release_to_cancel = (ImageView) findViewById(R.id.ic_release_to_cancel);

		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		// Hands the level handler to the shared recorder so that it can update micImage.
		AudioRecordFunc.getInstance().setHandler(micImageHandler);
		micImages = new Drawable[] {  getResources().getDrawable(R.drawable.tm),  getResources().getDrawable(R.drawable.tn),
				 getResources().getDrawable(R.drawable.to),  getResources().getDrawable(R.drawable.tp),
				 getResources().getDrawable(R.drawable.tq),  getResources().getDrawable(R.drawable.tr),
				 getResources().getDrawable(R.drawable.ts) };
		// Keeps the screen dimly on while recording; startRecording acquires it and stopRecoding
		// or discardRecording releases it.
		wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
	}

	public boolean onPressToSpeakBtnTouch(final View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
		// The touched view must be a TextView, or this cast throws; its label switches between
		// push-to-talk, release-to-send and release-to-cancel.
		tv_talk_or_send = (TextView) v;
		Log.e("TAG", "onPressToSpeakBtnTouch: ---"+event.getAction());
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				try {
					// On success, startRecording has already shown this overlay and stored the
					// start time.
					boolean canRecording = startRecording(recorderCallback);
					if(canRecording){
						v.setPressed(true);
						llt_ic_record.setVisibility(VISIBLE);
						ic_release_to_cancel.setVisibility(GONE);
						tv_talk_or_send.setText(R.string.button_uptosend);
					}
					// stop the recording automatically after one minute
					if(canRecording){
					timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							// The TimerTask runs off the UI thread, so the stop is posted to
							// handler; it repeats the release path and clears timer, so a later
							// ACTION_UP returns early.
							handler.post(new Runnable() {
								@Override
								public void run() {
									tv_talk_or_send.setText(R.string.button_pushtotalk);
									v.setPressed(false);
									try {
										stopRecoding();
										// Clips under one second are refused with a toast.
										// Otherwise the length becomes seconds, and the callback
										// fires only while this overlay is visible.
										if(mPttRecordTime < 1000){
											Toast.makeText(MyApplication.getInstance(), R.string.voice_too_short, Toast.LENGTH_SHORT).show();
										}else{
											mPttRecordTime = mPttRecordTime/1000;
											if(recorderCallback != null && EaseVoiceRecorderView.this.getVisibility() == View.VISIBLE){
												recorderCallback.onVoiceRecordComplete();
											}
										}
										setVisibility(View.INVISIBLE);
										
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(context, R.string.send_failure_please, Toast.LENGTH_SHORT).show();
									}
									timer=null;
								}
							});
						}
					}, 1000*60);
					}
				} catch (Exception e) {
					// If starting throws, only the button is reset; the overlay keeps whatever
					// state startRecording left it in.
					v.setPressed(false);
					tv_talk_or_send.setText(R.string.button_pushtotalk);
                }
				// fall through to update the cancel hint

			case MotionEvent.ACTION_MOVE:
				// Visible only after a successful start; event y is relative to the button, so a
				// negative value means the finger is above its top edge.
				if (getVisibility() == VISIBLE) {
					if (event.getY() < 0) {
						showReleaseToCancelHint();
						tv_talk_or_send.setText(R.string.release_to_cancel);
					} else {
						showMoveUpToCancelHint();
					}
				}
				// Down and move events are always consumed, even when recording failed to start,
				// so the gesture keeps arriving here.
				return true;

			case MotionEvent.ACTION_UP:
				// No timer means no recording started or the timeout already stopped it, so the
				// release is consumed without touching the recorder.
				if(timer==null){
					return true;
				}
				timer.cancel();
				timer=null;
				tv_talk_or_send.setText(R.string.button_pushtotalk);
				v.setPressed(false);
				// Releasing above the button cancels; releasing on or below it sends.
				if (event.getY() < 0) {
					discardRecording();
				} else {
					try {
						stopRecoding();
						// Same one-second check and seconds conversion as the timeout path.
						if(mPttRecordTime < 1000){
							Toast.makeText(MyApplication.getInstance(), R.string.voice_too_short, Toast.LENGTH_SHORT).show();
						}else{
							mPttRecordTime = mPttRecordTime/1000;
							if(recorderCallback != null && EaseVoiceRecorderView.this.getVisibility() == View.VISIBLE){
								recorderCallback.onVoiceRecordComplete();
							}
						}
						setVisibility(View.INVISIBLE);

					}catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, R.string.send_failure_please, Toast.LENGTH_SHORT).show();
					}
				}

				return true;
			// ACTION_CANCEL or any other action aborts: the timer stops, the clip is discarded,
			// and false reports the event as unhandled.
			default:
				if(timer!=null){
					timer.cancel();
					timer=null;
				}
				discardRecording();
				v.setPressed(false);
				tv_talk_or_send.setText(R.string.button_pushtotalk);
				return false;
		}
	}
	public void setActivity(ChatActivity activity) {
		this.activity = activity;
	}
	/**
	 * Requires external storage. Any startRecordAndFile result other than 1000 is shown as a
	 * permission problem, and the recorder is stopped.
	 */
	public boolean startRecording(EaseVoiceRecorderCallback recorderCallback) {
		boolean isrecording = false;
		if (!EaseCommonUtils.isExitsSdcard()) {
			Toast.makeText(context, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
			return false;
		}
		try {
			int startRecordState = AudioRecordFunc.getInstance().startRecordAndFile();
			if(startRecordState != 1000) {
				Toast.makeText(context, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
				AudioRecordFunc.getInstance().stopRecordAndFile();
				return false;
			}else {
				wakeLock.acquire();
				// Start timestamp that stopRecoding later subtracts from.
				mPttRecordTime = System.currentTimeMillis();
				this.setVisibility(View.VISIBLE);
				recordingHint.setText(context.getString(R.string.move_up_to_cancel));
				recordingHint.setBackgroundColor(Color.TRANSPARENT);
				isrecording = true;
				return true;
			}
		} catch (Exception e) {
			// Undoes a partial start: releases the wake lock if held, stops the recorder and hides
			// the overlay.
			e.printStackTrace();
			if (wakeLock.isHeld())
				wakeLock.release();
			AudioRecordFunc.getInstance().stopRecordAndFile();
			this.setVisibility(View.INVISIBLE);
			Toast.makeText(context, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
			isrecording = false;
		}

		return isrecording;
	}

	public void showReleaseToCancelHint() {
		recordingHint.setText(context.getString(R.string.release_to_cancel));
		recordingHint.setBackgroundResource(R.drawable.ease_recording_text_hint_bg);
		ic_release_to_cancel.setVisibility(VISIBLE);
		llt_ic_record.setVisibility(GONE);
	}

	public void showMoveUpToCancelHint() {
		recordingHint.setText(context.getString(R.string.move_up_to_cancel));
		recordingHint.setBackgroundColor(Color.TRANSPARENT);
		ic_release_to_cancel.setVisibility(GONE);
		llt_ic_record.setVisibility(VISIBLE);
	}

	/**
	 * Stops without computing a duration or calling back; exceptions while stopping are ignored.
	 */
	public void discardRecording() {
		if (wakeLock.isHeld())
			wakeLock.release();
		try {
			AudioRecordFunc.getInstance().stopRecordAndFile();
			this.setVisibility(View.INVISIBLE);
		} catch (Exception e) {}
	}

	/**
	 * Must follow exactly one successful startRecording, because a second call would subtract a
	 * duration from the current time. It always returns 1.
	 */
	public int stopRecoding() {
		mPttRecordTime = System.currentTimeMillis() - mPttRecordTime;
		if (wakeLock.isHeld())
			wakeLock.release();
		AudioRecordFunc.getInstance().stopRecordAndFile();
		return 1;
	}

	/**
	 * Called after a clip of at least one second stops while the overlay is visible;
	 * mPttRecordTime then holds its length in seconds.
	 */
	public interface EaseVoiceRecorderCallback {
		void onVoiceRecordComplete();
	}

}
