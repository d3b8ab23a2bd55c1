/*
 * Lists the reminder lead-time options and returns the one the user taps to the calling screen.
 * setupIntent reads the current choice and fills the list from RUtils.getAdvanceTimeList.
 * setupView builds the adapter over that list and marks the current choice, and setupClick needs
 * that adapter to exist already. A tap sends the chosen AdvanceTimeInfo back in the AdvanceInfo
 * extra with RESULT_OK and closes the screen.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.company.AdvanceTimeInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.SelectAdvanceTimeAdapter;

import java.util.ArrayList;

public class SelectAdvanceTimeActivity extends BaseActivity {

    @BindView(R.id.m_select_advance_time_rv)
    RecyclerView mSelectAdvanceTimeRv;
    private ArrayList<AdvanceTimeInfo> advanceTimeInfos;
    private SelectAdvanceTimeAdapter selectAdvanceTimeAdapter;
    private int selectAdvanceInfoType;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_advance_time);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        advanceTimeInfos = new ArrayList<>();
        // A missing AdvanceInfoType extra falls back to 0.
        selectAdvanceInfoType = getIntent().getIntExtra("AdvanceInfoType",0);
        getData();
    }

    private void getData(){
        // The list is cleared before refilling so a repeated call does not duplicate the options.
        advanceTimeInfos.clear();
        advanceTimeInfos.addAll(RUtils.getAdvanceTimeList());

    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        mSelectAdvanceTimeRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list object that getData filled, so the list must be created
        // in setupIntent before this runs.
        selectAdvanceTimeAdapter = new SelectAdvanceTimeAdapter(R.layout.select_advance_time_item,advanceTimeInfos);
        // The adapter is given the current choice so it can show it as selected.
        selectAdvanceTimeAdapter.setSelectAdvanceTimeCode(selectAdvanceInfoType);
        mSelectAdvanceTimeRv.setAdapter(selectAdvanceTimeAdapter);
        mSelectAdvanceTimeRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void setupClick() {
        // The adapter is created in setupView, so this must run after it, or the adapter is still
        // null.
        selectAdvanceTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter by its clicked position and sent back in the
                // AdvanceInfo extra, and finish then returns to the caller.
                AdvanceTimeInfo advanceTimeInfo = (AdvanceTimeInfo) selectAdvanceTimeAdapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("AdvanceInfo",advanceTimeInfo);
                setResult(RESULT_OK,data);
                finish();
            }
        });
    }

    @Override
    protected void setupData() {

    }

}
