/*
 * Full-screen camera screen that takes a photo or records a video and hands the result back
 * through a shared gallery callback. setupIntent reads whether video is allowed, setupView
 * configures the camera view from that flag, and setupListener wires the camera events. The path
 * field is shared between capture, doodle editing and cancel: it holds the saved photo until
 * cancel resets it, and a doodle result replaces it. Results go to the callback held by
 * MessageEventHelper, and the screen finishes after delivering only when that callback is set.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.graffiti.EditPhotoActivity;
import cn.finalteam.graffiti.GraffitiParams;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.lisenter.ErrorLisenter;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;
import com.cjt2325.cameralibrary.util.DeviceUtil;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.RUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseActivity {
    private JCameraView jCameraView;
    /**
     * Empty means no photo has been saved for the current shot. Capture and edit write a new file
     * only while it is empty, so an edited image is reused instead of saving the raw bitmap again.
     */
    private String path = "";

    public final int REQUEST_CODE_GALLERY = 1001;

    private boolean canVideo=true;//可拍摄类型 默认不定义都可拍摄
    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void setStatusBar(){
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
    }
    @Override
    protected void setupPresenter(){

    }
    @Override
    protected void setupIntent(){
        // Defaults to true when the extra is absent. This must run before setupView, which picks
        // the camera features from it.
        canVideo=getIntent().getBooleanExtra(Constant.canVideo,true);
    }

    @Override
    protected void setupView(){
        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "anteroom");
        // 259: capture and record, 257: capture only
        if(canVideo){
            jCameraView.setFeatures(259);
        }else{
            jCameraView.setFeatures(257);
        }

        jCameraView.setMediaQuality(1600000);
    }

    @Override
    protected void setupClick(){
        setupListener();
    }

    @Override
    protected void setupData(){

    }

    private void setupListener() {
        jCameraView.setErrorLisenter(new ErrorLisenter() {
            @Override
            public void onError() {
                //打开Camera失败回调
                Log.e("CJT", "open camera error");
                Log.i("CJT", "camera error");
                Intent intent = new Intent();
                // The caller receives result code 103 and the screen closes when the camera cannot
                // be opened.
                setResult(103, intent);
                finish();

            }

            @Override
            public void AudioPermissionError() {
                Log.e("CJT", "AudioPermissionError");
                // Unlike a camera error, a missing recording permission only shows a toast and
                // keeps the screen open.
                Toast.makeText(CameraActivity.this, "没有录音权限", Toast.LENGTH_SHORT).show();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraLisenter() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                if (RUtils.isEmpty(path))
                    path = RUtils.saveBitmap("anteroom", bitmap);
                Log.e(TAG, "captureSuccess: 生成的path"+path );
                // When no callback is registered, the photo stays saved but nothing is delivered
                // and the screen stays open.
                if (MessageEventHelper.getInstance().getGaleryFinalCallback() != null) {
                    List<PhotoInfo> resultList = new ArrayList<>();
                    PhotoInfo info = new PhotoInfo();
                    info.setPhotoPath(path);
                    info.setThumbPath(path);
                    resultList.add(info);
                    // The result is a one-item list whose photo and thumbnail paths are the same
                    // file, tagged with REQUEST_CODE_GALLERY.
                    MessageEventHelper.getInstance().getGaleryFinalCallback().onHanlderSuccess(REQUEST_CODE_GALLERY, resultList);
                    finish();
                }
            }

            @Override
            public void recordSuccess(String url) {
                //获取视频路径
                Log.e("CJT", "url = " + url);

                // Asks the media scanner to index the new video file before it is reported.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, RUtils.getUriFromFile(new File(url))));
                if (MessageEventHelper.getInstance().getGaleryFinalCallback() != null) {
                    List<PhotoInfo> resultList = new ArrayList<>();
                    PhotoInfo info = new PhotoInfo();
                    info.setPhotoPath(url);
                    info.setThumbPath(url);
                    resultList.add(info);
                    MessageEventHelper.getInstance().getGaleryFinalCallback().onHanlderSuccess(REQUEST_CODE_GALLERY, resultList);
                    finish();
                }
            }

            @Override
            public void quit() {
                finish();
            }

            @Override
            public void editPicture(Bitmap bitmap) {
                GraffitiParams mParams = new GraffitiParams();
                // 原图
                if (RUtils.isEmpty(path))
                    path = RUtils.saveBitmap("anteroom", bitmap);
                // The editor gets the saved file rather than the bitmap; request code 101 must
                // match the check in onActivityResult.
                mParams.mImagePath = path;
                EditPhotoActivity.startActivityForResult(CameraActivity.this, mParams, 101);
            }

            @Override
            public void cancel() {
                // Resetting path makes the next capture or edit save a fresh file.
                path = "";
            }

            @Override
            public void CircleImageClick() {

            }

            @Override
            public void shootSwitchClick() {
                Intent intent = new Intent(CameraActivity.this, ShootCameraActivity.class);
                // canVideo is passed on under the same extra key, and this screen finishes so only
                // the newly started camera screen remains.
                intent.putExtra(Constant.canVideo,canVideo);
                startActivity(intent);
                finish();
            }
        });

        String model = DeviceUtil.getDeviceModel();
        Log.e("CJT", model);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty doodle result leaves path and the preview
        // unchanged.
        if (requestCode == 101 && data != null && resultCode == RESULT_OK) {
            // 处理涂鸦结果
            path = data.getStringExtra("key_image_path");
            // Only a non-empty returned path is decoded into the camera view's photo preview.
            if(!TextUtils.isEmpty(path))
                jCameraView.mPhoto.setImageBitmap(RUtils.getNormalBitmap(path));
        }
    }
    @Override
    protected void onResume(){
        Log.i("CJT", "onResume");
        super.onResume();
        // Forwarded after super so the camera view follows the activity's resume; jCameraView must
        // already have been set by setupView.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        Log.i("CJT", "onPause");
        super.onPause();
        jCameraView.onPause();
    }
}
