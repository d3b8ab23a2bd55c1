/*
 * Hosts one of four list screens in a single activity and gives the title bar the matching text.
 * setupView depends on listType, which setupIntent reads from the intent. setupView then builds
 * the fragment and places it in the frame. The presenter, click and data hooks are left empty,
 * because the chosen fragment does its own loading. Every extra of the starting intent is handed
 * on as the fragment's arguments, so a caller must put into that intent whatever the chosen
 * fragment expects.
 */
package com.cytenor.medical.company.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_RoomInfo;
import com.cytenor.medical.company.fragment.M_HostelManagementFragment;
import com.cytenor.medical.company.fragment.M_RoomListFragment;
import com.cytenor.medical.company.fragment.M_RoomMemberListFragment;
import com.cytenor.medical.company.fragment.M_SchoolManagementFragment;

/**
 * Screen "400": holds the school list, the hostel list, a hostel's rooms or a room's members,
 * as the intent's list type ("school", "hostel", "room", "member") says. The intent's extras are
 * the fragment's arguments.
 */
public class M_SchoolManagementActivity extends BaseActivity {
    /**
     * Found in setContentView and written in setupView, so the layout must be set before setupView
     * runs.
     */
    private TemplateTitle mProjectListTt;
    /**
     * A null or unknown value takes the last branch of setupView and shows the school list.
     */
    private String listType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_list);
        mProjectListTt = (TemplateTitle) findViewById(R.id.m_project_list_tt);
    }

    @Override
    protected void setupIntent() {
        listType = getIntent().getStringExtra(ConstantDataBase.FIELDNAME_LIST_TYPE);
    }

    @Override
    protected void setupPresenter() {
    }

    @Override
    protected void setupView() {
        // Without extras an empty Bundle is passed, so each newInstance call gets a non-null
        // bundle.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Fragment fragment;
        if ("hostel".equals(listType)) {
            mProjectListTt.setTitleText(getString(R.string.m_hostel_management));
            fragment = M_HostelManagementFragment.newInstance(bundle);
        } else if ("room".equals(listType)) {
            mProjectListTt.setTitleText(getString(R.string.m_room_list));
            fragment = M_RoomListFragment.newInstance(bundle);
        } else if ("member".equals(listType)) {
            // A "RoomInfo" extra gives the title the room's own name; without it the generic
            // member-list title is used.
            M_RoomInfo roomInfo = (M_RoomInfo) getIntent().getSerializableExtra("RoomInfo");
            mProjectListTt.setTitleText(roomInfo == null ? getString(R.string.m_room_member_list) : roomInfo.getName());
            fragment = M_RoomMemberListFragment.newInstance(bundle);
        } else {
            mProjectListTt.setTitleText(getString(R.string.m_school_management));
            fragment = M_SchoolManagementFragment.newInstance(bundle);
        }
        // replace rather than add clears whatever fragment already sits in the frame, so the frame
        // never shows two lists on top of each other.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.m_project_list_fl, fragment).commit();
    }

    @Override
    protected void setupClick() {
    }

    @Override
    protected void setupData() {
    }
}
