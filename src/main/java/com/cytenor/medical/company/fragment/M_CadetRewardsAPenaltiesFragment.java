/*
 * Shows a paged list of reward and penalty records for one project, loaded ten at a time through
 * M_RewardPunishmentPresenter and shown in a RecyclerView with pull-to-refresh and load-more. Each
 * refresh, load-more, keyword search or returning detail screen resets or advances startIndex and
 * then calls refreshData, which builds the JSON query. The presenter's success callback then
 * replaces or extends baseInfos, the list the adapter shows. The public isSearch flag switches the
 * fragment into a search-result mode that hides the search bar, skips the initial load and
 * suppresses progress dialogs.
 */
package com.cytenor.medical.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_ReWardsInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.adapter.M_CadetRewordsAPenaltiesAdapter;
import com.cytenor.medical.company.presenter.M_RewardPunishmentPresenter;
import com.cytenor.medical.company.view.M_RewardPunishmentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_CadetRewardsAPenaltiesFragment extends BaseFragment implements M_RewardPunishmentView {

    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.gifview)
    GifImageView gifview;
    /**
     * Request code used when opening an item's detail screen; a RESULT_OK return with it reloads
     * the list from the first page.
     */
    public static final int REFRESH_MEMO_LIST=10010;
    public static String title="奖惩列表";

    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt;
    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    private M_CadetRewordsAPenaltiesAdapter m_cadetApplayListAdapter;
    /**
     * The adapter shows this same list, so it is cleared on a first-page result and appended to on
     * later pages, and its size serves as the next page offset.
     */
    private List<M_ReWardsInfo> baseInfos=new ArrayList<>();

    private M_RewardPunishmentPresenter m_rewardPunishmentPresenter;
    /**
     * Offset sent as _from; 0 marks a first-page request, which makes the success callback replace
     * the list instead of appending.
     */
    private int startIndex;
    private String projectId;
    /**
     * Keyword filter set by search(); while empty, no keyword field is added to the request.
     */
    private String TitleLike="";
    /**
     * Must be set by the host before setupView runs, because setupView reads it once to hide the
     * search bar and skip the initial load.
     */
    public boolean isSearch=false;

    public static M_CadetRewardsAPenaltiesFragment newInstance(Bundle bundle) {
        M_CadetRewardsAPenaltiesFragment myFragment = new M_CadetRewardsAPenaltiesFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m_cadet_rewards_penalties_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {
        m_rewardPunishmentPresenter=new M_RewardPunishmentPresenter(this);
    }

    @Override
    protected void setupView() {
        mInfoSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));

        // Requires an arguments bundle holding ProjectId, which newInstance supplies; the id is
        // sent as SourceId in every request and passed on to the search screen.
        projectId=getArguments().getString("ProjectId");

        mTrainRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        m_cadetApplayListAdapter=new M_CadetRewordsAPenaltiesAdapter(baseInfos);
        mTrainRv.setAdapter(m_cadetApplayListAdapter);

        // In search mode nothing loads here; the first request comes from search().
        if (isSearch)
            mSearchLlt.setVisibility(View.GONE);

        if (!isSearch) {
            refreshData();
        }
    }

    /**
     * Builds the page query: with startIndex 20 it sends _from 20 and _count 10, a fixed
     * SourceType, the keyword only when set, and a _filter limited to State 1. A JSONException is
     * only printed, and the presenter is still called with whatever fields were already put.
     */
    private void refreshData() {
        JSONObject jsonObject=new JSONObject();
        JSONObject filters = new JSONObject();
        try {
            jsonObject.put("SourceType",350);
            jsonObject.put("SourceId",projectId);
            jsonObject.put("_from",startIndex);
            jsonObject.put("_count",10);
            if (!RUtils.isEmpty(TitleLike)) {
                jsonObject.put(M_ConstantDataBase.KeyWord, TitleLike);
            }
            filters.put("State", 1);
            jsonObject.put("_filter", filters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_rewardPunishmentPresenter.getRewardPunishmentByCondition(jsonObject);
    }

    @Override
    protected void setupClick() {
        // setupClick uses the adapter created in setupView, so it must run after setupView.
        mSearchLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("CommonSelectType",1);
                intent.putExtra("ProjectId",projectId);
                switchToActivity("388",intent);
            }
        });
        // Started for a result so that a RESULT_OK return from the detail screen reloads the list
        // in onActivityResult.
        m_cadetApplayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                intent.putExtra("ModuleId",m_cadetApplayListAdapter.getItem(position).getId());
                switchToActivityForResult("385",intent,REFRESH_MEMO_LIST);
            }
        });

        mInfoSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts after the rows already held: with 20 rows loaded, the
                // request asks for _from 20.
                startIndex=baseInfos.size();
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex=0;
                refreshData();
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFinish() {
        // One callback serves both refresh and load-more, so both indicators are ended whichever
        // one was running.
        mInfoSrfl.finishLoadmore();
        mInfoSrfl.finishRefresh();
        super.onFinish();
    }

    /**
     * Resetting startIndex to 0 makes the keyword results replace the current list rather than
     * being appended to it.
     */
    public void search(String searchText){
        TitleLike=searchText;
        startIndex=0;
        refreshData();
    }

    @Override
    public void showProgressDialog() {
        // In search mode, requests run without the progress dialog; the hide call below is skipped
        // to match.
        if (!isSearch) {
            super.showProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (!isSearch) {
            super.hideProgressDialog();
        }
    }

    @Override
    public void onGetRewardPunishmentsSuccess(List<M_ReWardsInfo> m_reWardsInfos) {
        // startIndex still holds the offset of the request that produced this result, so 0
        // replaces the list and any other value appends.
        if (0==startIndex) {
            baseInfos.clear();
        }

        baseInfos.addAll(m_reWardsInfos);
        m_cadetApplayListAdapter.notifyDataSetChanged();

        // The tip shows only when the whole list is empty, not when a later page returns nothing;
        // search mode uses its own message.
        if (baseInfos.size()==0) {
            if (isSearch)
                setSearchNoDataTv(View.VISIBLE,getString(R.string.no_search_data));
            else
                setSearchNoDataTv(View.VISIBLE,getString(R.string.no_data));
        } else {
            setSearchNoDataTv(View.GONE,"");
        }
    }

    @Override
    public void onGetRewardPunishmentInfoSuccess(M_ReWardsInfo m_reWardsInfo) {

    }

    @Override
    public void onPublishRewardPunishmentSuccess() {

    }

    @Override
    public void onRevokeRewardPunishmentSuccess() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than REFRESH_MEMO_LIST, leave the
        // list unchanged.
        if (resultCode==Activity.RESULT_OK) {
            switch (requestCode) {
                case REFRESH_MEMO_LIST:
                    startIndex=0;
                    refreshData();
                    break;
            }
        }
    }

    public void setSearchNoDataTv(int visibility,String tip){
        noDataTipsTv.setVisibility(visibility);
        noDataTipsTv.setText(tip);
    }

}
