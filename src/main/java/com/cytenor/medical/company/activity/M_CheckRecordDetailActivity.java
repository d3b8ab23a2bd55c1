/*
 * Shows one record's detail text passed in by the launching screen. The text is read from the
 * intent extra keyed by M_ConstantDataBase.RECORD_DETAIL during setupIntent and written into the
 * text view during setupData.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.common.global.M_ConstantDataBase;

public class M_CheckRecordDetailActivity extends BaseActivity {

    private TextView mRecordDetailTv;
    private String recordDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m__check_record_detail);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // Stays null when the caller did not put the extra; setupData then gives the text view
        // null and it shows nothing.
        recordDetail = intent.getStringExtra(M_ConstantDataBase.RECORD_DETAIL);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        mRecordDetailTv = (TextView) findViewById(R.id.m_record_detail_tv);
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        // Needs setupView to have run first, because mRecordDetailTv is only assigned there.
        mRecordDetailTv.setText(recordDetail);
    }
}
