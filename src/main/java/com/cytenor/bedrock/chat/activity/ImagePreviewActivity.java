/*
 * Resolves the picture's file path in setupIntent, draws a reduced copy and labels the
 * original-size box with the file's size in setupView, and returns the choice in setupClick.
 * setupView and the send button both read the path that setupIntent sets, so setupIntent has to
 * run first.
 */
package com.cytenor.bedrock.chat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.util.RUtils;

import java.io.File;

/**
 * Shows a photo just taken before it is sent. Send answers RESULT_OK with the file's "path" and
 * "isOri", whether the original size was chosen; back answers nothing.
 */
public class ImagePreviewActivity extends BaseActivity {

    private String path;
    private ImageView imageView;
    private CheckBox isOri;
    private TextView tvSend;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_image_preview);
    }

    @Override
    protected void setupIntent() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A file URI already holds the path; any other scheme is resolved by
            // RUtils.getPathFromUri. A null URI leaves path null, which skips the preview and
            // makes Send simply finish.
            path = "file".equals(uri.getScheme()) ? uri.getPath() : RUtils.getPathFromUri(this, uri);
        }
    }

    @Override
    protected void setupPresenter() {
    }

    @Override
    protected void setupView() {
        imageView = (ImageView) findViewById(R.id.image);
        isOri = (CheckBox) findViewById(R.id.isOri);
        tvSend = (TextView) findViewById(R.id.btn_send);
        if (path != null) {
            File file = new File(path);
            // Scaled down for the screen; the file itself is sent as it is.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With a sample size of 4, every fourth pixel is kept in each direction, so a
            // 4000x3000 photo decodes to 1000x750, a sixteenth of the memory.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // decodeFile returns null for a file it cannot read, which leaves the image empty
            // while the size label below is still written.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            // The size comes from the file on disk, for example "Original(2.4 MB)"; a missing file
            // has length 0.
            isOri.setText(getString(R.string.chat_image_preview_ori) + "(" + Formatter.formatFileSize(this, file.length()) + ")");
        }
    }

    @Override
    protected void setupClick() {
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a path the screen closes with no result set, so the opener sees the same
                // cancelled result as back.
                if (path == null) {
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("isOri", isOri.isChecked());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void setupData() {
    }
}
