/*
 * Shows a trainee's internship section and turns taps on its tiles into activity launches.
 * ButterKnife binds the layout's views in onCreateView, and the stored Unbinder releases them in
 * onDestroyView. Each tile handler fills a new Intent with ids read from the M_globalData
 * singleton's trainee member info, plus an int under INTENT_FRAGMENT_CADET_TYPE. It then hands the
 * Intent to the BaseFragment method switchToActivity with the key "374". The tiles differ only in
 * that int and in which id extras they carry.
 */
package com.cytenor.medical.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.medical.R;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_CadetPracticeInfoFragment extends BaseFragment {

    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_dorminfo_tv)
    TextView mDorminfoTv;
    @BindView(R.id.m_dorminfo_flt)
    FrameLayout mDorminfoFlt;
    @BindView(R.id.m_keshilunzhuan_tv)
    TextView mKeshilunzhuanTv;
    @BindView(R.id.m_keshilunzhuan_flt)
    FrameLayout mKeshilunzhuanFlt;
    @BindView(R.id.m_traininfo_tv)
    TextView mTraininfoTv;
    @BindView(R.id.m_traininfo_flt)
    FrameLayout mTraininfoFlt;
    @BindView(R.id.m_checkinfo_tv)
    TextView mCheckinfoTv;
    @BindView(R.id.m_checkinfo_flt)
    FrameLayout mCheckinfoFlt;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;
    @BindView(R.id.m_rewards_tv)
    TextView mRewardsTv;
    @BindView(R.id.m_rewards_flt)
    FrameLayout mRewardsFlt;
    @BindView(R.id.m_qa_tv)
    TextView mQaTv;
    @BindView(R.id.m_qa_flt)
    FrameLayout mQaFlt;

    /**
     * Static label text, so one value is shared by every instance rather than held per fragment.
     */
    public static String title = "实习信息";
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bindings; it is null before
     * onCreateView and after unbinding.
     */
    private Unbinder unbinder;
    /**
     * Factory that attaches args as the fragment's arguments; the profile screen passes an empty
     * Bundle here.
     */
    public static M_CadetPracticeInfoFragment newInstance(Bundle args)
    {
        M_CadetPracticeInfoFragment fragment = new M_CadetPracticeInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m_fragment_cadet_practiceinfo,container,false);
        // Binding has to follow inflation because ButterKnife looks up each annotated id inside
        // view, so a missing required id fails here rather than at click time.
        unbinder = ButterKnife.bind(this,view);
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus clearing the field keep a repeated onDestroyView from calling unbind
        // twice, which the binding object rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }


    /**
     * Shared handler for four tiles, where the tapped view's id picks the launcher; an id not
     * listed falls through the switch and nothing happens, and the rewards tile goes to the
     * separate no-argument overload below.
     */
    @OnClick({R.id.m_checkinfo_flt, R.id.m_dorminfo_flt, R.id.m_keshilunzhuan_flt, R.id.m_traininfo_flt})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.m_dorminfo_flt:  //宿舍信息
                goDorminfoActivity();
                break;
            case R.id.m_keshilunzhuan_flt://科室轮转
                goDepartmentRotationActivity();
                break;
            case R.id.m_traininfo_flt://实训信息
                goCadetTrainActivity();
                break;
            case R.id.m_checkinfo_flt://考核信息
                goCheckInfoActivity();
                break;
        }
    }

    /**
     * The ids are read at tap time, so they reflect whatever trainee info the singleton holds
     * then; getM_traineeMemberInfo() is dereferenced directly, so it must be set before any tile
     * is tapped.
     */
    public void goDorminfoActivity()
    {
        Intent intent = new Intent();
        intent.putExtra("UserId", M_globalData.getInstace().getM_traineeMemberInfo().getUserId());
        intent.putExtra("ProjectId", M_globalData.getInstace().getM_traineeMemberInfo().getProjectId());
        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,13);
        switchToActivity("374",intent);
    }

    /**
     * Same extras and key as the dormitory launcher; only the type value, 22 instead of 13,
     * separates the two launches.
     */
    public void goDepartmentRotationActivity()
    {
        Intent intent = new Intent();
        intent.putExtra("UserId", M_globalData.getInstace().getM_traineeMemberInfo().getUserId());
        intent.putExtra("ProjectId", M_globalData.getInstace().getM_traineeMemberInfo().getProjectId());
        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,22);
        switchToActivity("374",intent);
    }
    /**
     * Unlike the dormitory and rotation launchers, this one puts no ProjectId, only UserId with
     * type 23.
     */
    public void goCadetTrainActivity()
    {
        Intent intent = new Intent();
        intent.putExtra("UserId", M_globalData.getInstace().getM_traineeMemberInfo().getUserId());
        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,23);
        switchToActivity("374",intent);
    }
    /**
     * Reads the user id from the trainee member info, like the other tiles.
     */
    public void goCheckInfoActivity()
    {
        // Carries type 24 and, like the training launcher, no ProjectId.
        Intent intent = new Intent();
        intent.putExtra("UserId", M_globalData.getInstace().getM_traineeMemberInfo().getUserId());
        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,24);
        switchToActivity("374",intent);
    }
    //奖惩信息
    @OnClick(R.id.m_rewards_flt)
    public void onViewClicked()
    {
        // A distinct no-argument overload, so the binding calls it without the view; it sends both
        // ids and type 12 through the same "374" key.
        Intent intent = new Intent();
        intent.putExtra("ProjectId", M_globalData.getInstace().getM_traineeMemberInfo().getProjectId());
        intent.putExtra("UserId", M_globalData.getInstace().getM_traineeMemberInfo().getUserId());
        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,12);
        switchToActivity("374",intent);
    }
}
