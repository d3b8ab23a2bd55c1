/*
 * Hosts one list fragment chosen by the integer "type" intent extra: 1, which is also the default,
 * shows the shift-change list, and any other value shows the leave list. setupView sets the
 * matching title and places the fragment in the frame container; the other setup hooks do nothing.
 */
package com.cytenor.medical.check.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.cytenor.medical.check.fragment.M_ChangeShiftListFragment;
import com.cytenor.medical.check.fragment.M_LeaveListFragment;

public class ChangeShiftListActivity extends BaseActivity{
    @BindView(R.id.m_top_title_tt)
    TemplateTitle mTopTitleTt;
    @BindView(R.id.m_fg_list_fl)
    FrameLayout mFgListFl;




    private M_ChangeShiftListFragment mChangeShiftListFragment;
    private M_LeaveListFragment mLeaveListFragment;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_change_shift_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // A missing extra defaults to 1, the shift-change list.
        type = getIntent().getIntExtra("type",1);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {

        // Both fragments receive the same empty bundle.
        Bundle bundle = new Bundle();
        if(type == 1){
            mTopTitleTt.setTitleText("换班列表");
        }else {
            mTopTitleTt.setTitleText("请假列表");
        }
        if (type == 1) {
            mChangeShiftListFragment = M_ChangeShiftListFragment.newInstance(bundle);
            // replace removes any fragment already in the container before adding this one.
            getSupportFragmentManager().beginTransaction().replace(R.id.m_fg_list_fl, mChangeShiftListFragment).commit();
        } else {
            mLeaveListFragment = M_LeaveListFragment.newInstance(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.m_fg_list_fl, mLeaveListFragment).commit();
        }
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }


}
