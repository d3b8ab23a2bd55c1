/*
 * Launches the device's camera app to write one photo to a new file, then finishes after passing
 * that file to the gallery callback held by MessageEventHelper. The target path is picked before
 * the camera starts and is kept in the instance state, because the result can arrive in a
 * recreated activity. A cancelled shot, a missing callback or no camera app ends the activity
 * without a report.
 */
package com.cytenor.bedrock.project.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo with the device's own camera app, for when CameraActivity's camera view is
 * switched away from. The photo goes to the same gallery callback that CameraActivity reports to,
 * under the same request code.
 */
public class ShootCameraActivity extends BaseActivity {

    private static final int REQUEST_CODE_SHOOT = 1001;
    /**
     * Where the camera is told to write the photo: set by shoot, restored after recreation, and
     * read in onActivityResult.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a first start opens the camera. After recreation the earlier camera request is
        // still pending, so only its path is restored.
        if (savedInstanceState == null) {
            shoot();
        } else {
            path = savedInstanceState.getString("path");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    protected void setContentView() {

    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }

    private void shoot() {
        // Photos are kept in the same "anteroom" folder that CameraActivity saves to.
        File folder = new File(Environment.getExternalStorageDirectory(), "anteroom");
        folder.mkdirs();
        // Named by the current time in milliseconds, so each shot gets its own file, such as
        // <millis>.jpg inside the folder.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        path = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, RUtils.getUriFromFile(file));
        try {
            startActivityForResult(intent, REQUEST_CODE_SHOOT);
        } catch (ActivityNotFoundException e) {
            RxToast.showToast("没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHOOT) {
            // The photo is reported as a one-item list, with the saved file as both its photo path
            // and its thumbnail path.
            if (resultCode == RESULT_OK && MessageEventHelper.getInstance().getGaleryFinalCallback() != null) {
                List<PhotoInfo> resultList = new ArrayList<>();
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(path);
                info.setThumbPath(path);
                resultList.add(info);
                MessageEventHelper.getInstance().getGaleryFinalCallback().onHanlderSuccess(REQUEST_CODE_SHOOT, resultList);
            }
            finish();
        }
    }
}
