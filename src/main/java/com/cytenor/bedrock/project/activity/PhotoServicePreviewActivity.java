/*
 * Full-screen pager that previews a list of project files, with page-by-page rotation, deletion,
 * saving to the gallery, sharing and copying into a project. The intent supplies the whole file
 * list and a raw list index. Only image and video entries count as pages, so several methods walk
 * mPhotoList to translate between a page index and a list index. CurrentPosition is the page index
 * shared by those methods; onPageScrolled refreshes it. Remote files are fetched with EasyHttp, or
 * through the storage presenter and RTUploadManagerService, and then handed on as local paths.
 * needRefresh turns finish into a RESULT_OK result.
 */
package com.cytenor.bedrock.project.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.PhotoBaseActivity;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFViewPager;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;
import cn.finalteam.toolsfinal.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.loader.StorageUtils;
import com.cytenor.bedrock.common.presenter.GetQRCodePresenter;
import com.cytenor.bedrock.common.service.project.RTUploadManagerService;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.activity.NewShareWhereActivity;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.adapter.PhotoServicePreviewAdapter;
import com.cytenor.bedrock.project.adapter.PhotoServicePreviewAdapter.PreviewViewHolder;
import com.cytenor.bedrock.project.presenter.StoragePresenter;
import com.cytenor.bedrock.project.view.StorageView;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.CosXmlResultListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoServicePreviewActivity extends PhotoBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, StorageView {

    /**
     * Intent extra key for the serialized ArrayList of ProjectFileInfo that setupIntent reads into
     * mPhotoList.
     */
    final static String PHOTO_LIST = "photo_list";
    /**
     * Intent extra key for the starting index into the full list, not into the pages; onCreate
     * converts it.
     */
    final static String CURREMT_POSITION = "current_position";
    /**
     * Intent extra key for the no_edit flag, which defaults to false.
     */
    private static final String NO_EDIT = "no_edit";
    /**
     * Page index within the media-only sequence, not an index into mPhotoList; every
     * onPageScrolled call overwrites it, and delete and onMore read it.
     */
    public int CurrentPosition;
    /**
     * Raw index into mPhotoList from the intent, defaulting to 0, used once in onCreate to choose
     * the first page.
     */
    private int position;
    private RelativeLayout mTitleBar;
    private GFViewPager mVpPager;
    private ImageView mIvBack,mIv_clear,btn_more;

    private TextView mTvTitle, mTvIndicator;
    private ArrayList<ProjectFileInfo> mPhotoList;
    private PhotoServicePreviewAdapter mPhotoServicePreviewAdapter;
    private ThemeConfig mThemeConfig;
    private ImageView mClockImage;        //顺时针旋转
    private ImageView mAnticlockwiseImage;     //逆时针旋转
    private ImageView mShareWxImage,mPreviewHeadImage,mPreviewCallImage;     //分享微信
    public MediaController mpc;
    private boolean firstVideoIn = true;     //第一次传值过来的时候，是否自动播放第一个视频
    private UserInfo userInfo;
    /**
     * Holder captured by downLoadFile so that onPrepareDownload can later refresh the same page's
     * image.
     */
    private PreviewViewHolder previewViewHolder;
    private String CreatePersonId,projectId,phoneNumber = "";
    private boolean no_edit ;  //不显示左上角按钮(返回按钮和清除按钮),当图片可以翻转,显示下方工具按钮的时候值为true
    private int intPositionWhenPause = -1;    //截取下在ViewPager解散的时候当前播放到什么时刻

    /**
     * Passed to the adapter in onCreate as its thumbnail width.
     */
    private int thumbnail_width = 200;

    /**
     * Set in onDestroy; isDestroyed reads it only below API 17, where the platform method is
     * unavailable.
     */
    private boolean mIsDestoryed;

    /**
     * Spinner dialog shared by showProgressDialog and hideProgressDialog; it is recreated whenever
     * it is not showing.
     */
    private ProgressDialog pg;
    /**
     * The WeChat share button is shown only when this is non-empty, both in onCreate and when an
     * image page is reached.
     */
    private String sourceId = "";
    private int sourceType;

    /**
     * Decides whether showMean adds the QR recognition item; onMore resets it to false, and decode
     * sets it from the decode result.
     */
    private boolean isHaveQrCode = false;//是否含有二维码

    private StoragePresenter storagePresenter;
    private IWXAPI wxapi;
    private GetUserInfoPresenter getUserInfoPresenter;
    private GetQRCodePresenter qrCodePresenter;
    /**
     * Entry chosen by onMore; it is kept here so that the asynchronous permission callback knows
     * which picture to save.
     */
    private ProjectFileInfo photoInfo;
    private int userInfoType = 1;
    /**
     * When true, onPageScrolled shows the current file's name in the title bar.
     */
    private boolean from_project_file;  //只从项目文件里面传递过来才有描述图片名称

    private final int REQUEST_CODE_PREVIEW = 1005;

    /**
     * Request code for ProjectPickerActivity; onActivityResult matches it to continue a pending
     * upload.
     */
    public static final int FOR_PROJECT_PICKER = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //android 6.0+需要读写SD卡权限
        boolean hasPermission = RUtils.hasExternalStoragePermission(this);
        // The permission request is asynchronous, so the setup below continues whatever the user
        // answers; the toast only warns that storage access is missing.
        if (!hasPermission) {
            RxToast.showToast(getString(R.string.open_permission_storage));
            int hasStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                //进行权限请求
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        // Without a GalleryFinal theme the views cannot be styled, so the screen reports failure
        // and stops before inflating any layout.
        mThemeConfig = GalleryFinal.getGalleryTheme();
        if (mThemeConfig == null) {
            resultFailureDelayed(getString(R.string.please_reopen_gf), true);
            return;
        } else {
            setContentView(R.layout.activity_photo_preview);
            // Order matters: setupIntent fills mPhotoList and the flags, findViews must run before
            // setListener and setTheme dereference the views, and the adapter needs the list.
            setupIntent();
            findViews();
            setListener();
            setTheme();
            mpc = new MediaController(this);
            mPhotoServicePreviewAdapter = new PhotoServicePreviewAdapter(this, mPhotoList);
            mPhotoServicePreviewAdapter.setThumbnail_width(thumbnail_width);
            mVpPager.setAdapter(mPhotoServicePreviewAdapter);
            // In no_edit mode the back, clear and title views are hidden, and the rotate buttons
            // are shown instead.
            if (no_edit) {   //不可编辑
                mIvBack.setVisibility(View.GONE);
                mIv_clear.setVisibility(View.GONE);
                mClockImage.setVisibility(View.VISIBLE);
                mAnticlockwiseImage.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.GONE);
            }
            // Converts the raw list index to a page index by counting media entries before it.
            // Example: for [doc, img, video, img] and position 3, the entries at 1 and 2 are
            // counted, so page 2 opens. If position names a non-media entry, the loop never breaks
            // and rightPosition ends as the total media count.
            if (position >= 0) {
                int rightPosition = 0;
                for (int i = 0; i < mPhotoList.size(); i++) {
                    if (RUtils.isImage(mPhotoList.get(i).getFileExt()) || RUtils.isVideo(mPhotoList.get(i).getFileExt()))//只统计图片和视频
                    {
                        if (position == i) {//更新新位置
                            break;
                        } else {//统计多少张图片和视频
                            rightPosition++;
                        }
                    }
                }
                mVpPager.setCurrentItem(rightPosition);
            }
        }
        if(!RUtils.isEmpty(sourceId)){
            mShareWxImage.setVisibility(View.VISIBLE);
        }
        // When the share button is hidden, the clockwise button is pinned to the parent's right
        // edge so it takes that slot.
        if(mShareWxImage.getVisibility() == View.GONE){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mClockImage.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mClockImage.setLayoutParams(params);
        }
    }

    /**
     * Reads every launch extra. position defaults to 0 and both flags default to false. The
     * presenter is created here, so it exists before any download request.
     */
    private void setupIntent() {
        Intent intent = getIntent();
        mPhotoList = (ArrayList<ProjectFileInfo>) intent.getSerializableExtra(PHOTO_LIST);
        position = intent.getIntExtra(CURREMT_POSITION, 0);
        no_edit = intent.getBooleanExtra(NO_EDIT,false);
        projectId = intent.getStringExtra("ProjectId");
        CreatePersonId = intent.getStringExtra("CreatePersonId");
        from_project_file = intent.getBooleanExtra("from_project_file",false);
        storagePresenter = new StoragePresenter(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void findViews() {
        mTitleBar = (RelativeLayout) findViewById(R.id.titlebar);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIv_clear = (ImageView) findViewById(R.id.iv_clear);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvIndicator = (TextView) findViewById(R.id.tv_indicator);

        mClockImage = (ImageView) findViewById(R.id.image_clockwise);
        mAnticlockwiseImage = (ImageView) findViewById(R.id.image_anticlockwise);
        mShareWxImage = (ImageView) findViewById(R.id.image_share_wx);

        btn_more = (ImageView) findViewById(R.id.btn_more);
        mVpPager = (GFViewPager) findViewById(R.id.vp_pager);

        mPreviewHeadImage = (ImageView) findViewById(R.id.preview_head_image);
        mPreviewCallImage = (ImageView) findViewById(R.id.preview_call_image);
    }

    /**
     * Shows the head image only when userInfo is set. The call button appears only when a phone
     * number was found and the user's TXUserId differs from the logged-in user's. GetPhoneNumber
     * runs first so that phoneNumber is current before the check.
     */
    private void setupUserInfo() {
        if (userInfo != null) {
            GetPhoneNumber();
            mPreviewHeadImage.setVisibility(View.VISIBLE);
        } else {
            mPreviewHeadImage.setVisibility(View.GONE);
        }
        if (RUtils.isEmpty(phoneNumber) || userInfo.getTXUserId().equals(GlobalData.getInstace().user.getTXUserId())) {
            mPreviewCallImage.setVisibility(View.GONE);
        } else {
            mPreviewCallImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses a phone number in this order: the mobile phone field, then a "Phone" key inside the
     * params JSON, then the empty string. A params string that fails to parse is logged and
     * treated as having no phone.
     */
    private void GetPhoneNumber() {
        String paramsPhone = "";
        String mobilePhone = userInfo.getMobilePhone();
        if (!RUtils.isEmpty(userInfo.getParams())) {
            try {
                // Every "@@" is removed before parsing, because the params text is not plain JSON
                // otherwise.
                JSONObject param = new JSONObject(userInfo.getParams().replace("@@", ""));
                if (param.has("Phone")) {
                    paramsPhone = param.getString("Phone");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!RUtils.isEmpty(mobilePhone)) {
            phoneNumber = mobilePhone;
        } else if (!RUtils.isEmpty(paramsPhone)) {
            phoneNumber = paramsPhone;
        } else if (RUtils.isEmpty(mobilePhone) && RUtils.isEmpty(paramsPhone)) {
            phoneNumber = "";
        }
    }


    /**
     * Most clicks go through this activity's onClick switch; back uses mBackListener and clear
     * uses the inline confirmation dialog below.
     */
    private void setListener() {
        mVpPager.addOnPageChangeListener(this);
        mIvBack.setOnClickListener(mBackListener);
        mClockImage.setOnClickListener(this);
        mAnticlockwiseImage.setOnClickListener(this);
        mShareWxImage.setOnClickListener(this);

        mPreviewHeadImage.setOnClickListener(this);
        mPreviewCallImage.setOnClickListener(this);

        btn_more.setOnClickListener(this);

        mIv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(PhotoServicePreviewActivity.this).setTitle(R.string.tip).setMessage(R.string.confirm_delete).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Counts the media entries, which is the number of pages; with no media
                        // entries nothing is deleted.
                        int size = 0;
                        for(ProjectFileInfo projectFileInfo : mPhotoList){
                            if (RUtils.isImage(projectFileInfo.getFileExt()) || RUtils.isVideo(projectFileInfo.getFileExt()))//只统计图片和视频
                            {
                                ++size;
                            }
                        }
                        if(size > 0){
                            // Maps CurrentPosition to a list index. Example: for [doc, img, img]
                            // and CurrentPosition 1, i=1 gives page 0 and i=2 gives page 1, which
                            // matches, so listPosition is 2.
                            int rightPosition = 0,listPosition = 0;
                            for (int i = 0; i < mPhotoList.size(); i++) {
                                if (RUtils.isImage(mPhotoList.get(i).getFileExt()) || RUtils.isVideo(mPhotoList.get(i).getFileExt()))//只统计图片和视频
                                {
                                    if (CurrentPosition == rightPosition) {//更新新位置
                                        listPosition = i;
                                        break;
                                    }
                                    rightPosition++;
                                }
                            }


                            // The adapter was constructed with this same list reference; the entry
                            // is removed from the list before the global callback shares it.
                            mPhotoList.remove(listPosition);

                            // Sends code 1005 with the shortened list through the global message
                            // callback so that the opener can mirror the deletion.
                            MessageEventHelper.getInstance().getmCallback().onHanlderSuccess(1005,mPhotoList);

                            size--;

                            // Deleting the last media entry closes the screen. Otherwise
                            // setAdapter makes the pager requery its page count. Page 0 stays at
                            // 0; any later page steps back one. Example: with 3 pages, deleting
                            // page 2 leaves size 2, and 2 <= 2 selects page 1.
                            if(size == 0){
                                finish();
                            }else{
                                mVpPager.setAdapter(mPhotoServicePreviewAdapter);
                                if(CurrentPosition == 0){
                                    mVpPager.setCurrentItem(CurrentPosition);
                                }else if(CurrentPosition <= size){
                                    mVpPager.setCurrentItem(CurrentPosition - 1);
                                }
                            }

                        }
                    }
                }).setNegativeButton(R.string.no, null).create().show();
            }
        });
    }

    /**
     * The back icon is tinted only when it is the default drawable, so custom theme icons keep
     * their own colours; the more and clear icons are always tinted.
     */
    private void setTheme() {
        mIvBack.setImageResource(mThemeConfig.getIconBack());
        if (mThemeConfig.getIconBack() == R.drawable.ic_gf_back) {
            mIvBack.setColorFilter(mThemeConfig.getTitleBarIconColor());
        }
        btn_more.setColorFilter(mThemeConfig.getTitleBarIconColor());
        mIv_clear.setColorFilter(mThemeConfig.getTitleBarIconColor());
        mTitleBar.setBackgroundColor(mThemeConfig.getTitleBarBgColor());
        mTvTitle.setTextColor(mThemeConfig.getTitleBarTextColor());
        if (mThemeConfig.getPreviewBg() != null) {
            mVpPager.setBackgroundDrawable(mThemeConfig.getPreviewBg());
        }
    }

    private View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    /**
     * Stops the adapter's static current video and restores its overlay and thumbnail, so
     * returning to the screen shows a still image rather than a dead video surface.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //关闭viewpager，销毁播放器方法，以及相应的黑色刷新，暂停视频图层显示，缩略图显示动作
        if (PhotoServicePreviewAdapter.previewViewHolder != null) {
            PhotoServicePreviewAdapter.previewViewHolder.VideoView.stopPlayback();
            PhotoServicePreviewAdapter.previewViewHolder.overlay.setVisibility(View.VISIBLE);
            PhotoServicePreviewAdapter.previewViewHolder.mImageView.setVisibility(View.VISIBLE);
            PhotoServicePreviewAdapter.previewViewHolder.VideoView.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void takeResult(PhotoInfo info) {

    }

    /**
     * Page bookkeeping lives here rather than in onPageSelected, so it runs on every scroll frame
     * with position being the leftmost visible page. The indicator reads page+1 over the media
     * count, for example "2/5".
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        CurrentPosition = position;
        int size = 0;
        for(ProjectFileInfo projectFileInfo : mPhotoList){
            if (RUtils.isImage(projectFileInfo.getFileExt()) || RUtils.isVideo(projectFileInfo.getFileExt()))//只统计图片和视频
            {
                ++size;
            }
        }
        mTvIndicator.setText((position + 1) + "/" + size);
        //关闭上一条播放的视频
        if (PhotoServicePreviewAdapter.previewViewHolder != null && PhotoServicePreviewAdapter.previewViewHolder.VideoView.isPlaying()) {
            PhotoServicePreviewAdapter.previewViewHolder.VideoView.stopPlayback();
            PhotoServicePreviewAdapter.previewViewHolder.overlay.setVisibility(View.VISIBLE);
            PhotoServicePreviewAdapter.previewViewHolder.mImageView.setVisibility(View.VISIBLE);
            PhotoServicePreviewAdapter.previewViewHolder.VideoView.setVisibility(View.GONE);
        }

        // Same page-to-list mapping as the delete handler; if no entry matches, listPosition stays
        // 0.
        int rightPosition = 0,listPosition = 0;

        for (int i = 0; i < mPhotoList.size(); i++) {
            if (RUtils.isImage(mPhotoList.get(i).getFileExt()) || RUtils.isVideo(mPhotoList.get(i).getFileExt()))//只统计图片和视频
            {
                if (CurrentPosition == rightPosition) {//更新新位置
                    listPosition = i;
                    break;
                }
                rightPosition++;
            }
        }
        ProjectFileInfo photoInfo = mPhotoList.get(listPosition);
        // The title uses the text after the last "/" of the local path, shortened by
        // subInnerFileName with 10. Example: "/a/b/photo.jpg" becomes "photo.jpg" before
        // shortening. Entries without a local path use the folder info's file name.
        if(from_project_file){
            mTvTitle.setVisibility(View.VISIBLE);
            if(!RUtils.isEmpty(photoInfo.getLocalPath()))
            {
                String filePath = photoInfo.getLocalPath();
                int index = photoInfo.getLocalPath().lastIndexOf("/");
                filePath = photoInfo.getLocalPath().substring(index + 1);
                mTvTitle.setText(RUtils.subInnerFileName(filePath,10));
            }
            else
            {
                mTvTitle.setText(RUtils.subInnerFileName(photoInfo.getFolderInfo().getFileName(),10));
            }
        }

        // Autoplay happens at most once and only in no_edit mode. The flag is cleared before the
        // video check, so if the first page shown is an image, no later video plays automatically.
        // Playback is started by simulating a tap on the primary item's overlay.
        if (firstVideoIn && no_edit) {
            //关于自动播放功能
            firstVideoIn = false;
            if (RUtils.isVideo(photoInfo.getFileExt())) {
                View view = mPhotoServicePreviewAdapter.getPrimaryItem();
                PreviewViewHolder previewViewHolder = (PreviewViewHolder) view.getTag();
                previewViewHolder.overlay.performClick();
            }
        }
        //关于编辑按钮的显示隐藏
        if (no_edit) {
            if (RUtils.isVideo(photoInfo.getFileExt())) {
                mClockImage.setVisibility(View.GONE);
                mAnticlockwiseImage.setVisibility(View.GONE);
                mShareWxImage.setVisibility(View.GONE);
            } else if (RUtils.isImage(photoInfo.getFileExt())) {
                mClockImage.setVisibility(View.VISIBLE);
                mAnticlockwiseImage.setVisibility(View.VISIBLE);

                if(!RUtils.isEmpty(sourceId)){
                    mShareWxImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public String Mem = "";
    /**
     * Set once onPrepareDownload begins a folder download; finish then reports RESULT_OK so the
     * caller can reload.
     */
    public boolean needRefresh = false;

    /**
     * Only the RESULT_OK case is set explicitly; otherwise the activity keeps whatever result it
     * already had.
     */
    @Override
    public void finish() {
        if(needRefresh){
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Builds a new horizontal progress dialog that cannot be dismissed, unless one is already
     * showing.
     */
    public void showDownloadDialog() {
        if ((downloadProgressDialog == null || !downloadProgressDialog.isShowing())) {
            downloadProgressDialog = new ProgressDialog(this); //实例化进度对话框
            downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadProgressDialog.setCanceledOnTouchOutside(false);
            downloadProgressDialog.setCancelable(false);   //显示进度对话框是否可以取消
            downloadProgressDialog.show();   //进度条显示出来
        }
    }

    private ProgressDialog downloadProgressDialog;

    public void hideDownDialog() {
        if ((downloadProgressDialog != null && downloadProgressDialog.isShowing())) {
            downloadProgressDialog.dismiss();
        }
    }

    /**
     * Dispatches by view id for the buttons registered with this in setListener; back and clear
     * have their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_clockwise:
                clockwiseImage();
                break;
            case R.id.btn_more:
                onMore();
                break;
            case R.id.image_anticlockwise:
                anticlockwiseImage();
                break;
            case R.id.image_share_wx:
                shareMenu();
                break;
            case R.id.preview_head_image:
                showUserInfo();
                break;
            case R.id.preview_call_image:
                playPhone(phoneNumber);
                break;
        }
    }

    /**
     * Indexes mPhotoList with the pager's current item and builds the share sheet only when that
     * entry is an image.
     */
    private void shareMenu() {
        int currentItem = mVpPager.getCurrentItem();
        Log.e("TAG", "shareMenu: 当前是第几个item" + currentItem);
        ProjectFileInfo photoInfo = mPhotoList.get(currentItem);
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder();
        if (RUtils.isImage(photoInfo.getFileExt())) {
            actionSheetDialog.addSheetItem(getString(R.string.share_wx_friend), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    String imgUrlWX = Mem;
                }
            }).addSheetItem(getString(R.string.share_friend_circle), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    String imgUrlWX = Mem;
                }
            });
            actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    private void playPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    private void showUserInfo() {

    }

    /**
     * The cumulative rotation angle is kept in the page's smallFramelayout tag without
     * normalising, so it survives between clicks on the same page. Each click subtracts 90.
     * Example: no tag gives -90, and abs(-90 % 360) = 90, so the sideways branch runs.
     */
    private void anticlockwiseImage() {
        View view = mPhotoServicePreviewAdapter.getPrimaryItem();
        FrameLayout smallFramelayout = (FrameLayout) view.findViewById(R.id.smallFramelayout);
        int degree = 0;
        if (smallFramelayout.getTag() != null) {
            degree = (int) smallFramelayout.getTag();
        }
        PhotoView photoView = (PhotoView) view.findViewById(R.id.imageview);
        degree = degree - 90;
        int width = photoView.getWidth();
        int height = photoView.getHeight();
        // The view is rotated before the bitmap check, but the tag is only updated when a bitmap
        // exists.
        photoView.setPhotoViewRotation(degree % 360);

        // The cast assumes Glide put a bitmap drawable into the PhotoView.
        GlideBitmapDrawable glideBitmapDrawable = (GlideBitmapDrawable) photoView.getDrawable();
        Bitmap bitmap = glideBitmapDrawable.getBitmap();
        if (bitmap != null) {
            int sourceWidth = bitmap.getWidth();
            int sourceHeight = bitmap.getHeight();
            // Java's % keeps the sign, so -270 % 360 is -270; Math.abs folds both turn directions
            // into 90 or 270.
            if (Math.abs(degree % 360) == 90 || Math.abs(degree % 360) == 270) {
                // Sideways images are scaled by width over height, capped at 1, with a minimum
                // zoom of 0.5. Example: 3000x4000 gives 0.75, and 4000x3000 gives 1.33, which is
                // capped to 1.
                float scaleTemp = (float) sourceWidth / (float) sourceHeight;
                if (scaleTemp > 1) {
                    scaleTemp = 1;
                }
                photoView.getmAttacher().setmMinScale(0.5f);
                photoView.RotateAndScale(degree, scaleTemp);
            } else {
                // Upright orientations restore the normal minimum zoom of 1.
                photoView.getmAttacher().setmMinScale(1f);
                photoView.setPhotoViewRotation(degree % 360);
            }
            // The raw, un-normalised angle is stored so that further clicks keep adding to it.
            smallFramelayout.setTag(degree);
        }
    }

    /**
     * Mirror of anticlockwiseImage that adds 90, sharing the same tag so clicks in both directions
     * sum. Example: a tag of -90 plus one clockwise click gives 0, the upright branch. Here the
     * rotation is applied only inside the bitmap check.
     */
    private void clockwiseImage() {
        int w = RUtils.getScreenWidth(this);
        int h = RUtils.getScreenHeight(this);
        View view = mPhotoServicePreviewAdapter.getPrimaryItem();
        FrameLayout smallFramelayout = (FrameLayout) view.findViewById(R.id.smallFramelayout);
        int degree = 0;
        if (smallFramelayout.getTag() != null) {
            degree = (int) smallFramelayout.getTag();
        }
        PhotoView photoView = (PhotoView) view.findViewById(R.id.imageview);
        int width = photoView.getWidth();
        int height = photoView.getHeight();
        degree = degree + 90;
        GlideBitmapDrawable glideBitmapDrawable = (GlideBitmapDrawable) photoView.getDrawable();
        Bitmap bitmap = glideBitmapDrawable.getBitmap();
        if (bitmap != null) {
            int sourceWidth = bitmap.getWidth();
            int sourceHeight = bitmap.getHeight();
            if (Math.abs(degree % 360) == 90 || Math.abs(degree % 360) == 270) {
                float scaleTemp = (float) sourceWidth / (float) sourceHeight;
                if (scaleTemp > 1) {
                    scaleTemp = 1;
                }
                photoView.getmAttacher().setmMinScale(0.5f);
                photoView.RotateAndScale(degree, scaleTemp);
            } else {
                photoView.getmAttacher().setmMinScale(1f);
                photoView.setPhotoViewRotation(degree % 360);
            }
            smallFramelayout.setTag(degree);
        }
    }

    /**
     * Ignores msg, shows a fixed "file missing or deleted" error and closes the screen.
     */
    @Override
    public void showErrorToast(String msg) {
        RxToast.error("该文件不存在或已被删除");
        finish();
    }

    @Override
    public void onFail() {

    }

    /**
     * The presenter's finish callback closes this screen, which also triggers the needRefresh
     * result.
     */
    @Override
    public void onFinish() {
        finish();
    }

    /**
     * Acts only in no_edit mode. It maps CurrentPosition to a list entry and keeps that entry in
     * the photoInfo field for the later save. isHaveQrCode is reset before showMean so that a
     * stale decode result cannot add the recognition item.
     */
    public void onMore() {
        int rightPosition = 0,listPosition = 0;
        if (no_edit) {   //点击“更多”按钮
            for (int i = 0; i < mPhotoList.size(); i++) {
                if (RUtils.isImage(mPhotoList.get(i).getFileExt()) || RUtils.isVideo(mPhotoList.get(i).getFileExt()))//只统计图片和视频
                {
                    if (CurrentPosition == rightPosition) {//更新新位置
                        listPosition = i;
                        break;
                    }
                    rightPosition++;
                }
            }

            photoInfo = mPhotoList.get(listPosition);
            if (!RUtils.isEmpty(photoInfo.getLocalPath())) {
                photoInfo.getLocalPath();
            }
            isHaveQrCode = false;
            if (photoInfo != null) {
                showMean(photoInfo, "");
            }
        }
    }

    /**
     * Handles only request code 50, which requestExternalStoragePermission uses. On success it
     * saves the picture picked by onMore. If the library still finds the permission missing, it
     * shows a settings dialog (code 30) and a toast.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case 50: {
                    if (AndPermission.hasPermission(PhotoServicePreviewActivity.this, grantPermissions)) {// 同意权限
                        if (photoInfo != null) {
                            savePicture(photoInfo);
                        }
                    } else {
                        AndPermission.defaultSettingDialog(PhotoServicePreviewActivity.this, 30).
                                setTitle(getString(R.string.request_permission_fail)).
                                setMessage(getString(R.string.no_write_external_storage_message)).
                                setPositiveButton(getString(R.string.go_setting)).
                                show();
                        Toast.makeText(PhotoServicePreviewActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case 50: {
                    // A denial opens the same settings prompt only when the permission is still
                    // not held.
                    if (!AndPermission.hasPermission(PhotoServicePreviewActivity.this, deniedPermissions)) {// 权限被拒绝后，勾选了不再提示
                        AndPermission.defaultSettingDialog(PhotoServicePreviewActivity.this, 30).
                                setTitle(getString(R.string.request_permission_fail)).
                                setMessage(getString(R.string.no_write_external_storage_message)).
                                setPositiveButton(getString(R.string.go_setting)).
                                show();
                        Toast.makeText(PhotoServicePreviewActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    };

    /**
     * Asks for write access through AndPermission with code 50; when the system asks for a
     * rationale, the library's rationale dialog is shown.
     */
    private void requestExternalStoragePermission() {
        AndPermission.with(this)
                .requestCode(50)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(PhotoServicePreviewActivity.this, rationale).show();
                    }
                })
                .start();
    }

    private ActionSheetDialog actionSheetDialog = null;
    /**
     * Builds the options sheet and keeps it in the field, so decode can append to it later. Image
     * entries get send-to-friend and save items, plus QR recognition when isHaveQrCode is set.
     * Every entry gets save-to-project.
     */
    public void showMean(final ProjectFileInfo photoInfo, String result) {
        actionSheetDialog = new ActionSheetDialog(this)
                .builder();


        if (RUtils.isImage(photoInfo.getFileExt())) {

            actionSheetDialog.addSheetItem(getString(R.string.send_to_friend), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Opens the share target screen with message type 3, passing the local path
                    // when there is one and the remote full path otherwise.
                    Intent intent = new Intent(getApplicationContext(), NewShareWhereActivity.class);
                    intent.putExtra("messageType", 3);
                    if (!RUtils.isEmpty(photoInfo.getLocalPath())) {
                        intent.putExtra("descJson", photoInfo.getLocalPath());
                    } else {
                        intent.putExtra("descJson", photoInfo.getFullFilePath());
                    }
                    startActivity(intent);
                }
            }).addSheetItem(getString(R.string.save_picture), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Saving waits for the permission callback, which saves the photoInfo field
                    // set by onMore.
                    requestExternalStoragePermission();

                }
            });
            if (isHaveQrCode) {
                actionSheetDialog.addSheetItem(getString(R.string.recognize_QrCode), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        disposeResult(result);
                    }
                });
            }
        }

        actionSheetDialog.addSheetItem(getString(R.string.save_project_file), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {

                GlobalData.getInstace().getProjectInfoById(projectId);
                String path = "";

                if (photoInfo == null) {
                    return;
                }
                if (RUtils.isVideo(photoInfo.getFileExt())) {
                    if (MyApplication.getProxy(getApplicationContext()).isCached(photoInfo.getFullFilePath())) {
                        path = MyApplication.getProxy(getApplicationContext()).getProxyUrl(photoInfo.getFullFilePath()).replace("file://", "");
                    } else {
                        path = photoInfo.getFullFilePath();
                    }
                } else if (RUtils.isImage(photoInfo.getFileExt())) {
                    if (!RUtils.isEmpty(photoInfo.getLocalPath())) {
                        path = photoInfo.getLocalPath();
                    } else {
                        path = photoInfo.getFullFilePath();
                    }
                }

                // Paths starting with "http", which also covers https, are downloaded first; local
                // paths go straight on. Without a projectId a project picker opens and filePath
                // holds the path across that round trip; with a projectId the project files screen
                // opens with the upload extras.
                if (path.startsWith("http")) {
                    EasyHttp.downLoad(path).saveName(RUtils.getAllFileName(path)).execute(new DownloadProgressCallBack<String>() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {

                        }

                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        @Override
                        public void onComplete(String path) {
                            hideProgressDialog();
                            if (RUtils.isEmpty(projectId)) {
                                filePath = path;
                                Intent intent = new Intent(PhotoServicePreviewActivity.this, ProjectPickerActivity.class);
                                PhotoServicePreviewActivity.this.startActivityForResult(intent, FOR_PROJECT_PICKER);
                            } else {
                                Intent intent = new Intent(PhotoServicePreviewActivity.this, ProjectFilesActivity.class);
                                intent.putExtra("ProjectId", projectId);
                                intent.putExtra("isUploadFile", true);
                                intent.putExtra("uploadFilePath", path);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            hideProgressDialog();
                        }
                    });
                } else {
                    if (RUtils.isEmpty(projectId)) {
                        filePath = path;
                        Intent intent = new Intent(PhotoServicePreviewActivity.this, ProjectPickerActivity.class);
                        PhotoServicePreviewActivity.this.startActivityForResult(intent, FOR_PROJECT_PICKER);
                    } else {
                        Intent intent = new Intent(PhotoServicePreviewActivity.this, ProjectFilesActivity.class);
                        intent.putExtra("ProjectId", projectId);
                        intent.putExtra("isUploadFile", true);
                        intent.putExtra("uploadFilePath", path);
                        startActivity(intent);
                    }
                }
            }
        });


        actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
    }

    /**
     * 保存照片的地址
     */
    public String PHOTO_ROOT = Environment.getExternalStorageDirectory().getPath() + "/medical/photo/";

    /**
     * Saves from the local copy when there is one, otherwise from the remote full path.
     */
    public void savePicture(ProjectFileInfo photoInfo) {
        String path = "";
        if (!RUtils.isEmpty(photoInfo.getLocalPath())) {
            path = photoInfo.getLocalPath();
        } else {
            path = photoInfo.getFullFilePath();
        }

        saveImage(path);
    }

    private void disposeResult(String result) {

    }

    private void Recognize_QrCode(final ProjectFileInfo photoInfo, Bitmap bitmap) {
        decode(bitmap, "识别失败", photoInfo);
    }

    /**
     * Runs the QR decode in an AsyncTask, off the main thread. On the result it sets isHaveQrCode
     * and, if the activity is still alive, appends the recognition item to the last sheet built by
     * showMean and shows it again. showMean must therefore have run first.
     */
    private void decode(final Bitmap bitmap, final String errorTip, final ProjectFileInfo photoInfo) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return QRCodeDecoder.syncDecodeQRCode(bitmap);
            }

            @Override
            protected void onPostExecute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    isHaveQrCode = false;
                } else {
                    isHaveQrCode = true;
                }
                if (!isDestroyed() && isHaveQrCode) {
                    actionSheetDialog.addSheetItem(getString(R.string.recognize_QrCode), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            disposeResult(result);
                        }
                    });
                    actionSheetDialog.show();
                }
            }
        }.execute();


    }

    /**
     * Makes sure PHOTO_ROOT exists. Remote URLs are downloaded by EasyHttp under the file name
     * taken from the URL. A local path is not copied: the toast reports the existing path and the
     * media scanner is asked to index it.
     */
    public void saveImage(String localImageUrl) {
        String fileUrl = Environment.getExternalStorageDirectory().toString();
        File file = new File(PHOTO_ROOT);
        if (!file.exists()) {
            file.mkdirs();
        }

        int idx = localImageUrl.lastIndexOf(".");
        String ext = localImageUrl.substring(idx);
        File file2 = new File(PHOTO_ROOT + new Date().getTime() + ext);

        if (localImageUrl.startsWith("http")) {
            EasyHttp.downLoad(localImageUrl).saveName(RUtils.getAllFileName(localImageUrl)).
                    execute(new DownloadProgressCallBack<String>() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {
                        }

                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        @Override
                        public void onComplete(String path) {
                            hideProgressDialog();
                            String result = MyApplication.getInstance().getString(R.string.picture_save_to) + path;
                            RxToast.showToast(result);
                            // The scan broadcast makes the saved file appear in the device
                            // gallery.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, RUtils.getUriFromFile(new File(path))));//图片显示到相册
                        }

                        @Override
                        public void onError(ApiException e) {
                            hideProgressDialog();
                            String result = MyApplication.getInstance().getString(R.string.picture_save_fail);
                            RxToast.showToast(result);
                        }
                    });
        } else {
            String result = MyApplication.getInstance().getString(R.string.picture_save_to) + localImageUrl;
            RxToast.showToast(result);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, RUtils.getUriFromFile(new File(localImageUrl))));//图片显示到相册
        }
    }


    /**
     * Presenter errors end any loading, so the spinner is hidden before the long toast.
     */
    @Override
    public void showToast(String msg) {
        hideProgressDialog();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetFolderSuccess(ArrayList<FolderInfo> folderInfoArrayList) {

    }

    @Override
    public void onPrepareUploadSuccess() {

    }

    @Override
    public void onUpLoadFileSuccess() {

    }

    @Override
    public void onDeleteFileSuccess() {

    }

    @Override
    public void onGetStorageSuccess(StorageInfo storageInfo) {

    }

    @Override
    public void onCreateFolderSuccess() {

    }

    @Override
    public void onModifyFolderSuccess(String name) {

    }

    /**
     * Builds a cancelable spinner only when none is showing, so repeated calls do not stack
     * dialogs.
     */
    @Override
    public void showProgressDialog() {
        if (pg == null || !pg.isShowing()) {
            pg = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pg.setMessage(getString(R.string.wait));
            pg.setCanceledOnTouchOutside(true);
            pg.setCancelable(true);
            pg.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (pg != null && pg.isShowing()) {
            pg.dismiss();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its posts move work from
     * download callbacks onto the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Ignores a null folderInfo. Otherwise it marks the result for refresh and captures the holder
     * stored by downLoadFile. It then downloads the object key FilePath from the bucket into
     * PHOTO_ROOT.
     */
    @Override
    public void onPrepareDownload(String bucket,String FilePath,final FolderInfo folderInfo) {
        if(folderInfo == null){
            return;
        }
        needRefresh = true;
        PreviewViewHolder holder = previewViewHolder;
        String url = FilePath;
        String finalfile_path = PHOTO_ROOT;
        CosXmlResultListener listener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                String localPath = "";
                // The local name is the key with every "project/" or "company/" removed. Example:
                // "project/abc/img.jpg" is read from PHOTO_ROOT + "abc/img.jpg".
                if(FilePath.contains("project/")){
                    localPath = FilePath.replace("project/","");
                }else if(FilePath.contains("company/")){
                    localPath = FilePath.replace("company/","");
                }
                String file_path = PHOTO_ROOT + localPath;
                File srcFilePath = new File(file_path);
                long lastTime = srcFilePath.lastModified();
                // The server date has the "@Date@" marker stripped, an empty value becomes "0",
                // and the result is parsed as a long to compare against File.lastModified().
                String lastModifyDate = RUtils.filerEmpty(folderInfo.getLastModifyDate());
                lastModifyDate = lastModifyDate.replace("@Date@","");
                lastModifyDate = RUtils.filerEmpty(lastModifyDate);
                if(lastModifyDate.isEmpty()){
                    lastModifyDate = "0";
                }
                long lastModifyDateTime = Long.parseLong(lastModifyDate);
                String finalfile_path = folderInfo.getLocalRootPath() + folderInfo.getFileName();
                File newFilePath = new File(finalfile_path);
                // Copies into the folder's local root when the target is missing, or when it is
                // not newer than the server date. Example: a server value of 1000 and a target at
                // 900 causes a copy; a target at 1100 is kept.
                if(!newFilePath.exists()){
                    RUtils.copyfile(srcFilePath,newFilePath,true);
                }else{
                    long newFileTime = newFilePath.lastModified();
                    if(newFileTime <= lastModifyDateTime){
                        RUtils.copyfile(srcFilePath,newFilePath,true);
                    }
                }
                folderInfo.setLocalPath(finalfile_path);

                //将绑定的folderInfo的localPath重置后应该释放掉
                for(ProjectFileInfo projectFileInfo:mPhotoList){
                     if(projectFileInfo.getFolderInfo() == folderInfo){
                         projectFileInfo.setLocalPath(finalfile_path);
                         projectFileInfo.setFolderInfo(null);
                         break;
                     }
                }

                // The refresh is skipped when the activity is already gone, since it would load
                // into dead views.
                if(!isDestroyed()){
                    refreshFolderPhoto(holder,finalfile_path);
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                // A failed download only hides the spinner, which is posted to the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });

            }
        };
        RTUploadManagerService.getInstance().download(bucket,url,finalfile_path,listener);
    }

    /**
     * API 17 and above use the platform flag; older devices fall back to the field set in
     * onDestroy.
     */
    @Override
    public boolean isDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            return mIsDestoryed;
        }
    }

    /**
     * Posts to the main thread, then loads the copied file at half the screen size. Skipping the
     * memory cache keeps an earlier in-memory entry for the same path from being shown.
     */
    public void refreshFolderPhoto(final PreviewViewHolder holder, final String finalfile_path) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                DisplayMetrics mDisplayMetrics = DeviceUtils.getScreenPix(PhotoServicePreviewActivity.this);
                Glide.with(PhotoServicePreviewActivity.this).load(finalfile_path).override(mDisplayMetrics.widthPixels / 2, mDisplayMetrics.heightPixels / 2).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(new ImageViewTarget<GlideDrawable>(holder.mImageView) {

                    @Override
                    protected void setResource(GlideDrawable resource) {
                        // Shows the loaded image and hides the page's small frame.
                        holder.mImageView.setImageDrawable(resource);
                        holder.mImageView.setVisibility(View.VISIBLE);
                        holder.smallFramelayout.setVisibility(View.GONE);
                    }

                    /**
                     * 请求保存在 holder.mImageView 的 tag 中
                     */
                    @Override
                    public Request getRequest() {
                        // Glide's default view target keeps its request in the view's plain tag;
                        // storing it under a keyed tag leaves that tag free for other use.
                        return (Request) holder.mImageView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    public void setRequest(Request request) {
                        holder.mImageView.setTag(R.id.adapter_item_tag_key, request);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so isDestroyed is already true for any callback
        // that arrives during teardown.
        mIsDestoryed = true;
        super.onDestroy();
    }

    /**
     * Stores the holder for onPrepareDownload, then builds
     * {"EntityName":"RCloudFile","Rows":[{"Id","RootType"},...]} from the folders and passes it to
     * the presenter, which was built with this activity as its view.
     */
    public void downLoadFile(List<FolderInfo> folderInfos, PreviewViewHolder holder) {
        this.previewViewHolder = holder;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        try {
            for (FolderInfo folderInfo : folderInfos) {
                jsonObject = new JSONObject();
                jsonObject.put("Id", folderInfo.getId());
                jsonObject.put("RootType", folderInfo.getRootType());
                jsonArray.put(jsonObject);
            }
            JSONObject mParams = new JSONObject();
            mParams.put("EntityName", "RCloudFile");
            mParams.put("Rows", jsonArray);
            storagePresenter.prepareDownloadFileList(folderInfos, mParams);
            // The spinner is hidden right after the request is handed off, not when the download
            // finishes.
            hideProgressDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Path waiting to be uploaded once ProjectPickerActivity returns a project.
     */
    private String filePath = "";

    /**
     * When the picker returns OK, opens the project files screen for the chosen project with the
     * upload extras and the filePath saved earlier. The local projectId hides the field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == FOR_PROJECT_PICKER) {
                String projectId = data.getStringExtra("ProjectId");
                Intent intent = new Intent(PhotoServicePreviewActivity.this, ProjectFilesActivity.class);
                intent.putExtra("ProjectId", projectId);
                intent.putExtra("isUploadFile", true);
                intent.putExtra("uploadFilePath", filePath);
                startActivity(intent);

            }
        }
    }

    /**
     * Builds the file where the video cache would keep url: the app's individual cache directory
     * plus an MD5-derived name generated from the URL.
     */
    private File getCacheFile(String url) {
        MyApplication.getProxy(getApplicationContext()).getProxyUrl(url);
        File cacheDir = StorageUtils.getIndividualCacheDirectory(getApplicationContext());
        String fileName = new Md5FileNameGenerator().generate(url);
        return new File(cacheDir, fileName);
    }
}
