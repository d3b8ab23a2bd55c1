/*
 * Lets the user crop the image given as the starting intent's data in ClipViewLayout and returns
 * the crop as a file. Cancel finishes with no result set. Select asks the layout for a clipped
 * bitmap, writes it as a JPEG to a time-stamped file under Constant.MEDICAL_PHOTO_PATH on external
 * storage, and finishes with RESULT_OK and that file's Uri as the result data.
 */
package com.cytenor.bedrock.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.mine.widget.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.m_head_clipViewLayout)
    ClipViewLayout mHeadClipViewLayout;
    @BindView(R.id.m_cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.m_select_btn)
    TextView mSelectBtn;
    /**
     * Read from the side_length extra in setupIntent, defaulting to 200 when the extra is absent.
     */
    private int side_length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_clip_image);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupIntent() {
        side_length = getIntent().getIntExtra("side_length",200);
    }

    @Override
    protected void setupView() {

        // The image to crop is the data Uri of the intent that started this activity.
        mHeadClipViewLayout.setImageSrc(getIntent().getData());
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }

    @OnClick({R.id.m_cancel_btn, R.id.m_select_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancel_btn:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;
            case R.id.m_select_btn:
                generateUriAndReturn();
                break;
        }
    }

    /**
     * Saves the clipped bitmap as a JPEG on external storage and returns its Uri as the result.
     */
    private void generateUriAndReturn() {
        Bitmap zoomedCropBitmap = mHeadClipViewLayout.clip();
        // If the layout returns no bitmap, the method logs and returns, leaving the activity open
        // with no result set.
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }

        // Creates the directories for MEDICAL_PHOTO_PATH before the output file is opened; the
        // return value of mkdirs is not checked.
        File photo = new File(Environment.getExternalStorageDirectory(), Constant.MEDICAL_PHOTO_PATH);
        if (!photo.exists()) {
            photo.mkdirs();
        }

        // The name is MEDICAL_PHOTO_PATH followed by the current time in milliseconds and .jpg.
        // For example, a clock value of 123456 gives MEDICAL_PHOTO_PATH + "123456.jpg".
        Uri mSaveUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), Constant.MEDICAL_PHOTO_PATH + System.currentTimeMillis()+".jpg"));
        if (null != mSaveUri) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // Quality 100 is the highest JPEG setting. If the resolver returns a null
                    // stream, the write is skipped.
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Runs unless opening or writing the file threw, in which case the activity stays open
            // and no result is set.
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
