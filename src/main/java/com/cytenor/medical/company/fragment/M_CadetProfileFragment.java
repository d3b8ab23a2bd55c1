/*
 * Hosts a two-tab trainee profile: a TabLayout above a frame whose content is swapped between a
 * base-info fragment and the internship fragment. setupView builds both children once and shows
 * the base-info one. It then creates the tabs, whose selection listener replaces the frame content
 * according to the selected position. The same two child instances are reused on every switch
 * rather than recreated.
 */
package com.cytenor.medical.company.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.medical.R;

public class M_CadetProfileFragment extends BaseFragment {
    /**
     * Assigned in the static block below, so it is set once when the class is initialized.
     */
    public static String title;

    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.m_profile_fl)
    FrameLayout mProfileFl;

    /**
     * Tab labels in display order; position 0 maps to base info and any other position to the
     * internship fragment.
     */
    private String[] tabs = {"基本信息","实习信息"};
    private M_CadetBaseInfoFragment m_cadetBaseInfoFragment;
    private M_CadetPracticeInfoFragment m_cadetPracticeInfoFragment;
    static
    {
        title = "实习生档案";
    }
    public static M_CadetProfileFragment newInstance(Bundle args)
    {
        M_CadetProfileFragment fragment = new M_CadetProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m_fragment_cadet_profile,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        // One empty Bundle serves as the arguments of both children.
        Bundle bundle = new Bundle();
        m_cadetBaseInfoFragment = M_CadetBaseInfoFragment.newInstance(bundle);
        m_cadetPracticeInfoFragment = M_CadetPracticeInfoFragment.newInstance(bundle);
        // TabLayout selects the first tab as it is added, before any listener exists, so this
        // explicit replace is what puts base info on screen at start.
        getChildFragmentManager().beginTransaction().replace(R.id.m_profile_fl, m_cadetBaseInfoFragment).commit();
        setTabText();
    }

    private void setTabText()
    {
        int count = tabs.length;
        for (int i = 0; i < count; i++) {
            tableLayout.addTab(tableLayout.newTab().setText(tabs[i]));
            tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Reads the position from the layout rather than from tab; with the labels
                    // above, selecting "实习信息" gives 1 and shows the internship fragment, while
                    // "基本信息" gives 0.
                    int i = tableLayout.getSelectedTabPosition();
                    if (i == 0)
                    {
                        getChildFragmentManager().beginTransaction().replace(R.id.m_profile_fl,m_cadetBaseInfoFragment)
                                .commit();
                    }else
                    {
                        getChildFragmentManager().beginTransaction().replace(R.id.m_profile_fl,m_cadetPracticeInfoFragment)
                                .commit();
                    }
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

            });
        }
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

    }
}
