/*
 * Renders a QR code image from the "qrcode" intent extra and shows the "title" extra as the
 * heading. setupIntent has to run before setupView, because setupView reads both fields.
 */
package com.cytenor.bedrock.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.vondear.rxtools.view.RxQRCode;

public class QrcodeActivity extends BaseActivity {

    private ImageView img_qrcode;
    private String qrcodeurl;
    private String title;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_qrcode);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    public void setupIntent() {
        Intent intent = getIntent();
        // Either extra may be absent, and then getStringExtra returns null.
        qrcodeurl = intent.getStringExtra("qrcode");
        title = intent.getStringExtra("title");
    }

    @Override
    public void setupView() {
        tv_title = (TextView)findViewById(R.id.tv_title);
        img_qrcode = (ImageView) findViewById(R.id.img_qrcode);
        // A missing URL is encoded as an empty string, so RxQRCode.creatQRCode gets a non-null
        // input.
        if (qrcodeurl == null) {
            qrcodeurl = "";
        }
        img_qrcode.setImageBitmap(RxQRCode.creatQRCode(qrcodeurl));
        tv_title.setText(title);
    }

    @Override
    public void setupClick() {

    }

    @Override
    protected void setupData() {

    }
}
