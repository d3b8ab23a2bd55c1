/*
 * Shows the current trainee's leave applications, fetched through a trainee-member lookup filtered
 * to include leave data, with a selector for review state and navigation to detail and
 * new-application screens. setupPresenter reads SourceType and SourceId from the arguments, and
 * setupView builds the list, dialog and header and triggers the first load. setupClick wires
 * listeners to objects setupView created, so these must run in that order. Each lookup result
 * replaces the list and shows or hides the no-data text. Pull-to-refresh, a state change and any
 * RESULT_OK return from a started screen all refetch, and onFinish ends whichever refresh or
 * load-more animation is running.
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
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.CheckManageInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_CadeterOFLeaveApplyAddapter;
import com.cytenor.medical.company.presenter.GetLeaveApplyListPresenter;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.view.GetLeaveApplyListView;
import com.cytenor.medical.company.view.GetTraineeMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M_CadeterOFLeaveApplyFragment extends BaseFragment implements GetLeaveApplyListView, GetTraineeMemberView {
    public static String title = "考勤列表";
    @BindView(R.id.m_check_manage_rv)
    RecyclerView mCheckManageRv;
    Unbinder unbinder;
    @BindView(R.id.m_check_manage_list_srfl)
    SmartRefreshLayout mCheckManageListSrfl;
    private GetLeaveApplyListPresenter getLeaveApplyListPresenter;
    private GetTraineeMemberPresenter getTraineeMemberPresenter;
    private M_CadeterOFLeaveApplyAddapter mCheckManageListAdapter;
    /**
     * Created in setupView and handed to the adapter there; later loads clear and refill this same
     * list.
     */
    private ArrayList<CheckManageInfo> checkManageInfos;


    /**
     * Offset of the next page: 0 means replace the list, otherwise it equals the row count at
     * load-more time.
     */
    private int startIndex = 0;
    /**
     * Kept when the arguments carry no SourceType; forwarded with sourceId to the detail and
     * new-application screens.
     */
    private int sourceType = 350;

    /**
     * Request code shared by the detail screen and the new-application screen.
     */
    private static final int GO_DETAIL = 10;
    private String sourceId = "";

    private TextView headerStateTv;
    public SelectStringAdapter checkStateAdapter;
    public List<String> checkStateStrings = new ArrayList<>();
    public FirstPageSelectionDialog firstPageSelectionDialog;
    /**
     * Label currently chosen in the state dialog; it starts empty, so the first pick of any label
     * counts as a change.
     */
    private String selectedState = "";
    AdapterView.OnItemClickListener onStateItemClickListener;
    public int state = 1; //1：未审核，2：已审核，3：驳回
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;    }

    public static M_CadeterOFLeaveApplyFragment newInstance(Bundle args) {
        M_CadeterOFLeaveApplyFragment fragment = new M_CadeterOFLeaveApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        // getArguments() must be non-null here; a Bundle without either key leaves the field
        // defaults in place.
        Bundle bundle = getArguments();
        if (bundle.containsKey("SourceType")) {
            sourceType = bundle.getInt("SourceType", 250);
        }
        if (bundle.containsKey("SourceId")) {
            sourceId = bundle.getString("SourceId");
        }

        getLeaveApplyListPresenter=new GetLeaveApplyListPresenter(this);
        getTraineeMemberPresenter = new GetTraineeMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        mCheckManageListSrfl.setEnableLoadmore(false);
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        checkStateAdapter = new SelectStringAdapter(getActivity());
        checkStateAdapter.setSelectString(selectedState);
        checkStateAdapter.setReadList(checkStateStrings);

        // The label order matters: the click listener turns positions 0, 1, 2 into state 1, 2, 3,
        // matching the codes listed on the state field.
        checkStateStrings.add("未审核");
        checkStateStrings.add("已审核");
        checkStateStrings.add("驳回");

        mCheckManageListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        checkManageInfos=new ArrayList<>();
        mCheckManageListAdapter = new M_CadeterOFLeaveApplyAddapter(checkManageInfos);

        // The header is inflated without a parent only to reach its state label, which setupClick
        // needs for its click listener.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.check_manage_list_header, null);
        headerStateTv=(TextView) headerView.findViewById(R.id.m_check_state_tv);

        mCheckManageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCheckManageRv.setAdapter(mCheckManageListAdapter);

        refreshData(state);
    }

    @Override
    protected void setupClick() {
        headerStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateDialog(v);
            }
        });

        // Built here but attached to the dialog only when showStateDialog runs.
        onStateItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String str = checkStateStrings.get(position);
                // Picking the label that is already selected just closes the dialog without a new
                // request.
                if (str.equals(selectedState)) {
                    firstPageSelectionDialog.dismiss();
                    return;
                }
                selectedState = str;
                headerStateTv.setText(selectedState);
                // Example: tapping the second label (position 1) sets state to 2 and refetches.
                state = position + 1;
                refreshData(state);
                firstPageSelectionDialog.dismiss();
            }
        };

        mCheckManageListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts after the rows already shown, e.g. 20 loaded rows give
                // startIndex 20.
                startIndex = checkManageInfos.size();

                refreshData(state);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex = 0;

                refreshData(state);
            }
        });

        mCheckManageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row's card view open the detail screen; other child views fall
                // through the switch.
                switch (view.getId()) {
                    case R.id.m_check_manage_list_card_view:
                        CheckManageInfo checkManageInfo = mCheckManageListAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("Id", checkManageInfo.getId());
                        intent.putExtra("SourceType", sourceType);
                        intent.putExtra("SourceId", sourceId);
                        switchToActivityForResult("403", intent, GO_DETAIL);
                        break;
                }
            }
        });
    }

    /**
     * Sends {"_filter":{"showLeaveApply":1}} with the project and user id of the trainee held in
     * M_globalData; the rows come back in onGetTraineeMemberInfoSuccess. A JSONException is only
     * printed and the request is still sent.
     */
    public void refreshData(int state) {
        JSONObject cond = new JSONObject();
        JSONObject filterCond = new JSONObject();
        try {
            filterCond.put("showLeaveApply",1);

            cond.put("_filter", filterCond);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTraineeMemberPresenter.getTraineeMemberInfo(M_globalData.getInstace().getM_traineeMemberInfo().getProjectId(), M_globalData.getInstace().getM_traineeMemberInfo().getUserId(),cond);
    }

    @Override
    protected void setupData() {

    }
    @Override
    public void onFinish() {
        super.onFinish();
        // The bound view is null after unbind, so a late response skips this; only the animation
        // in progress, refresh or load-more, is finished.
        if (mCheckManageListSrfl != null) {
            if (mCheckManageListSrfl.isRefreshing()) {
                mCheckManageListSrfl.finishRefresh();
            } else if (mCheckManageListSrfl.isLoading()) {
                mCheckManageListSrfl.finishLoadmore();
            }
        }
    }
    public void addLeaveApply() {
        Intent intent = new Intent();
        intent.putExtra("SourceType", sourceType);
        intent.putExtra("SourceId", sourceId);
        // Marks the new application as not from a teacher; reusing GO_DETAIL means a successful
        // return refreshes the list the same way as the detail screen.
        intent.putExtra(M_ConstantDataBase.FIELDNAME_IS_TEACHER, false);
        switchToActivityForResult("404", intent, GO_DETAIL);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why later callbacks check them for null.
        unbinder.unbind();
    }
    @Override
    public void getLeaveApplyListOnSuccess(ArrayList<CheckManageInfo> checkManageInfoList) {
        // Offset 0 replaces the list and any other offset appends, so after a load-more with
        // startIndex 20 the new rows follow the first 20.
        if (startIndex == 0) {
            checkManageInfos.clear();
        }
        checkManageInfos.addAll(checkManageInfoList);
        mCheckManageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen returning RESULT_OK triggers a refetch.
        if (resultCode == Activity.RESULT_OK) {
            refreshData(state);
        }
    }
    /**
     * Resets the list and the highlighted label on the adapter before each show so the dialog
     * marks the current selection; the cast lets the builder chain continue after setDialogTitle.
     */
    public void showStateDialog(View view) {
        checkStateAdapter.setReadList(checkStateStrings);
        checkStateAdapter.setSelectString(selectedState);
        ((FirstPageSelectionDialog) firstPageSelectionDialog.setDialogTitle(R.string.m_school)).setAdapter(checkStateAdapter)
                .setOnItemClick(onStateItemClickListener)
                .showPopupWindow(view);
    }

    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> list) {
    }

    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo m_traineeMemberInfonew) {
        // Cleared first so a response without leave data or rows empties the list instead of
        // keeping old rows.
        checkManageInfos.clear();
        if(m_traineeMemberInfonew.getLeaveApply()!=null&&m_traineeMemberInfonew.getLeaveApply().getRows()!=null){
            checkManageInfos.addAll(m_traineeMemberInfonew.getLeaveApply().getRows());
        }
        mCheckManageListAdapter.notifyDataSetChanged();

        // The empty-state text follows the row count after every load while the view exists.
        if (noDataTipsTv == null) {
            return;
        }
        if (checkManageInfos.size() == 0) {
            setSearchNoDataTv(View.VISIBLE, getString(R.string.no_data));
        } else {
            setSearchNoDataTv(View.GONE, "");
        }
    }

    @Override
    public void onModifyTraineeMemberInfoSuccess() {

    }
    /**
     * noDataTipsTv must be bound; the caller checks it before calling.
     */
    public void setSearchNoDataTv(int isShow, String str) {
        noDataTipsTv.setVisibility(isShow);
        noDataTipsTv.setText(str);
    }
}
