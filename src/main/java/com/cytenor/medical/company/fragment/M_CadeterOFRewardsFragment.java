/*
 * Shows one trainee's reward and punishment records in a list and lets the user open a record for
 * detail. setupView reads ProjectId and UserId from the arguments. It then either shows a
 * ready-made list passed under UserInfoList or calls refreshData, which asks
 * GetTraineeMemberPresenter for the member with reward-punishment rows included. The rows come
 * back in onGetTraineeMemberInfoSuccess, which refills baseInfos (the list the adapter shows) and
 * toggles the no-data tip. Returning from a detail screen with RESULT_OK reloads the list through
 * the same request.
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
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_ReWardsInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.company.adapter.M_CadetRewordsAPenaltiesAdapter;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.presenter.M_RewardPunishmentPresenter;
import com.cytenor.medical.company.view.GetTraineeMemberView;
import com.cytenor.medical.company.view.M_RewardPunishmentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 受训者奖惩
 */

public class M_CadeterOFRewardsFragment extends BaseFragment implements M_RewardPunishmentView, GetTraineeMemberView {

    /**
     * Request code for the detail screen opened from a list item; onActivityResult reloads the
     * list only when that screen ends with this code and RESULT_OK.
     */
    public static final int REFRESH_MEMO_LIST = 10010;
    public static String title = "奖惩列表";
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;

    /**
     * Rows shown by the adapter, which is built on this list; each method here that changes it
     * then calls notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<M_ReWardsInfo> baseInfos = new ArrayList<>();
    private M_CadetRewordsAPenaltiesAdapter m_cadetApplayListAdapter;
    private M_RewardPunishmentPresenter m_rewardPunishmentPresenter;
    private GetTraineeMemberPresenter getTraineeMemberPresenter;
    private String projectId;
    /**
     * Offset of the next page: 0 means the next result of onGetRewardPunishmentsSuccess replaces
     * baseInfos, and any other value means it is appended.
     */
    private int startIndex;
    private String TitleLike = "";
    public boolean isSearch=false;
    private String userId = "";

    /**
     * Builds the fragment with its arguments; setupView reads ProjectId and UserId from them, and
     * optionally a prepared list under UserInfoList.
     */
    public static M_CadeterOFRewardsFragment newInstance(Bundle args) {
        M_CadeterOFRewardsFragment fragment = new M_CadeterOFRewardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m_cadet_rewards_penalties_list, container, false);
        // Fills the @BindView fields from the inflated layout; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {
        m_rewardPunishmentPresenter = new M_RewardPunishmentPresenter(this);
        getTraineeMemberPresenter = new GetTraineeMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        // Pull-to-refresh and load-more both start switched off for this list.
        mInfoSrfl.setEnableLoadmore(false);
        mInfoSrfl.setEnableRefresh(false);
        Bundle b = getArguments();
        projectId = b.getString("ProjectId");
        userId = b.getString("UserId");
        mTrainRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        m_cadetApplayListAdapter = new M_CadetRewordsAPenaltiesAdapter(baseInfos);
        mTrainRv.setAdapter(m_cadetApplayListAdapter);
        mSearchLlt.setVisibility(View.GONE);

        // A list passed in under UserInfoList is shown as is and no request is made; without that
        // key the rows are fetched.
        if (b.containsKey("UserInfoList")) {
            ArrayList<M_ReWardsInfo> reWardsInfos = (ArrayList<M_ReWardsInfo>) b.getSerializable("UserInfoList");
            // An empty passed list leaves baseInfos untouched and only shows the no-data tip.
            if (reWardsInfos.size() == 0) {
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_data));
            } else {
                baseInfos.clear();
                baseInfos.addAll(reWardsInfos);
                m_cadetApplayListAdapter.notifyDataSetChanged();
                setSearchNoDataTv(View.GONE, "");
            }
        } else {
            refreshData();
        }
    }

    /**
     * Sends {"_filter":{"showRewardPunishment":1}} with the project and user ids; the answer
     * reaches onGetTraineeMemberInfoSuccess, which replaces the whole list.
     */
    private void refreshData() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonFilter = new JSONObject();
        try {
            jsonFilter.put("showRewardPunishment", 1);
            jsonObject.put("_filter",jsonFilter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTraineeMemberPresenter.getTraineeMemberInfo(projectId,userId,jsonObject);
    }

    @Override
    protected void setupClick() {
        // Opens another screen through switchToActivity with CommonSelectType 1 and the current
        // project id; no result is awaited for it.
        mSearchLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("CommonSelectType", 1);
                intent.putExtra("ProjectId",projectId);
                switchToActivity("388", intent);

            }
        });
        // setupClick uses the adapter created in setupView, so it has to run after setupView.
        m_cadetApplayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                M_ReWardsInfo info = m_cadetApplayListAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("ModuleId", info.getId());
                // Started for result with REFRESH_MEMO_LIST, so an OK return reloads the list in
                // onActivityResult.
                switchToActivityForResult("385", intent, REFRESH_MEMO_LIST);
            }
        });
        mInfoSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks from the current row count: with 10 rows shown, startIndex
                // becomes 10. Refresh goes back to 0.
                startIndex = baseInfos.size();
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex = 0;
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
        // Stops both the refresh and the load-more indicator, whichever one started the request,
        // then lets the base class finish.
        mInfoSrfl.finishLoadmore();
        mInfoSrfl.finishRefresh();
        super.onFinish();
    }

    /**
     * Stores the search term and restarts at the first page before reloading.
     */
    public void search(String s){
        TitleLike = s;
        startIndex = 0;
        refreshData();
    }

    @Override
    public void onPublishRewardPunishmentSuccess() {

    }

    @Override
    public void onGetRewardPunishmentsSuccess(List<M_ReWardsInfo> list) {
        // Paging merge: a first page (startIndex 0) replaces the rows and later pages append. For
        // example, 10 rows plus a page of 5 gives 15.
        if (startIndex == 0) {
            baseInfos.clear();
        }
        baseInfos.addAll(list);
        m_cadetApplayListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetRewardPunishmentInfoSuccess(M_ReWardsInfo info) {

    }

    @Override
    public void onRevokeRewardPunishmentSuccess() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code reloads; a cancelled detail screen leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case REFRESH_MEMO_LIST:
                    startIndex = 0;
                    refreshData();
                    break;
            }
        }
    }

    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> list) {

    }

    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo info) {
        // Clears first, so a member without reward-punishment data, or with null rows, ends as an
        // empty list with the no-data tip shown.
        baseInfos.clear();
        if(info.getRewardPunishment() != null && info.getRewardPunishment().getRows() != null){
            baseInfos.addAll(info.getRewardPunishment().getRows());
        }
        m_cadetApplayListAdapter.notifyDataSetChanged();

        if (baseInfos.size() == 0) {
            setSearchNoDataTv(View.VISIBLE, getString(R.string.no_data));
        } else {
            setSearchNoDataTv(View.GONE, "");
        }
    }

    @Override
    public void onModifyTraineeMemberInfoSuccess() {

    }


    /**
     * Shows or hides the tip and sets its text; the callers here pass GONE together with an empty
     * string.
     */
    public void setSearchNoDataTv(int visibility, String info) {
        noDataTipsTv.setVisibility(visibility);
        noDataTipsTv.setText(info);
    }
}
