/*
 * Shows three text lines, passed in as the "Mem1", "Mem2" and "Mem3" intent extras, in three
 * TextViews with no other behaviour.
 */
package com.cytenor.medical.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.medical.R;

public class ScheduleTipsActivity extends BaseActivity {
    @BindView(R.id.mem1_tv)
    TextView mem1Tv;
    @BindView(R.id.mem2_tv)
    TextView mem2Tv;
    @BindView(R.id.mem3_tv)
    TextView mem3Tv;
    /**
     * These empty defaults are replaced by whatever setupIntent reads, including null when an
     * extra is missing.
     */
    private String mem1 = "";
    private String mem2 = "";
    private String mem3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_schedule_tips);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();

        mem1 = intent.getStringExtra("Mem1");
        mem2 = intent.getStringExtra("Mem2");
        mem3 = intent.getStringExtra("Mem3");
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void setupClick() {
        // The text is set here instead of in setupView, so this relies on setupIntent having
        // filled mem1 to mem3 beforehand.
        mem1Tv.setText(mem1);
        mem2Tv.setText(mem2);
        mem3Tv.setText(mem3);

    }

    @Override
    protected void setupData() {

    }
}
