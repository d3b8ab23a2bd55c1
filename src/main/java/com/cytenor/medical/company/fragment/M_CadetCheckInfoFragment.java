/*
 * Shows the current trainee's assessment records in a pull-to-refresh list. Setup builds a
 * presenter with this fragment as its view, attaches an adapter over baseInfos and makes the first
 * request, and each pull repeats that request. The presenter reports back through
 * onGetTraineeMemberInfoSuccess, which replaces the list contents, and through onFinish, which
 * ends the refresh animation. Apart from those two, every view callback is empty.
 */
package com.cytenor.medical.company.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_CadetCheckInfoAdapter;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.view.GetTraineeMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_CadetCheckInfoFragment extends BaseFragment implements OnRefreshListener, GetTraineeMemberView
{
    public static String title = "考核信息";
    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;

    private GetTraineeMemberPresenter getTraineeMemberPresenter;
    private M_CadetCheckInfoAdapter m_cadetCheckInfoAdapter;
    /**
     * Passed to the adapter during setup and never reassigned afterwards. Each response clears and
     * refills it, then calls notifyDataSetChanged.
     */
    private List<M_AssessInfo> baseInfos = new ArrayList<>();

    public static M_CadetCheckInfoFragment newInstance(Bundle args)
    {
        M_CadetCheckInfoFragment fragment = new M_CadetCheckInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_m_department_rotation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter()
    {
        // setupView calls getEmployeeBaseInfo, which uses this presenter, so the presenter has to
        // exist before that.
        getTraineeMemberPresenter = new GetTraineeMemberPresenter(this);
    }

    @Override
    protected void setupView()
    {
        mInfoSrfl.setEnableLoadmore(false);//关闭上拉加载功能

        mTrainRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        m_cadetCheckInfoAdapter = new M_CadetCheckInfoAdapter(baseInfos);
        mTrainRv.setAdapter(m_cadetCheckInfoAdapter);

        getEmployeeBaseInfo();
    }

    /**
     * Requests the trainee record together with its assessment rows. The condition carries _filter
     * {showAssess: 1}, and the project and user ids come from the trainee info held by
     * M_globalData, so that info has to be set before this runs.
     */
    public void getEmployeeBaseInfo()
    {
        JSONObject condition = new JSONObject();
        JSONObject _filter = new JSONObject();
        try
        {
            _filter.put("showAssess", 1);
            condition.put("_filter", _filter);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        getTraineeMemberPresenter.getTraineeMemberInfo(M_globalData.getInstace().getM_traineeMemberInfo().getProjectId(), M_globalData.getInstace().getM_traineeMemberInfo().getUserId(), condition);
    }

    @Override
    protected void setupClick()
    {
        mInfoSrfl.setOnRefreshListener(this);
    }

    @Override
    protected void setupData()
    {

    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {
        // A pull reloads the whole list, because this screen has no paging.
        getEmployeeBaseInfo();
    }


    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> m_traineeMemberInfos)
    {

    }

    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo m_traineeMemberInfo)
    {
        baseInfos.clear();
        // Each level is checked for null, so a missing record, assessment or row list leaves the
        // list empty instead of throwing.
        if(m_traineeMemberInfo != null && m_traineeMemberInfo.getAssess() != null && m_traineeMemberInfo.getAssess().getRows() != null)
            baseInfos.addAll(m_traineeMemberInfo.getAssess().getRows());
        m_cadetCheckInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onModifyTraineeMemberInfoSuccess()
    {

    }

    @Override
    public void onFinish()
    {
        // Stops the pull-to-refresh spinner when the presenter reports that the request is
        // finished, then lets the base class do its own handling.
        mInfoSrfl.finishRefresh();
        super.onFinish();
    }
}
