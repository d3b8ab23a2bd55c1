/*
 * Fragment that only inflates its layout and runs ButterKnife binding, with every setup hook left
 * empty.
 */
package com.cytenor.medical.company.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.medical.R;

public class M_DorminfoFragment extends BaseFragment {

    /**
     * Static, so it can be read without creating the fragment.
     */
    public static String title = "宿舍信息";

    /**
     * Creates the fragment and attaches the given bundle as its arguments.
     */
    public static M_DorminfoFragment newInstance(Bundle bundle) {
        M_DorminfoFragment classFragment = new M_DorminfoFragment();
        classFragment.setArguments(bundle);
        return classFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No views are annotated for binding here, so the bind call has no fields to fill.
        View view=inflater.inflate(R.layout.fragment_m_dorminfo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }
}
