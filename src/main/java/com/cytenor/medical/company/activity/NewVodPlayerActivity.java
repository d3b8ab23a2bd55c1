/*
 * Plays one video through SuperVideoPlayer by file ID, reports watch start and stop times through
 * GetVideoListPresenter, and pauses to open a test in WebActivity when playback reaches a test
 * paper's time. The test result (request code GO_TEST) decides whether playback resumes or the
 * screen closes. A second part shows likes and comments of the notice linked to the video:
 * GetVideoListPresenter delivers the records into newsUpdateInfo, NoticePostPresenter adds or
 * deletes posts, and each success callback edits newsUpdateInfo's lists and redraws through
 * setupData. setupView and the click handlers call the presenters, so setupPresenter has to run
 * before them.
 */
package com.cytenor.medical.company.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.listener.SendMsgListener;
import com.cytenor.bedrock.common.presenter.GetTempTokenPresenter;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.GetTempTokenView;
import com.cytenor.bedrock.common.widget.BottomSimpleChatInputDialog;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.bedrock.company.presenter.GetNoticeListPresenter;
import com.cytenor.bedrock.company.presenter.NoticePostPresenter;
import com.cytenor.bedrock.company.view.GetNoticeListView;
import com.cytenor.bedrock.project.adapter.ProjectPostAdapter;
import com.cytenor.bedrock.project.listener.PostActionInterface;
import com.cytenor.bedrock.project.presenter.BasePostPresenter;
import com.cytenor.bedrock.project.view.ProjectPostView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.TestPaperInfo;
import com.cytenor.medical.common.data.VideoLocalInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.liteav.net.GetVideoInfoListListener;
import com.cytenor.medical.company.liteav.net.TXPlayerAuthParam;
import com.cytenor.medical.company.liteav.util.DensityUtil;
import com.cytenor.medical.company.liteav.view.MediaController;
import com.cytenor.medical.company.liteav.view.SuperVideoPlayer;
import com.cytenor.medical.company.liteav.view.VodRspData;
import com.cytenor.medical.home.presenter.GetVideoListPresenter;
import com.cytenor.medical.home.view.GetVideoListView;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.vondear.rxtools.RxBarTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class NewVodPlayerActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,GetVideoListView, SuperVideoPlayer.GetTestPaperListener, GetTempTokenView, SendMsgListener, PostActionInterface, ProjectPostView, GetNoticeListView {
    public static final String TAG = "NewVodPlayerActivity";
    /**
     * Parsed with Integer.parseInt in playVideoWithFileId and passed to
     * TXPlayerAuthBuilder.setAppId.
     */
    public static final String TX_VIDEO_APP_ID = "0000000000";
    private GetTempTokenPresenter getTempTokenPresenter;
    private ImageView mPlayBtnView;
    private SuperVideoPlayer mSuperVideoPlayer;
    private LinearLayout mLyTop;
    private GetVideoInfoListListener mGetVideoInfoListListener;
    /**
     * Built once in getData and reused when the play button is tapped, so a replay uses the same
     * app ID and file ID.
     */
    private TXPlayerAuthParam mCurrentFileIDParam;
    private GetVideoListPresenter getVideoListPresenter;
    /**
     * Keys the test paper lookup, the notice lookup and every start and stop report; videoIdFrom,
     * not this value, is the file ID handed to the player.
     */
    private String videoId;
    private TextView titleTv;
    private TextView contentTv;
    private TextView videoTypeTv;
    private String titleFrom;
    private String videoContent = "";
    private String videoType = "";
    private String videoIdFrom;
    /**
     * Set true in onPlayFinish and cleared when playback starts again; back() and the test result
     * handling use it to choose between the current position and the full duration.
     */
    private boolean isVideoFinish = false;
    /**
     * Request code for the test WebActivity, matched in onActivityResult.
     */
    private static final int GO_TEST = 10;
    private TemplateTitle templateTitle;
    /**
     * Time at which the last test was launched; goTestPaper skips when called again with this same
     * time, and onPlayFinish resets it to 0 so a replay can trigger tests again.
     */
    private int tempTime = 0;
    private LinearLayout llt_bottom;
    /**
     * Set by goTestPaper and read by onPlayFinish straight after that call: true means the stop
     * report waits until the test result comes back.
     */
    private boolean isHaveTest = false;

    public BottomSimpleChatInputDialog bottomSimpleChatInputDialog;
    /**
     * Notice ID taken from the first video record; getNoticeInfo queries it.
     */
    public String newsUpdateId = "";
    /**
     * Stays null until getVideoListOnSuccess receives at least one record, which is why every
     * post-related click handler checks it first.
     */
    public NewsUpdateInfo newsUpdateInfo;

    @BindView(R.id.container_llt)
    LinearLayout containerLlt;
    @BindView(R.id.radio_post)
    RadioButton radioPost;
    @BindView(R.id.radio_good)
    RadioButton radioGood;
    @BindView(R.id.tv_thumb_content)
    TextView tvThumbContent;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.lv_posts)
    MyListView lvPosts;
    public ProjectPostAdapter postAdapter;
    public BasePostPresenter postPresenter;
    /**
     * setupData refills this same list in place from newsUpdateInfo.postInfos and then notifies
     * the adapter.
     */
    public List<ProjectPostInfo> postInfos = new ArrayList<>();
    /**
     * Post that a pending delete or reply concerns; the success callbacks read it to update the
     * matching local list.
     */
    public ProjectPostInfo targetPostInfo;
    /**
     * The success callbacks branch on this value to pick the local list to change, so it must be
     * set before the request is sent.
     */
    public int postClickType;   // 1 点赞,2评论

    @BindView(R.id.llt_post_bg)
    LinearLayout lltPostBg;

    @BindView(R.id.llt_edit_post)
    LinearLayout lltEditPost;
    private boolean isOnlineTraining;

    @BindView(R.id.llt_bottom)
    LinearLayout lltBottom;
    private ArrayList<TestPaperInfo> testPaperInfos;

    /**
     * Parent post ID sent with a new comment; an empty string makes it a top-level comment.
     */
    public String replyId = "";
    private GetNoticeListPresenter getNoticeListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_vod);
        //关闭滑动关闭behaviour
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // Defaults to false when the extra is missing, which selects the getVideoInfo lookup in
        // getVideoNoticeInfo.
        isOnlineTraining = intent.getBooleanExtra("isOnlineTraining",false);
        videoId = intent.getStringExtra(M_ConstantDataBase.FIELDNAME_VIDEO_ID);
        videoContent = intent.getStringExtra("Content");
        videoType = intent.getStringExtra(M_ConstantDataBase.FIELDNAME_VIDEO_TYPE);
        // "video_id" is the player file ID, separate from the FIELDNAME_VIDEO_ID extra read into
        // videoId above.
        videoIdFrom = intent.getStringExtra("video_id");
        titleFrom = intent.getStringExtra("video_name");

    }

    @Override
    protected void setupPresenter() {
        getTempTokenPresenter = new GetTempTokenPresenter(this);
        getVideoListPresenter = new GetVideoListPresenter(this);
        postPresenter = new NoticePostPresenter(this);
        getNoticeListPresenter = new GetNoticeListPresenter(this);
        // If the put fails, the request below is still sent with an empty condition.
        JSONObject condition = new JSONObject();
        try {
            condition.put(M_ConstantDataBase.FIELDNAME_VIDEO_ID, videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result arrives in getVideoTestPaperOnSuccess; until then goTestPaper finds no test
        // papers and never launches a test.
        getVideoListPresenter.getVideoTestPaperList(condition);

    }

    @Override
    protected void setupView() {
        // initView binds the views and already starts playback through getData, so the player is
        // loading before the permission request and the notice lookup.
        initView();
        checkPermission();
        //保持屏幕高亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 21) {
            RxBarTool.setStatusBarColor(this, R.color.light_black);//状态栏颜色
        }

        // The list adapter is created before getVideoNoticeInfo, so a later setupData call always
        // has an adapter to notify.
        postAdapter = new ProjectPostAdapter(this);
        postAdapter.setPostInfos(postInfos);
        lvPosts.setAdapter(postAdapter);
        getVideoNoticeInfo();
    }

    public void getVideoNoticeInfo()
    {
        // Online training looks the video up through getVideoList with an "Id" condition;
        // otherwise it uses getVideoInfo with the plain ID.
        if(isOnlineTraining){
            JSONObject condition = new JSONObject();
            try {
                condition.put("Id", videoId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            getVideoListPresenter.getVideoList(condition);
        }else{
            getVideoListPresenter.getVideoInfo(videoId);
        }
    }

    /**
     * Left empty; the status bar colour is set in setupView instead.
     */
    @Override
    public void setStatusBar() {
    }

    @Override
    protected void setupClick() {
        // The title bar's back arrow goes through the same back() as the hardware back key, so
        // both show the confirm dialog while the video is unfinished.
        templateTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                back(view);
            }
        });

        radioPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(newsUpdateInfo!=null) {
                    // Clearing replyId and targetPostInfo makes the next comment top-level and
                    // keeps createPostSuccess from copying a parent author onto it.
                    postClickType = 2;
                    replyId = "";
                    targetPostInfo = null;
                    showInputPostView(getString(R.string.edit_post));
                }
            }
        });

        radioGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(newsUpdateInfo!=null) {
                    postClickType = 1;
                    replyId = "";

                    // Tapping like toggles it: when already liked, the like post whose ID equals
                    // likeId becomes targetPostInfo so deleteProjectPostSuccess can remove it from
                    // likeInfos; otherwise a new like is created.
                    if (newsUpdateInfo.hasLiked()) {
                        for (ProjectPostInfo projectPostInfo : newsUpdateInfo.likeInfos) {
                            if (newsUpdateInfo.likeId.equals(projectPostInfo.getId())) {
                                targetPostInfo = projectPostInfo;
                                break;
                            }
                        }

                        deletePost(newsUpdateInfo.likeId);
                    }else
                    {
                        addGoodPost();
                    }
                }
            }
        });

        lvPosts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (newsUpdateInfo != null) {

                    // position indexes newsUpdateInfo.postInfos directly, which works because
                    // setupData copies that list into the adapter's list in the same order.
                    targetPostInfo = newsUpdateInfo.postInfos.get(position);
                    postClickType = 2;
                    // Tapping one's own comment asks to delete it; tapping someone else's opens a
                    // reply prefilled with their name.
                    if (targetPostInfo.getAuthorUserId().equals(GlobalData.getInstace().user.getId())) {
                        AlertDialog ad = new AlertDialog.Builder(NewVodPlayerActivity.this)
                                .setTitle(R.string.warm_tips)
                                .setMessage(R.string.confirm_delete)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deletePost(targetPostInfo.getId());
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create();
                        ad.show();

                    } else {
                        replyId = targetPostInfo.getId();
                        showInputPostView(getString(R.string.edit_reply) + targetPostInfo.getAuthorUserName() + "：");
                    }
                }
            }
        });
    }

    @Override
    protected void setupData() {

        // setupData is also called from network callbacks, which may arrive after the activity is
        // destroyed, so views are not touched then.
        if (isDestroyed()) {
            return;
        }

        if(isOnlineTraining){
            templateTitle.setTitleText("线上培训");
            // Online training hides containerLlt and shows a fixed title.
            containerLlt.setVisibility(View.GONE);
        }

        if (newsUpdateInfo != null) {
            postInfos.clear();
            postInfos.addAll(newsUpdateInfo.postInfos);
            // The divider above the comment list is shown only when there is at least one comment.
            if (postInfos.size() > 0) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
            postAdapter.notifyDataSetChanged();
            setupRadioButton();

        }
    }

    private void checkPermission() {
        // Runtime permissions exist only from API 23; below that nothing is requested. Camera and
        // storage are requested together in one call, and only the ones not yet granted.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permission = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permission.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permission.toArray(new String[0]),
                        100);
            }
        }
    }


    private void initView() {
        templateTitle = findViewById(R.id.m_academic_tt);
        llt_bottom = findViewById(R.id.llt_bottom);
        titleTv = findViewById(R.id.item_title);
        contentTv = findViewById(R.id.item_desc);
        videoTypeTv = findViewById(R.id.item_type);
        mSuperVideoPlayer = (SuperVideoPlayer) findViewById(R.id.video_player_item_1);
        // The play callback and test listener are attached before getData starts playback, so the
        // first player events already reach this activity.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        mSuperVideoPlayer.setTestPaperListener(this);
        mPlayBtnView = (ImageView) findViewById(R.id.play_btn);
        mPlayBtnView.setOnClickListener(this);

        titleTv.setText(titleFrom);
        contentTv.setText(videoContent);
        videoTypeTv.setText(videoType);
        getData();

    }

    private void getData() {
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        // The controller stays visible instead of hiding itself.
        mSuperVideoPlayer.setAutoHideController(false);
        mCurrentFileIDParam = new TXPlayerAuthParam();
        mCurrentFileIDParam.appId = TX_VIDEO_APP_ID;
        // With no file ID nothing loads, and the play button has just been hidden, so the player
        // stays empty.
        if(!TextUtils.isEmpty(videoIdFrom)) {
            mCurrentFileIDParam.fileId = videoIdFrom;
            mSuperVideoPlayer.updateUI(titleFrom);
            playVideoWithFileId(mCurrentFileIDParam);
        }
    }


    private void playVideoWithFileId(TXPlayerAuthParam fileIdParam){
        TXPlayerAuthBuilder authBuilder = new TXPlayerAuthBuilder();
        try {
            // An empty appId skips setAppId; a value that fails Integer.parseInt makes the catch
            // below end the method before playFileID and before any start report.
            if (!TextUtils.isEmpty(fileIdParam.appId)) {
                authBuilder.setAppId(Integer.parseInt(fileIdParam.appId));
            }
            String strFileId = fileIdParam.fileId;
            authBuilder.setFileId(strFileId);
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.playFileID(authBuilder);
                // The start report and loadVideo run on the UI thread after playFileID has handed
                // the auth data to the player.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getVideoListPresenter.startVideoPlay(videoId);
                        mSuperVideoPlayer.loadVideo();
                    }

                });
            }
        } catch (NumberFormatException e) {
            return;
        }

    }

    /**
     * Plays from a direct URL instead of a file ID; unlike playVideoWithFileId it sends no start
     * report.
     */
    private void playVideoWithUrl(final String url){
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.setPlayUrl(url);
            runOnUiThread(new Runnable() {
                public void run() {
                   mSuperVideoPlayer.loadVideo();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the player here keeps the video from playing on behind another screen, such as
        // the test WebActivity.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The back key is always consumed and routed to back(), so the activity never closes
        // through the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ret = true;
            back(null);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    //toolbar 返回事件
    @Override
    public void back(View view) {
        // An unfinished video is paused and the confirm dialog decides; a finished one closes with
        // RESULT_OK and no further stop report, since onPlayFinish or the test result has already
        // sent it.
        if(!isVideoFinish) {
            // 暂停
            mSuperVideoPlayer.pausePlay(true);
            showConfirmDialog();
        }else{
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Called when a test is failed: reports the full duration if the video had ended, otherwise
     * the current position, then closes.
     */
    public void noPassBack(){
        if(isVideoFinish){
            getVideoListPresenter.stopVideoPlay(videoId, mSuperVideoPlayer.getDurtionTime());
        }else{
            getVideoListPresenter.stopVideoPlay(videoId, mSuperVideoPlayer.getCurrentPlayTime());
        }
        finish();
    }

    /**
     * Cancel resumes playback; confirm reports the current position and closes. Dismissing by
     * touching outside or pressing back calls neither listener, so the video stays paused.
     */
    public void showConfirmDialog(){
        android.support.v7.app.AlertDialog dlg = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.warm_tips))
                .setMessage(R.string.test_no_pass_tips)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mSuperVideoPlayer != null) {
                            mSuperVideoPlayer.goOnPlay();
                        }
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getVideoListPresenter.stopVideoPlay(videoId, mSuperVideoPlayer.getCurrentPlayTime());
                        finish();
                    }
                }).create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_btn:
                // The play button replays the same file ID param built in getData.
                if (mCurrentFileIDParam != null) {
                    playVideoWithFileId(mCurrentFileIDParam);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = "";
        // The "result" extra is read for every request code; without it result stays empty.
        if (data != null && data.hasExtra("result")) {
             result = RUtils.filerEmpty(data.getExtras().getString("result"));
        }
        // Request code 200 writes the result into the editText view, and 100 sets it as a new play
        // URL without loading it.
        if (requestCode == 200) {
            EditText ed = (EditText) findViewById(R.id.editText);
            ed.setText(result);
        } else if (requestCode == 100) {
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.updateUI("新播放的视频");
                mSuperVideoPlayer.setPlayUrl(result);
            }
        }

        // The test outcome is acted on only with RESULT_OK; any other result code leaves the
        // player as it is, paused by goTestWebView.
        if (resultCode == RESULT_OK) {
            boolean isPass = false;
            switch (requestCode) {
                case GO_TEST:
                    if(data!=null) {
                        isPass = data.getBooleanExtra("isPass", false);
                    }
                    // A pass resumes a paused, unfinished video, or, if the video had already
                    // ended, sends the stop report that onPlayFinish held back; a fail leaves
                    // through noPassBack.
                    if(isPass){
                        if(!mSuperVideoPlayer.isPlaying() && !isVideoFinish){
                            mSuperVideoPlayer.goOnPlay();
                        }else if(isVideoFinish){
                            getVideoListPresenter.stopVideoPlay(videoId, mSuperVideoPlayer.getDurtionTime());
                        }
                    }else{
                        noPassBack();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the activity itself is torn down.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
        }
    }

    //全屏播放时，监听设备方向，旋转屏幕
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer != null) {
            // Landscape sets the fullscreen flag and stretches the player to the screen's pixel
            // size; portrait clears the fullscreen bits and gives it the full width and a height
            // of 200 dp converted by DensityUtil.dip2px.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 当前为横屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().invalidate();
                float width =  DensityUtil.getWidthInPx(this);
                float height = DensityUtil.getHeightInPx(this);
                mSuperVideoPlayer.getLayoutParams().height = (int) height;
                mSuperVideoPlayer.getLayoutParams().width = (int) width;
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 当前为竖屏
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // Clearing with AND NOT removes only FLAG_FULLSCREEN, so FLAG_KEEP_SCREEN_ON added
                // in setupView stays set.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                float width = DensityUtil.getWidthInPx(this);
                float height = DensityUtil.dip2px(this, 200.f);
                mSuperVideoPlayer.getLayoutParams().height = (int) height;
                mSuperVideoPlayer.getLayoutParams().width = (int) width;
            }
        }
    }

    /**
     * 横屏时重置为竖屏
     */
    private void resetPageToPortrait() {
        // Acts only when landscape was requested, so calling it in portrait changes nothing.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @Override
    public void onRefresh() {

    }

    // 回看视频播放回调接口
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback =  new SuperVideoPlayer.VideoPlayCallbackImpl() {
        //关闭按钮的回调
        @Override
        public void onCloseVideo() {
            // Closing releases the player and hides both it and the play button; afterwards the
            // page goes back to portrait.
            mSuperVideoPlayer.onDestroy();
            mPlayBtnView.setVisibility(View.GONE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        //播放器全屏变化的回调,切换全屏显示
        @Override
        public void onSwitchPageType() {
            // Toggles on the requested orientation, not the current one; landscape also hides the
            // title bar and bottom bar so the player can fill the screen.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                //设置横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                templateTitle.setVisibility(View.GONE);
                llt_bottom.setVisibility(View.GONE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
                mSuperVideoPlayer.showOrhideBackBtn(true);

            }
            else{
                //设置竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                templateTitle.setVisibility(View.VISIBLE);
                llt_bottom.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                mSuperVideoPlayer.showOrhideBackBtn(false);
            }
        }

        //播放回调,开始播放
        @Override
        public void onStartPlayVideoInfo(){
            // The first start report comes from playVideoWithFileId; this sends another only when
            // a finished video starts again, so each watch-through gets one start report.
            if(isVideoFinish) {
                isVideoFinish = false;
                getVideoListPresenter.startVideoPlay(videoId);
            }
        }

        //播放回调,结束播放
        @Override
        public void onPlayFinish() {
            // The end of the video counts as a test time: goTestPaper is checked with the full
            // duration, and if no test matches, the stop report is sent right away with that
            // duration.
            isVideoFinish = true;
            goTestPaper(mSuperVideoPlayer.getDurtionTime());
            if(!isHaveTest){
                getVideoListPresenter.stopVideoPlay(videoId, mSuperVideoPlayer.getDurtionTime());
            }
            mPlayBtnView.setVisibility(View.GONE);
            // Resetting tempTime lets a replay trigger the same test times again.
            tempTime = 0;

        }

        //返回按钮点击事件回调
        @Override
        public void onBack() {
            //返回按钮的点击，这里对应的是全屏时的事件
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                // In landscape, back returns to portrait with the title and bottom bars restored;
                // in portrait it closes at once, without the confirm dialog or a stop report.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                templateTitle.setVisibility(View.VISIBLE);
                llt_bottom.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                mSuperVideoPlayer.showOrhideBackBtn(false);
            } else{
                finish();
            }
        }

        @Override
        public void onLoadVideoInfo(VodRspData vodRspData) {

        }

    };

    @Override
    public void getVideoListOnSuccess(ArrayList<VideoLocalInfo> videoLocalInfos) {
        // An empty list leaves newsUpdateInfo null, so the like and comment controls do nothing.
        if(videoLocalInfos.size()>0){
            newsUpdateId = videoLocalInfos.get(0).getNoticeId();
            newsUpdateInfo = new NewsUpdateInfo();
            newsUpdateInfo.setId(newsUpdateId);
            newsUpdateInfo.setPostList(videoLocalInfos.get(0).getPostList());


            if(newsUpdateInfo.getPostList()!=null) {
                // Rows are sorted by operation type: 1 likes, 2 comments, 4 reads (also marking
                // the notice read when the reader is the current user), 7 sign-ins; other types
                // are dropped.
                for (ProjectPostInfo projectPostInfo : newsUpdateInfo.getPostList().getRows()) {
                    if (projectPostInfo.getOperationType() == 1) {
                        newsUpdateInfo.likeInfos.add(projectPostInfo);
                    } else if (projectPostInfo.getOperationType() == 2) {
                        newsUpdateInfo.postInfos.add(projectPostInfo);
                    } else if (projectPostInfo.getOperationType() == 4) {
                        newsUpdateInfo.ReadUserList.add(projectPostInfo);
                        if (projectPostInfo.getAuthorUserId().equals(GlobalData.getInstace().getUserId())) {
                            newsUpdateInfo.setIsRead(1);
                        }
                    } else if (projectPostInfo.getOperationType() == 7) {
                        newsUpdateInfo.signInfos.add(projectPostInfo);
                    }
                    if (newsUpdateInfo.getSignStateList() != null) {
                        newsUpdateInfo.signUserList.addAll(newsUpdateInfo.getSignStateList().getRows());
                    }
                }
            }
            // Redraws the comment list and like state from the lists just filled.
            setupData();
        }
    }

    @Override
    public void getVideoTestPaperOnSuccess(ArrayList<TestPaperInfo> testPaperInfos) {
        // Stored for goTestPaper; test times are matched against this list only once it has
        // arrived.
        this.testPaperInfos = testPaperInfos;
    }



    @Override
    public void startVideoPlayOnSuccess() {

    }


    @Override
    public void stopVideoPlayOnSuccess() {
        // Marks the result OK so the opening screen sees a successful stop report even if the user
        // leaves through finish() elsewhere.
        setResult(RESULT_OK);
    }

    /**
     * Also called by the player through GetTestPaperListener. Example with test times 60 and 300
     * and tempTime 0: time 300 skips 60, matches 300, requests a token and sets tempTime to 300; a
     * second call with 300 breaks on the first row, so the test does not open twice.
     */
    @Override
    public void goTestPaper(int time) {
        isHaveTest = false;
        if(testPaperInfos!=null&&testPaperInfos.size()>0){
            for (TestPaperInfo test : testPaperInfos){
                if(tempTime!=time){
                    if(time==test.getVideoTestTime()){
                        isHaveTest = true;
                        getTempToken(test.getTestPaperId());
                        tempTime = time;
                        break;
                    }
                }else{
                    break;
                }
            }

        }
    }

    private void goTestWebView(String tempToken){
        Intent intent = new Intent(this, WebActivity.class);
        // The temp token and a fixed product code are appended as query parameters to
        // Constant.TestPaper, e.g. token "abc" gives "?tempToken=abc&productCode=1001".
        Uri uri=Uri.parse(Constant.TestPaper + "?tempToken=" + tempToken+"&productCode="+1001);
        intent.setData(uri);
        intent.putExtra("isVideo", true);
        intent.putExtra("TitleText","");
        // The test is started for result with GO_TEST, and the video is paused only if it is still
        // playing.
        startActivityForResult(intent, GO_TEST);
        if(mSuperVideoPlayer!=null){
            if(mSuperVideoPlayer.isPlaying())
            mSuperVideoPlayer.pausePlay(true);
        }
    }

    public void getTempToken(String testPaperId){
        JSONObject jsonObject = new JSONObject();
        try {
            // If the put fails the request is still sent; a successful reply arrives in
            // onGetTempTokenSuccess, which opens the test page.
            jsonObject.put("TestPaperId",testPaperId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        getTempTokenPresenter.GetTempToken(jsonObject);
    }

    @Override
    public void onGetTempTokenSuccess(String tempToken) {
        goTestWebView(tempToken);
    }

    public void setupRadioButton() {

        // The like button's icon shows whether the current user has liked, and the summary text
        // under it is refreshed from the same data.
        if (newsUpdateInfo.hasLiked()) {
            radioGood.setButtonDrawable(R.mipmap.good_press);
        } else {
            radioGood.setButtonDrawable(R.mipmap.good_normal);
        }

        updateGoodPostList();
    }

    public void updateGoodPostList() {
        newsUpdateInfo.updateGoodPostList(tvThumbContent);
    }

    public void showInputPostView(final String content) {
        //显示评论输入窗口
        bottomSimpleChatInputDialog = new BottomSimpleChatInputDialog(NewVodPlayerActivity.this, R.style.BottomExpressionDilaog).setSendMsgListener(NewVodPlayerActivity.this);
        bottomSimpleChatInputDialog.showPopupWindow(null);

        // The input text is set 201 ms later on the global handler, after showPopupWindow has been
        // called.
        MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomSimpleChatInputDialog.showInputPostView(content);
            }
        }, 201);
    }

    @Override
    public void sendMsgListener(String content) {
        // The dialog is dismissed before the comment request, which uses the replyId chosen when
        // the dialog was opened.
        bottomSimpleChatInputDialog.dismiss();
        addCommentPost(content);
    }

    public void addGoodPost() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A like carries only its operation type; the notice ID is added in addPost.
            jsonObject.put("OperationType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addPost(jsonObject);
    }



    public void addCommentPost(String content) {
        JSONObject jsonObject = new JSONObject();
        JSONObject contentJson = new JSONObject();
        try {
            jsonObject.put("OperationType", 2);
            // Example: a reply "hi" to a post sends ParentPostId set to that post's ID and Brief
            // "@@{\"Content\":\"hi\"}"; a top-level comment sends an empty ParentPostId.
            jsonObject.put("ParentPostId", replyId);
            contentJson.put("Content", content);
            jsonObject.put("Brief", "@@" + contentJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addPost(jsonObject);
    }

    @Override
    public void addPost(JSONObject jsonObject) {
        // Requires newsUpdateInfo, which the click handlers ensure by checking it for null before
        // any add.
        postPresenter.addPost(newsUpdateInfo.getId(), jsonObject);
    }

    @Override
    public void deletePost(String Id) {
        postPresenter.deletePost(Id);
    }

    @Override
    public void deleteProjectPostSuccess() {

        // Removes targetPostInfo from the list that postClickType names; for sign-ins the matching
        // user is also marked unsigned, stopping at the first match.
        if (postClickType == 2) {
            newsUpdateInfo.postInfos.remove(targetPostInfo);
        } else if (postClickType == 1) {
            newsUpdateInfo.likeInfos.remove(targetPostInfo);
        } else if (postClickType == 7) {
            newsUpdateInfo.signInfos.remove(targetPostInfo);
            for (ProjectSignUserInfo projectSignUserInfo : newsUpdateInfo.signUserList) {
                if (targetPostInfo.getAuthorUserId().equals(projectSignUserInfo.getUserId())) {
                    projectSignUserInfo.setHasSign(0);
                    break;
                }
            }
        }

        setupData();
    }

    @Override
    public void createPostSuccess(ProjectPostInfo projectPostInfo) {
        // Comments, likes and sign-ins each go into their own list, mirroring the sorting in
        // getVideoListOnSuccess.
        if (postClickType == 2) {
            // When the comment is a reply to targetPostInfo, the new comment shows that post's
            // author as its parent.
            if (targetPostInfo != null && !TextUtils.isEmpty(replyId)) {
                projectPostInfo.setParentAuthorUserFaceImage(targetPostInfo.getAuthorUserFaceImage());
                projectPostInfo.setParentAuthorUserName(targetPostInfo.getAuthorUserName());
                projectPostInfo.setParentAuthorUserId(targetPostInfo.getAuthorUserId());
            }
            newsUpdateInfo.postInfos.add(projectPostInfo);
        } else if (postClickType == 1) {
            newsUpdateInfo.likeInfos.add(projectPostInfo);
        } else if (postClickType == 7) {
            newsUpdateInfo.signInfos.add(projectPostInfo);
            // The sign-in date and create date of the first matching user both take the new post's
            // create date.
            for (ProjectSignUserInfo projectSignUserInfo : newsUpdateInfo.signUserList) {
                if (projectPostInfo.getAuthorUserId().equals(projectSignUserInfo.getUserId())) {
                    projectSignUserInfo.setHasSign(1);
                    projectSignUserInfo.setCreateDate(projectPostInfo.getCreateDate());
                    projectSignUserInfo.setSignDate(projectPostInfo.getCreateDate());
                    break;
                }
            }
        }

        // setupData rebuilds the adapter's list and the like state from the updated lists.
        setupData();
    }

    @Override
    public void getNoticeListOnSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos) {

    }

    /**
     * Builds a query for the single notice newsUpdateId with posts, files and permission data
     * included; the reply arrives in getNoticeListOnSuccess.
     */
    public void getNoticeInfo() {
        JSONObject condition = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(newsUpdateId);
            condition.put("Ids", jsonArray);
            JSONObject _filer = new JSONObject();
            _filer.put("showPosts", 1);
            _filer.put("showFiles", 1);
            _filer.put("showPermission", 1);
            condition.put("_filter", _filer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getCompanyMemoInfo(condition);
    }

    /**
     * Forwards the condition unchanged to GetNoticeListPresenter.
     */
    public void getCompanyMemoInfo(JSONObject condition) {
        getNoticeListPresenter.getNoticeList(condition);
    }

}
