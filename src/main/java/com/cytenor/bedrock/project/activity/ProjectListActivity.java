/*
 * Screen that hosts the project list fragment in a frame layout, under a title bar with a search
 * icon. Tapping the icon opens the "09" screen with CommonSelectType 6. The presenter, intent,
 * click and data hooks inherited from BaseActivity are left empty here, so all list behavior lives
 * in ProjectListFragment.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.project.fragment.ProjectListFragment;

public class ProjectListActivity extends BaseActivity {

   @BindView(R.id.m_project_list_fl)
    FrameLayout mProjectListFl;
    @BindView(R.id.m_project_list_tt)
    TemplateTitle mProjectListTt;

    private ProjectListFragment projectListFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        // The title bar's extra image is set to a search icon, and its click opens the common
        // select screen in mode 6.
        mProjectListTt.setMoreImg(R.mipmap.black_search_icon);
        mProjectListTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("CommonSelectType", 6);
                switchToActivity("09", intent);
            }
        });
        // The fragment gets an empty Bundle, so it runs with no arguments. replace puts it in the
        // frame layout in place of anything already there.
        projectListFragment = ProjectListFragment.newInstance(new Bundle());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.m_project_list_fl, projectListFragment).commit();
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }
}
