/*
 * Shows a screen with a fixed title and back disabled, and embeds an M_MeetingFragment into its
 * frame layout through the child fragment manager. It has no presenter, click handlers or data of
 * its own; its only state is the bound views and the embedded fragment.
 */
package com.cytenor.medical.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.cytenor.medical.meet.fragment.M_MeetingFragment;

/**
 * Function description: (Join the project)
 */
public class M_OuterProjectFragment extends BaseFragment {
    @BindView(R.id.m_project_list_tt)
    TemplateTitle mProjectListTt;
    @BindView(R.id.m_project_list_fl)
    FrameLayout mProjectListFl;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * A new instance is created, with an empty Bundle, each time setupView runs.
     */
    private M_MeetingFragment m_meetingFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_project_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        mProjectListTt.setTitleText(getString(R.string.m_enrol_students));
        mProjectListTt.setCanBack(false);
        m_meetingFragment = M_MeetingFragment.newInstance(new Bundle());
        // replace rather than add, so a repeated setupView swaps out the previous child instead of
        // stacking another in the same frame; the child fragment manager ties the child to this
        // fragment's lifecycle.
        getChildFragmentManager().beginTransaction().replace(R.id.m_project_list_fl, m_meetingFragment).commit();

    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
