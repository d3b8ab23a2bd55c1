/*
 * Shows a paged list of leave applications for review, filtered by state, and opens a detail
 * screen for the tapped one. setupPresenter reads the source, teacher and role options from the
 * arguments. setupView builds the state choices and the list with a clickable state header, picks
 * the starting filter from the role and loads the first page. refreshData sends the offset, a page
 * size of 10, the chosen state and the source to GetLeaveApplyListPresenter, and
 * getLeaveApplyListOnSuccess merges the returned page into checkManageInfos. Changing the state,
 * refreshing, loading more or returning from detail with RESULT_OK all go back through
 * refreshData.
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
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.adapter.M_CheckManageListAdapter;
import com.cytenor.medical.company.presenter.GetLeaveApplyListPresenter;
import com.cytenor.medical.company.view.GetLeaveApplyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假申请审核列表
 */

public class M_CheckManageFragment extends BaseFragment implements GetLeaveApplyListView {

    /**
     * Request code for the detail screen; onActivityResult reloads on any OK result without
     * checking this code.
     */
    private static final int GO_DETAIL = 10;
    @BindView(R.id.m_check_manage_rv)
    RecyclerView mCheckManageRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_check_manage_list_srfl)
    SmartRefreshLayout mCheckManageListSrfl;
    private ArrayList<CheckManageInfo> checkManageInfos;
    private M_CheckManageListAdapter mCheckManageListAdapter;
    private GetLeaveApplyListPresenter getLeaveApplyListPresenter;
    /**
     * Offset of the next page; 0 makes the next response replace the list instead of appending to
     * it.
     */
    private int startIndex = 0;
    Unbinder unbinder;
    /**
     * Filter sent as State: the index of the picked entry in checkStateStrings, where 0 (all)
     * means no State key is sent.
     */
    public int state = 1;
    public SelectStringAdapter checkStateAdapter;
    public FirstPageSelectionDialog firstPageSelectionDialog;
    public List<String> checkStateStrings = new ArrayList<>();
    /**
     * Text of the current filter; it is compared by equals with the tapped entry to decide whether
     * anything changed.
     */
    private String selectedState = "待审核";
    /**
     * Sent with each request and to the detail screen; stays 350 unless the arguments carry
     * SourceType.
     */
    private int sourceType = 350;
    private String sourceId = "";
    private TextView headerStateTv;
    private boolean isTeacher;
    private int role;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_manage, container, false);
        // The returned Unbinder is kept so that onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static M_CheckManageFragment newInstance(Bundle bundle) {
        M_CheckManageFragment m_checkManageFragment = new M_CheckManageFragment();
        m_checkManageFragment.setArguments(bundle);
        return m_checkManageFragment;
    }

    @Override
    protected void setupPresenter() {
        Bundle arguments = getArguments();
        // Each option is read only when its key is present, so absent keys keep the field
        // defaults: 350, an empty id, false and 0.
        if (arguments.containsKey("SourceType")) {
            sourceType = arguments.getInt("SourceType", 250);
        }
        if (arguments.containsKey("SourceId")) {
            sourceId = arguments.getString("SourceId");
        }
        if (arguments.containsKey("SourceId")) {
            sourceId = arguments.getString("SourceId");
        }
        if (arguments.containsKey(M_ConstantDataBase.FIELDNAME_IS_TEACHER)) {
            isTeacher = arguments.getBoolean(M_ConstantDataBase.FIELDNAME_IS_TEACHER, false);
        }
        if (arguments.containsKey("Role")) {
            role = arguments.getInt("Role", 0);
        }
        getLeaveApplyListPresenter = new GetLeaveApplyListPresenter(this);
    }

    @Override
    protected void setupView() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        checkStateAdapter = new SelectStringAdapter(getActivity());
        checkStateAdapter.setSelectString(selectedState);
        checkStateAdapter.setReadList(checkStateStrings);
        // Entry order fixes the state codes: position 0 all, 1 waiting_check, 2 already_check, 3
        // reject_. showStateDialog hands the list to the adapter again before each show.
        checkStateStrings.add(getString(R.string.all));
        checkStateStrings.add(getString(R.string.waiting_check));
        checkStateStrings.add(getString(R.string.already_check));
        checkStateStrings.add(getString(R.string.reject_));

        mCheckManageListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        checkManageInfos = new ArrayList<>();
        mCheckManageListAdapter = new M_CheckManageListAdapter(checkManageInfos);
        // The header row holds the state label that opens the filter dialog; it is added to the
        // adapter, so it sits inside the list itself.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.check_manage_list_header, null);
        headerStateTv = (TextView) headerView.findViewById(R.id.m_check_state_tv);
        mCheckManageListAdapter.addHeaderView(headerView);
        mCheckManageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCheckManageRv.setAdapter(mCheckManageListAdapter);
        // Role 2 starts with no state filter (all); any other role starts with state 1, the
        // waiting entry.
        if (role == 2) {
            state = 0;
            selectedState = "全部";
            headerStateTv.setText(getString(R.string.all));
        } else {
            state = 1;
            selectedState = "待审核";
            headerStateTv.setText("待审核");
        }
        refreshData(state);
    }

    @Override
    protected void setupClick() {
        headerStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStateDialog(view);
            }
        });
        // Tapping the current filter just closes the dialog. A new choice sets state to the tapped
        // position and reloads from offset 0; for example, tapping position 3 sends State 3.
        onStateItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String itemName = checkStateStrings.get(position);
                if (itemName.equals(selectedState)) {
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedState = itemName;
                    headerStateTv.setText(selectedState);
                    state = position;
                    // a new filter starts again from the first page
                    startIndex = 0;
                    refreshData(state);
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
        mCheckManageListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more continues after the rows already held: with 20 rows it asks from 20.
                // Refresh restarts at 0.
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
                // Only taps on the item's card view open the detail; taps on other child views are
                // ignored.
                switch (view.getId()) {
                    case R.id.m_check_manage_list_card_view:
                        CheckManageInfo itemData = mCheckManageListAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("Id", itemData.getId());
                        intent.putExtra("SourceType", sourceType);
                        intent.putExtra("SourceId", sourceId);
                        intent.putExtra(M_ConstantDataBase.FIELDNAME_IS_TEACHER, isTeacher);
                        // Passes the item id together with the source and teacher flag read from
                        // the arguments.
                        switchToActivityForResult("403", intent, GO_DETAIL);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds, for example,
     * {"_from":20,"_count":10,"State":1,"_filter":{"showMember":1},"SourceType":350,"SourceId":""},
     * leaving out State when it is 0. The state argument, not the field, decides the filter.
     */
    public void refreshData(int state) {
        JSONObject jsonObject = new JSONObject();
        JSONObject showMember = new JSONObject();
        try {
            showMember.put("showMember", 1);
            jsonObject.put("_from", startIndex);
            jsonObject.put("_count", 10);
            if (state != 0) {
                jsonObject.put("State", state);
            }
            jsonObject.put("_filter", showMember);

            jsonObject.put("SourceType", sourceType);
            jsonObject.put("SourceId", sourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getLeaveApplyListPresenter.getLeaveApplyList(jsonObject);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The views are null after onDestroyView unbinds them, so a late callback checks first;
        // only the indicator that is running is finished.
        if (mCheckManageListSrfl != null) {
            if (mCheckManageListSrfl.isRefreshing()) {
                mCheckManageListSrfl.finishRefresh();
            } else if (mCheckManageListSrfl.isLoading()) {
                mCheckManageListSrfl.finishLoadmore();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the null checks in onFinish and
        // getLeaveApplyListOnSuccess guard against.
        unbinder.unbind();
    }

    @Override
    public void getLeaveApplyListOnSuccess(ArrayList<CheckManageInfo> checkManageInfos) {
        // Offset 0 means a first page, so old rows are dropped; otherwise the page is appended.
        if (startIndex == 0) {
            this.checkManageInfos.clear();
        }
        this.checkManageInfos.addAll(checkManageInfos);
        // With the views gone the rows are still merged, but neither the tip nor the adapter is
        // updated.
        if (noDataTipsTv == null) {
            return;
        }
        if (this.checkManageInfos.size() > 0) {
            noDataTipsTv.setVisibility(View.GONE);
        } else {
            noDataTipsTv.setVisibility(View.VISIBLE);
            noDataTipsTv.setText(getString(R.string.no_data));
        }
        mCheckManageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK return reloads from the first page with the current filter, whatever the request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            startIndex = 0;
            refreshData(state);
        }
    }


    public void showStateDialog(View view) {
        // The list and the selection are pushed again before each show, so the dialog marks the
        // current filter.
        checkStateAdapter.setReadList(checkStateStrings);
        checkStateAdapter.setSelectString(selectedState);
        firstPageSelectionDialog
                .setDialogTitle(R.string.m_state)
                .setAdapter(checkStateAdapter)
                .setOnItemClick(onStateItemClickListener)
                .showPopupWindow(view);
    }

    /**
     * Created in setupClick and handed to the dialog by showStateDialog, so the dialog should not
     * open before setupClick has run.
     */
    AdapterView.OnItemClickListener onStateItemClickListener;


}
