/*
 * Shows a list of training-plan rows for the current trainee, taken from a trainee-member lookup
 * that asks the server to include training data. setupPresenter must run before setupView, because
 * setupView builds the adapter over baseInfos and immediately requests data through the presenter.
 * setupClick then needs that adapter for its item listener. Each successful lookup replaces the
 * whole list, pull-to-refresh repeats the same request, and onFinish ends the refresh spinner. The
 * project and user ids come from the trainee info held in M_globalData, which must already be set.
 */
package com.cytenor.medical.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_CadetTrainAdapter;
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

public class M_CadetTrainListFragment extends BaseFragment implements OnRefreshListener, GetTraineeMemberView {
    public static String title = "培训信息";
    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;

    private M_CadetTrainAdapter m_cadetTrainAdapter;

    /**
     * Handed to the adapter in setupView and afterwards only cleared and refilled, never
     * reassigned, so each update must be followed by notifyDataSetChanged.
     */
    private List<M_TrainPlanInfo> baseInfos = new ArrayList<>();

    private GetTraineeMemberPresenter getTraineeMemberPresenter;

    private Unbinder unbinder;

    public M_CadetTrainListFragment() {
    }

    public static M_CadetTrainListFragment newInstance(Bundle args) {
        M_CadetTrainListFragment fragment = new M_CadetTrainListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m_department_rotation, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;    }


    @Override
    protected void setupPresenter() {
        getTraineeMemberPresenter = new GetTraineeMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        // Only pull-to-refresh is offered; the request carries no offset, so there is no further
        // page to load.
        mInfoSrfl.setEnableLoadmore(false);

        mTrainRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        m_cadetTrainAdapter = new M_CadetTrainAdapter(baseInfos);
        mTrainRv.setAdapter(m_cadetTrainAdapter);

        getEmployeeBaseInfo();
    }

    /**
     * Builds the condition {"_filter":{"showTraining":1}} and asks the presenter for the current
     * trainee's member info; the result arrives in onGetTraineeMemberInfoSuccess. A JSONException
     * here is only printed, and the request still goes out with whatever was put before the
     * failure.
     */
    public void getEmployeeBaseInfo() {
        JSONObject cond = new JSONObject();
        JSONObject filterCond = new JSONObject();
        try {
            filterCond.put("showTraining",1);
            cond.put("_filter", filterCond);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTraineeMemberPresenter.getTraineeMemberInfo(M_globalData.getInstace().getM_traineeMemberInfo().getProjectId(), M_globalData.getInstace().getM_traineeMemberInfo().getUserId(),cond);

    }

    @Override
    protected void setupClick() {
        mInfoSrfl.setOnRefreshListener(this);

        m_cadetTrainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only users for whom isOuter() is false are navigated; for the others a tap does
                // nothing.
                if (!GlobalData.getInstace().user.isOuter()) {
                    Intent intent = new Intent();
                    intent.putExtra("ProjectId", M_globalData.getInstace().getM_traineeMemberInfo().getProjectId());
                    // The tapped row's notice id is passed as ModuleId, while SourceType 312 and
                    // activity code 365 are fixed for every row.
                    intent.putExtra("ModuleId", m_cadetTrainAdapter.getItem(position).getNoticeId());
                    intent.putExtra("SourceType", 312);

                    String activityCode = "365";
                    switchToActivity(activityCode, intent);
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView do nothing, since unbinding a
        // cleared binding throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getEmployeeBaseInfo();
    }

    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> list) {
    }

    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo m_traineeMemberInfo) {
        // The list is cleared first, so a response without a training block or without rows leaves
        // the list empty rather than showing stale rows.
        baseInfos.clear();
        if(m_traineeMemberInfo.getTraining()!=null&&m_traineeMemberInfo.getTraining().getRows()!=null){
            baseInfos.addAll(m_traineeMemberInfo.getTraining().getRows());
        }
        m_cadetTrainAdapter.notifyDataSetChanged();
    }

    @Override
    public void onModifyTraineeMemberInfoSuccess() {

    }

    @Override
    public void onFinish() {
        // The bound view is null after onDestroyView, so a response that finishes after the view
        // is gone skips the spinner call.
        if (mInfoSrfl != null) {
            mInfoSrfl.finishRefresh();
        }
        super.onFinish();
    }
}
