/*
 * Lists trainee apply records for one project, fetched ten at a time through
 * M_TraineeApplyPresenter. setupView reads ProjectId from the arguments, attaches the adapter over
 * baseInfos, and loads the first page unless isSearch is set. Pull-to-refresh, load-more, search
 * and OK results from the screens it opens all set startIndex and then call refreshData. The
 * presenter answers through onGetTraineeApplyListListener, which replaces the list when startIndex
 * is 0 and appends to it otherwise. onFinish stops both the refresh and the load-more indicators.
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
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.adapter.M_CadetApplayListAdapter;
import com.cytenor.medical.company.presenter.M_TraineeApplyPresenter;
import com.cytenor.medical.company.view.M_TraineeApplyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_CadetApplayListFragment extends BaseFragment implements M_TraineeApplyView {
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;


    /**
     * Created in setupPresenter with this fragment as its view, and used for every list request.
     */
    private M_TraineeApplyPresenter m_traineeApplyPresenter;
    private M_CadetApplayListAdapter m_cadetApplayListAdapter;
    private String projectId;
    /**
     * Rows given to the adapter; refilled by onGetTraineeApplyListListener and followed by
     * notifyDataSetChanged.
     */
    private List<M_TraineeApplyInfo> baseInfos = new ArrayList<>();
    /**
     * Name filter for requests; while empty, no NameLike key is sent.
     */
    private String TitleLike = "";
    /**
     * Offset sent as _from; 0 also means the reply replaces the list instead of extending it.
     */
    private int startIndex;
    public static String title = "留院申请列表";
    /**
     * When true, hides the search bar, skips the first automatic load and the progress dialogs,
     * and switches the empty-list text to the search message.
     */
    public boolean isSearch = false;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;

    /**
     * Request code for screens whose OK result reloads the list from the first page.
     */
    public static final int REFRESH_MEMO_LIST = 10010;

    /**
     * The bundle must carry "ProjectId", because setupView reads it from the arguments.
     */
    public static M_CadetApplayListFragment newInstance(Bundle bundle) {
        M_CadetApplayListFragment m_cadetApplayListFragment = new M_CadetApplayListFragment();
        m_cadetApplayListFragment.setArguments(bundle);
        return m_cadetApplayListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m_cadet_apply_list, container, false);
        // Fills the @BindView fields from the inflated layout; the setup methods below use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {
        m_traineeApplyPresenter = new M_TraineeApplyPresenter(this);
    }

    @Override
    protected void setupView() {
        mInfoSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Calls getString on getArguments() directly, so the fragment has to be made with a
        // bundle, as newInstance does.
        projectId = getArguments().getString("ProjectId");
        mTrainRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // baseInfos is handed to the adapter here, and later loads refill it instead of creating a
        // new list.
        m_cadetApplayListAdapter = new M_CadetApplayListAdapter(baseInfos);
        mTrainRv.setAdapter(m_cadetApplayListAdapter);
        if (isSearch) {
            mSearchLlt.setVisibility(View.GONE);
        }
        if (!isSearch) {
            refreshData();
        }
    }

    private void refreshData() {
        // The query asks for 10 rows from startIndex with fixed SourceType and State values and a
        // showDetail filter, scoped by projectId; NameLike is added only when TitleLike is
        // non-empty.
        JSONObject JObject = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            _filter.put("showDetail", 1);
            JObject.put("SourceType", 350);
            JObject.put(M_ConstantDataBase.FIELDNAME_TrainieeId, projectId);
            JObject.put("_from", startIndex);
            JObject.put("_count", 10);
            JObject.put("State", 2);
            JObject.put("_filter", _filter);
            if (!RUtils.isEmpty(TitleLike)) {
                JObject.put(M_ConstantDataBase.NameLike, TitleLike);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_traineeApplyPresenter.getTraineeApplyByCondition(JObject);
    }

    @Override
    protected void setupClick() {
        // Tapping the search bar opens the screen with key "388", passing CommonSelectType 3 and
        // the project id.
        mSearchLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("CommonSelectType", 3);
                intent.putExtra("ProjectId", projectId);
                switchToActivity("388", intent);
            }
        });
        // Cancel brings the search bar back, hides the edit box and shows the title again; the
        // cast requires the host activity to be a BaseActivity.
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchLlt.setVisibility(View.VISIBLE);
                mEtSearchLlt.setVisibility(View.GONE);
                ((BaseActivity) getActivity()).showTitle();
            }
        });

        // Opens the detail screen for the tapped row with its id as ModuleId, using
        // REFRESH_MEMO_LIST so that an OK result reloads the list.
        m_cadetApplayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("ProjectId", projectId);
                intent.putExtra("ModuleId", m_cadetApplayListAdapter.getItem(position).getId());
                switchToActivityForResult("383", intent, REFRESH_MEMO_LIST);
            }
        });

        mInfoSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pages by current size: with 20 rows loaded, the next request uses _from 20 and
                // its reply is appended.
                startIndex = baseInfos.size();
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull refresh restarts at 0, so the reply replaces everything shown.
                startIndex = 0;
                refreshData();
            }
        });

    }

    @Override
    protected void setupData() {

    }

    /**
     * Opens the screen with key "386" for the project; an OK result reloads the list through
     * onActivityResult.
     */
    public void addCadetApplay() {
        Intent intent = new Intent();
        intent.putExtra("ProjectId", projectId);
        switchToActivityForResult("386", intent, REFRESH_MEMO_LIST);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFinish() {
        // Ends both indicators, since either kind of load may have started the request.
        mInfoSrfl.finishLoadmore();
        mInfoSrfl.finishRefresh();
        super.onFinish();
    }

    /**
     * Resets the offset as well, so search results replace the list; searching "Li" sends NameLike
     * "Li" with _from 0.
     */
    public void search(String filterLikeName) {
        TitleLike = filterLikeName;
        startIndex = 0;
        refreshData();
    }

    @Override
    public void showProgressDialog() {
        // In search mode no progress dialog is shown or hidden.
        if (!isSearch)
            super.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (!isSearch)
            super.hideProgressDialog();
    }

    @Override
    public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> m_traineeApplyInfos) {
        // Only a first-page reply clears old rows; with 10 shown and startIndex 10, a reply of 5
        // leaves 15.
        if (startIndex == 0) {
            baseInfos.clear();
        }
        baseInfos.addAll(m_traineeApplyInfos);
        m_cadetApplayListAdapter.notifyDataSetChanged();
        // The empty message is chosen after merging, so it appears only when the whole list is
        // empty, with the search text in search mode.
        if (baseInfos.size() == 0) {
            if (isSearch) {
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_search_data));
            } else {
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_data));
            }
        } else {
            setSearchNoDataTv(View.GONE, "");
        }
    }

    @Override
    public void onGetTraineeApplyInfoListener(M_TraineeApplyInfo m_traineeApplyInfo) {

    }

    @Override
    public void submitTraineeApplyListener() {

    }

    @Override
    public void addTraineeApplyListener(M_TraineeApplyInfo m_traineeApplyInfo) {

    }

    @Override
    public void deleteTraineeApplyyListener() {

    }

    @Override
    public void modifyTraineeApplyListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and REFRESH_MEMO_LIST is the only code that reloads from
        // the first page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REFRESH_MEMO_LIST:
                    startIndex = 0;
                    refreshData();
            }
        }
    }

    /**
     * Sets the visibility and the text of the empty-list message together.
     */
    public void setSearchNoDataTv(int visibility, String Tips) {
        noDataTipsTv.setVisibility(visibility);
        noDataTipsTv.setText(Tips);
    }
}
