/*
 * Hosts one of two department list fragments in a container under a title bar. setupIntent reads
 * the corporation id and the KSQ flag. setupView passes the id to both fragments as the
 * CorporationId argument, then shows the medical-module fragment when the flag is set and the
 * company fragment otherwise.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.fragment.DepartmentsFragment;
import com.cytenor.medical.home.fragment.M_DepartmentsFragment;

/**
 * 我的科室
 */
public class MyDepartmentActivity extends BaseActivity {

    @BindView(R.id.m_my_departments_container_fl)
    FrameLayout mMyDepartmentsContainerFl;
    @BindView(R.id.m_my_departments_tt)
    TemplateTitle mMyDepartmentsTt;

    private String corporationId;
    private DepartmentsFragment departmentsFragment;
    private M_DepartmentsFragment m_departmentsFragment;

    /**
     * Defaults to false, so without the KSQ extra the company DepartmentsFragment is shown.
     */
    private boolean isKsq = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_department);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        corporationId = intent.getStringExtra("CorporationId");
        isKsq = intent.getBooleanExtra("KSQ",false);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        // The title text is overridden only in the medical app; otherwise the title bar keeps its
        // existing text.
        if (RUtils.isMedicalApp()) {
            mMyDepartmentsTt.setTitleText("我的科室");
        }

        Bundle arguments = new Bundle();
        arguments.putString("CorporationId",corporationId);
        // Both fragments are built from one shared Bundle, though only the one chosen below is
        // attached.
        departmentsFragment = DepartmentsFragment.newInstance(arguments);
        m_departmentsFragment = M_DepartmentsFragment.newInstance(arguments);
        if (isKsq) {
            // replace removes anything already in the container, so running this again leaves a
            // single fragment rather than stacking them.
            getSupportFragmentManager().beginTransaction().replace(R.id.m_my_departments_container_fl, m_departmentsFragment).commit();
        }else {
            getSupportFragmentManager().beginTransaction().replace(R.id.m_my_departments_container_fl,departmentsFragment).commit();
        }
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }
}
