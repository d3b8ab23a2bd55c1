/*
 * Shows a titled grid of nine fixed tiles inside a fragment. onCreateView inflates the layout and
 * binds the annotated view fields. setupView sets up the title bar and attaches a
 * FirstPageAppLogoAdapter given the appLogoImages list. setupData fills that list and tells the
 * adapter to redraw. Because setupData calls notifyDataSetChanged on the adapter field, it needs
 * setupView to have run first, or that field is still null. No presenter, click or teardown work
 * is done here.
 */
package com.cytenor.medical.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.widget.LineGridView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AppLogoImage;
import com.cytenor.medical.company.adapter.FirstPageAppLogoAdapter;

import java.util.ArrayList;
import java.util.List;

public class M_CadetFragment extends BaseFragment{


    /**
     * Filled in by ButterKnife.bind in onCreateView; until then these fields are null.
     */
    @BindView(R.id.m_tt)
    TemplateTitle mTt;
    @BindView(R.id.m_head_iv)
    CircleImageView mHeadIv;
    @BindView(R.id.m_square_gv)
    LineGridView mSquareGv;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    public M_CadetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_m_square, container, false);
        // setupView dereferences mTt and mSquareGv, so it can only work once this binding has
        // filled them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        // The title bar has no back action, and its text comes from a string resource.
        mTt.setCanBack(false);
        mTt.setTitleText(getString(R.string.m_cadet));

        firstPageAppLogoAdapter = new FirstPageAppLogoAdapter(getActivity());
        // The adapter is given appLogoImages while the list is still empty; setupData adds to that
        // list and then calls notifyDataSetChanged.
        firstPageAppLogoAdapter.setAppLogoImages(appLogoImages);
        mSquareGv.setAdapter(firstPageAppLogoAdapter);
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        // Every tile is a local resource image with the same icon; only the titles differ. Items
        // are appended, not replaced, so one call on an empty list leaves nine entries in this
        // order.
        AppLogoImage appLogoImage1 = new AppLogoImage();
        appLogoImage1.setLocal(true);
        appLogoImage1.setImageRes(R.mipmap.m_meeting_info);

        appLogoImage1.setTitle("实习生招募");
        appLogoImages.add(appLogoImage1);

        AppLogoImage appLogoImage2 = new AppLogoImage();
        appLogoImage2.setLocal(true);
        appLogoImage2.setImageRes(R.mipmap.m_meeting_info);

        appLogoImage2.setTitle("实习生档案");
        appLogoImages.add(appLogoImage2);

        AppLogoImage appLogoImage3 = new AppLogoImage();
        appLogoImage3.setLocal(true);
        appLogoImage3.setImageRes(R.mipmap.m_meeting_info);

        appLogoImage3.setTitle("科室实习");
        appLogoImages.add(appLogoImage3);

        AppLogoImage appLogoImage4 = new AppLogoImage();
        appLogoImage4.setLocal(true);
        appLogoImage4.setImageRes(R.mipmap.m_meeting_info);

        appLogoImage4.setTitle("培训考核");
        appLogoImages.add(appLogoImage4);

        AppLogoImage appLogoImage5 = new AppLogoImage();
        appLogoImage5.setLocal(true);
        appLogoImage5.setImageRes(R.mipmap.m_meeting_info);

        appLogoImage5.setTitle("住宿管理");
        appLogoImages.add(appLogoImage5);

        AppLogoImage appLogoImage6 = new AppLogoImage();
        appLogoImage6.setLocal(true);
        appLogoImage6.setImageRes(R.mipmap.m_meeting_info);

        appLogoImage6.setTitle("院校互动");
        appLogoImages.add(appLogoImage6);

        AppLogoImage appLogoImage7 = new AppLogoImage();
        appLogoImage7.setLocal(true);
        appLogoImage7.setImageRes(R.mipmap.m_meeting_info);

        appLogoImage7.setTitle("实习批次");
        appLogoImages.add(appLogoImage7);

        AppLogoImage appLogoImage8 = new AppLogoImage();
        appLogoImage8.setLocal(true);
        appLogoImage8.setImageRes(R.mipmap.m_meeting_info);

        appLogoImage8.setTitle("院校管理");
        appLogoImages.add(appLogoImage8);

        AppLogoImage appLogoImage9 = new AppLogoImage();
        appLogoImage9.setLocal(true);
        appLogoImage9.setImageRes(R.mipmap.m_meeting_info);

        appLogoImage9.setTitle("宿舍管理");
        appLogoImages.add(appLogoImage9);

        // Tells the grid the list changed; this needs the adapter created in setupView.
        firstPageAppLogoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Set in setupView; appLogoImages is created with the fragment and starts empty.
     */
    FirstPageAppLogoAdapter firstPageAppLogoAdapter;
    List<AppLogoImage> appLogoImages = new ArrayList<>();
}
