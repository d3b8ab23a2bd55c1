/*
 * Lists the staff rows of one scheduling day under a header showing its weekday and date. The day
 * arrives as the nurseSchedulingItemInfo extra, which NurseSchedulingActivity puts when a grid
 * cell is tapped. setupIntent reads it, and setupView builds the list and header from it, with no
 * presenter or further loading.
 */
package com.cytenor.medical.check.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.check.adapter.NurseSchedulingMembersAdapter;
import com.cytenor.medical.common.data.NurseSchedulingItemInfo;
import com.vondear.rxtools.RxTimeTool;

public class NurseSchedulingMembersActivity extends BaseActivity {

    @BindView(R.id.top_tt)
    TemplateTitle               topTt;
    @BindView(R.id.m_head_title_tv)
    TextView                    mHeadTitleTv;
    @BindView(R.id.select_shift_member_rv)
    RecyclerView                selectShiftMemberRv;

    private NurseSchedulingItemInfo                  nurseSchedulingItemInfo;
    private NurseSchedulingMembersAdapter            nurseSchedulingMembersAdapter;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_m_nurse_scheduling_members);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupIntent() {
        // A missing extra, or one of another type, leaves this null, and setupView then throws
        // when it first dereferences it.
        nurseSchedulingItemInfo = (NurseSchedulingItemInfo) getIntent().getSerializableExtra("nurseSchedulingItemInfo");
    }

    @Override
    protected void setupPresenter() {}

    @Override
    protected void setupView() {
        // The list shows the rows that were set on this cell in NurseSchedulingActivity before it
        // was passed here.
        nurseSchedulingMembersAdapter = new NurseSchedulingMembersAdapter(nurseSchedulingItemInfo.getRows());
        selectShiftMemberRv.setLayoutManager(new LinearLayoutManager(this));
        selectShiftMemberRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        selectShiftMemberRv.setAdapter(nurseSchedulingMembersAdapter);

        String weekStr = "";
        try {
            // The date text is unpadded and adds 1 to the stored 0-based month, so stored month 2,
            // day 5 ends in -3-5. Any exception while turning it into a weekday is only printed,
            // which leaves weekStr empty and makes the header start with the space before the
            // bracket.
            weekStr = RUtils.getChineseDayOfWeek(RxTimeTool.stringForWeek(nurseSchedulingItemInfo.getYear() + "-" + (nurseSchedulingItemInfo.getMonth() + 1) + "-" +nurseSchedulingItemInfo.getDay()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mHeadTitleTv.setText(weekStr + " (" + nurseSchedulingItemInfo.getYear() + "-" + (nurseSchedulingItemInfo.getMonth() + 1) + "-" +nurseSchedulingItemInfo.getDay() + ")");
    }

    @Override
    protected void setupClick() {
    }

    @Override
    protected void setupData() {

    }

}
