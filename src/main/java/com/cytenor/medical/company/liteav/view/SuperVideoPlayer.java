package com.cytenor.medical.company.liteav.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.rtmp.TXPlayerAuthBuilder;

/**
 * The video player view. Drawing video is the player library's (a renderer, plain here): this
 * view keeps what is to be played and whether it plays, and tells its callback when playing
 * starts; it reports no play time.
 */
public class SuperVideoPlayer extends RelativeLayout {

    private VideoPlayCallbackImpl mVideoPlayCallback;
    private GetTestPaperListener mTestPaperListener;
    private TXPlayerAuthBuilder mAuthBuilder;
    private String mPlayUrl;
    private String mTitle;
    private boolean mPlaying;
    private boolean mAutoHideController = true;
    private boolean mShowBackBtn;
    private MediaController.PageType mPageType = MediaController.PageType.SHRINK;

    public SuperVideoPlayer(Context context) {
        super(context);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    public void setTestPaperListener(GetTestPaperListener testPaperListener) {
        mTestPaperListener = testPaperListener;
    }

    public void setAutoHideController(boolean autoHideController) {
        mAutoHideController = autoHideController;
    }

    public void updateUI(String title) {
        mTitle = title;
    }

    /**
     * The file of a cloud video to play; loadVideo starts it.
     */
    public void playFileID(TXPlayerAuthBuilder authBuilder) {
        mAuthBuilder = authBuilder;
        mPlayUrl = null;
    }

    /**
     * The address of a video to play; loadVideo starts it.
     */
    public void setPlayUrl(String url) {
        mPlayUrl = url;
        mAuthBuilder = null;
    }

    public void loadVideo() {
        if (mAuthBuilder == null && mPlayUrl == null) {
            return;
        }
        mPlaying = true;
        if (mVideoPlayCallback != null) {
            mVideoPlayCallback.onStartPlayVideoInfo();
        }
    }

    public void goOnPlay() {
        mPlaying = true;
    }

    public void pausePlay(boolean isShowController) {
        mPlaying = false;
    }

    public void onPause() {
        mPlaying = false;
    }

    public void onDestroy() {
        mPlaying = false;
        mAuthBuilder = null;
        mPlayUrl = null;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Seconds played; no video is drawn here, so none have passed.
     */
    public int getCurrentPlayTime() {
        return 0;
    }

    /**
     * Length of the video in seconds; unknown here, so 0.
     */
    public int getDurtionTime() {
        return 0;
    }

    public void setPageType(MediaController.PageType pageType) {
        mPageType = pageType;
    }

    public void showOrhideBackBtn(boolean isShow) {
        mShowBackBtn = isShow;
    }

    /**
     * What the player tells the screen: close, full-screen switch, start, end, back and the
     * loaded video's info.
     */
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onStartPlayVideoInfo();

        void onPlayFinish();

        void onBack();

        void onLoadVideoInfo(VodRspData vodRspData);
    }

    /**
     * Asked at a play time (seconds) whether a test paper belongs there.
     */
    public interface GetTestPaperListener {
        void goTestPaper(int time);
    }
}
