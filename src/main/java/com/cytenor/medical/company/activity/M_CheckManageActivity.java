/*
 * Hosts an M_CheckManageFragment list under a title bar whose add icon opens the create screen
 * registered as "404". Source type, source id, role and college id are read from intent extras
 * into fields. Most of them are then copied into the fragment's arguments and into the create
 * screen's intent. After any successful result, the fragment reloads using its own state field.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.fragment.M_CheckManageFragment;

public class M_CheckManageActivity extends BaseActivity {

    @BindView(R.id.m_top_title_tt)
    TemplateTitle mTopTitleTt;
    @BindView(R.id.m_fg_list_fl)
    FrameLayout mFgListFl;
    private M_CheckManageFragment checkManageFragment;

    /**
     * Defaults to 250 when the "SourceType" extra is absent.
     */
    private int sourceType = 250;
    private String sourceId = "";
    private String collegeId="";
    private boolean isTeacher;
    /**
     * Stays 0 without a "Role" extra. Role 3 sets isTeacher, and roles 2 and 3 show the add icon.
     */
    private int role;

    /**
     * Request code for the create screen; onActivityResult does not check it.
     */
    private static final int CREATE_CHECK_MANAGE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_check_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = this.getIntent();
        if (intent.hasExtra("SourceType")) {
            sourceType = intent.getIntExtra("SourceType", 250);
        }
        if (intent.hasExtra("SourceId")) {
            sourceId = intent.getStringExtra("SourceId");
        }
        if (intent.hasExtra("Role")) {
            role = intent.getIntExtra("Role", 0);
            // isTeacher is set only when a "Role" extra is present; otherwise it keeps its default
            // of false.
            if (role == 3) {
                isTeacher = true;
            } else {
                isTeacher = false;
            }
        }
        if (intent.hasExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID)) {
            collegeId=intent.getStringExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID);
        }
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        Bundle bundle = new Bundle();
        mTopTitleTt.setTitleText("考勤管理");
        mTopTitleTt.setMoreImg(R.mipmap.add_icon);
        //判断是否有权限
        if (role == 3 || role == 2) {
            mTopTitleTt.setMoreImgVisibility(View.VISIBLE);
        } else {
            mTopTitleTt.setMoreImgVisibility(View.GONE);
        }
        bundle.putInt("SourceType", sourceType);
        bundle.putString("SourceId", sourceId);
        bundle.putBoolean(M_ConstantDataBase.FIELDNAME_IS_TEACHER, isTeacher);
        bundle.putInt("Role", role);
        checkManageFragment = M_CheckManageFragment.newInstance(bundle);
        // replace is used, so the container holds just this fragment instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.m_fg_list_fl, checkManageFragment).commit();
    }

    @Override
    protected void setupClick() {
        mTopTitleTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("SourceType", sourceType);
                intent.putExtra("SourceId", sourceId);
                intent.putExtra(M_ConstantDataBase.FIELDNAME_IS_TEACHER, isTeacher);
                // collegeId goes only to the create screen, and role goes only to the fragment.
                intent.putExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID,collegeId);
                switchToActivityForResult("404", intent, CREATE_CHECK_MANAGE);

            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reloads the list, whatever the request code. The null check covers results
        // that arrive before setupView has built the fragment.
        if (resultCode == RESULT_OK) {
            if (checkManageFragment != null) {
                checkManageFragment.refreshData(checkManageFragment.state);
            }
        }
    }
}
