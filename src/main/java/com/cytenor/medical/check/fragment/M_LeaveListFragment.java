/*
 * Shows a paged list of leave applications for the current employee's department, filtered by a
 * start date, an end date and a review state chosen from a header row in the list. Header taps,
 * pull-to-refresh, load-more and a successful return from the create or detail screens all set
 * startIndex and then call refreshData, which builds a JSON query and hands it to the presenter.
 * The reply comes back through getLeaveApplyListOnSuccess, which replaces the list when startIndex
 * is 0 and appends to it otherwise. onFinish then stops whichever spinner is running. setupClick
 * relies on the header views that setupView inflates, so setupView must run first.
 */
package com.cytenor.medical.check.fragment;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.check.adapter.LeaveListAdapter;
import com.cytenor.medical.common.data.CheckManageInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.GetLeaveApplyListPresenter;
import com.cytenor.medical.company.view.GetLeaveApplyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假申请管理列表
 */
public class M_LeaveListFragment extends BaseFragment implements View.OnClickListener, GetLeaveApplyListView{
    @BindView(R.id.m_check_manage_rv) RecyclerView mCheckManageRv;

    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView, which is why the
     * success callback checks it for null.
     */
    @BindView(R.id.no_data_tips_tv) TextView noDataTipsTv;
    private TextView head_select_text_start_date;
    private TextView head_select_text_end_date;
    private TextView head_select_text_state;
    private ImageView mHeaderCreateIv;

    private LeaveListAdapter leaveListAdapter;
    /**
     * Passed to the LeaveListAdapter constructor and afterwards changed only in place with clear
     * and addAll; its size is the offset for the next load-more page.
     */
    private ArrayList<CheckManageInfo> checkManageInfos;
    Unbinder unbinder;
    @BindView(R.id.m_check_manage_list_srfl)SmartRefreshLayout mCheckManageListSrfl;
    /**
     * Sent as _from. A value of 0 makes the next reply replace the list; any other value makes it
     * append.
     */
    private int startIndex = 0;
    /**
     * Sent as State. It is the position picked in checkStateStrings, so 0 (all) leaves the filter
     * out and the default 1 is the second entry, waiting_check.
     */
    private int state = 1;
    public FirstPageSelectionDialog firstPageSelectionDialog;
    public SelectStringAdapter checkStateAdapter;
    public List<String> checkStateStrings = new ArrayList<>();

    /**
     * Compared with the picked entry to tell whether the state really changed, and shown as the
     * selected row in the state dialog.
     */
    private String selectedState = "待审核"; //默认待审核
    /**
     * An empty string means no date bound is sent; the date picker sets these to yyyy-MM-dd text.
     */
    private String startDateStr = "";
    private String endDateStr = "";

    /**
     * Request codes passed to switchToActivityForResult and matched again in onActivityResult.
     */
    private static final int CREATE_LEAVE = 10;
    private static final int GO_DETAIL = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_change_shift, container, false);
        // Kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static M_LeaveListFragment newInstance(Bundle bundle){
        M_LeaveListFragment changeShiftFragment = new M_LeaveListFragment();
        changeShiftFragment.setArguments(bundle);
        return changeShiftFragment;
    }
    private GetLeaveApplyListPresenter getLeaveApplyListPresenter;
    @Override
    protected void setupPresenter() {
        getLeaveApplyListPresenter = new GetLeaveApplyListPresenter(this);
    }

    @Override
    protected void setupView() {
        setupHeader();
        mCheckManageListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        checkManageInfos = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mCheckManageRv.setLayoutManager(layoutManager);
        leaveListAdapter = new LeaveListAdapter(checkManageInfos);
        mCheckManageRv.setAdapter(leaveListAdapter);
        // The filter row is a list header rather than part of the fragment layout, so its views
        // are found on the inflated header instead of through @BindView.
        View mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.shift_list_header, null);
        mHeaderCreateIv = mHeader.findViewById(R.id.m_header_create_iv);
        head_select_text_start_date = mHeader.findViewById(R.id.head_select_text_one);
        head_select_text_end_date = mHeader.findViewById(R.id.head_select_text_two);
        head_select_text_state = mHeader.findViewById(R.id.head_select_text_tree);
        leaveListAdapter.addHeaderView(mHeader);
        // First load, with startIndex 0 and state 1.
        refreshData(state);
    }
    private void setupHeader() {
        // The adapter gets checkStateStrings before it is filled. showStateDialog hands the list
        // over again before each display.
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        checkStateAdapter = new SelectStringAdapter(getActivity());
        checkStateAdapter.setSelectString(selectedState);
        checkStateAdapter.setReadList(checkStateStrings);
        // The order matters, because the picked position is sent as State: 0 all, 1 waiting_check,
        // 2 already_check, 3 reject_.
        checkStateStrings.add(getString(R.string.all));
        checkStateStrings.add(getString(R.string.waiting_check));
        checkStateStrings.add(getString(R.string.already_check));
        checkStateStrings.add(getString(R.string.reject_));
    }

    private void getData() {
        for (int i = 0; i < 20; i++) {
            CheckManageInfo changeShiftInfo = new CheckManageInfo();
            checkManageInfos.add(changeShiftInfo);
        }
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
        head_select_text_start_date.setOnClickListener(this);
        head_select_text_end_date.setOnClickListener(this);
        head_select_text_state.setOnClickListener(this);
        mHeaderCreateIv.setOnClickListener(this);
        leaveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckManageInfo checkManageInfo = leaveListAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("Id", checkManageInfo.getId());
                // Same source type that refreshData queries with; the detail screen gets an empty
                // SourceId.
                intent.putExtra("SourceType", 250);
                intent.putExtra("SourceId", "");
                intent.putExtra(M_ConstantDataBase.FIELDNAME_IS_TEACHER,false);
                switchToActivityForResult("403", intent, GO_DETAIL);
            }
        });
        mCheckManageListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载更多
                startIndex = checkManageInfos.size();
                // The offset equals the number of rows already held, so after two pages of 10 the
                // next request asks from 20.
                refreshData(state);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                startIndex = 0;
                // Pull-to-refresh starts over at offset 0, so the reply replaces the list.
                refreshData(state);
            }
        });

        onStateItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog rows come from checkStateStrings, so position indexes it directly.
                String stateString = checkStateStrings.get(position);
                // Picking the state already in use only closes the dialog and sends no request.
                if (stateString.equals(selectedState)) {
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedState = stateString;
                    head_select_text_state.setText(selectedState);
                    // For example, picking the third row (already_check) makes the next query send
                    // State 2.
                    state = position;
                    // A new filter must reload from the first page; otherwise the reply would be
                    // appended to rows of the old filter.
                    startIndex = 0;
                    refreshData(state);
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
    }
    /**
     * Builds the query from the current offset, the state and both date bounds, then passes it to
     * the presenter.
     */
    public void refreshData(int state) {
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            filter.put("showMember", 1);
            condition.put("_from", startIndex);
            // Page size; each load-more asks for at most 10 rows starting at startIndex.
            condition.put("_count", 10);
            // State 0 stands for all, so the key is left out altogether.
            if (state != 0) {
                condition.put("State", state);
            }
            condition.put("_filter", filter);
            condition.put("SourceType", 250);
            condition.put("SourceId", M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentId());
            if (!RUtils.isEmpty(startDateStr)) {
                // The start date is padded to 00:00 and the end date to 23:59, so both chosen days
                // are fully included. RUtils turns each into a seconds string.
                condition.put("StartDate", RUtils.dateTimeStringToSecondString(startDateStr + " 00:00"));
            }
            if (!RUtils.isEmpty(endDateStr)) {
                condition.put("EndDate", RUtils.dateTimeStringToSecondString(endDateStr + " 23:59"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getLeaveApplyListPresenter.getLeaveApplyList(condition);
    }
    @Override
    public void onFinish() {
        super.onFinish();
        // The layout may already be unbound when the presenter finishes.
        if (mCheckManageListSrfl != null) {
            // Only one spinner runs at a time, so only the active one is stopped.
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
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Handles the four header views this fragment registered in setupClick.
        switch (v.getId()){
            case R.id.head_select_text_one:
                showDatePicker(getString(R.string.project_start_date), head_select_text_start_date);
                break;
            case R.id.head_select_text_two:
                showDatePicker(getString(R.string.project_end_date), head_select_text_end_date);
                break;
            case R.id.head_select_text_tree:
                showStateDialog(v);
                break;
            case R.id.m_header_create_iv:
                Intent intent = new Intent();
                intent.putExtra("SourceType", 250);
                // A new application is tied to the employee's department, the same id the list is
                // filtered by.
                intent.putExtra("SourceId", M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentId());
                switchToActivityForResult("404", intent, CREATE_LEAVE);
                break;
        }
    }
    private void showDatePicker(String title, final TextView textView) {
        // Hides any open keyboard so it does not cover the wheel dialog.
        RxKeyboardTool.hideSoftInput(getActivity());
        DatePickDialog dialog = new DatePickDialog(getActivity());
        // Opens the picker on the date the field already shows.
        Date date = RxTimeTool.string2Date("yyyy-MM-dd", textView.getText().toString().trim());
        dialog.setStartDate(date);
        dialog.setYearLimt(100);
        dialog.setTitle(title);
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String newDate = RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                textView.setText(newDate);
                // Compared by reference to tell which bound the picker was opened for.
                if (textView == head_select_text_start_date)
                    startDateStr = newDate;
                else
                    endDateStr = newDate;
                // A changed date restarts at page one, so the list is replaced.
                startIndex = 0;
                refreshData(state);
            }
        });
        dialog.show();
    }

    public void showStateDialog(View view) {
        // Passes the list and the current selection in again before each display, so the dialog
        // marks the state now in force.
        checkStateAdapter.setReadList(checkStateStrings);
        checkStateAdapter.setSelectString(selectedState);
        firstPageSelectionDialog.setDialogTitle(R.string.m_state)
                .setAdapter(checkStateAdapter)
                .setOnItemClick(onStateItemClickListener)
                .showPopupWindow(view);
    }
    /**
     * Assigned in setupClick and null until then.
     */
    AdapterView.OnItemClickListener onStateItemClickListener;
    @Override
    public void getLeaveApplyListOnSuccess(ArrayList<CheckManageInfo> checkManageInfos) {
        if (startIndex == 0) {
            this.checkManageInfos.clear();
        }
        this.checkManageInfos.addAll(checkManageInfos);
        // The view may already be unbound when the reply arrives, which leaves the bound views null.
        if (noDataTipsTv == null) {
            return;
        }
        if (this.checkManageInfos.size() > 0) {
            noDataTipsTv.setVisibility(View.GONE);
        } else {
            noDataTipsTv.setVisibility(View.VISIBLE);
            noDataTipsTv.setText(getString(R.string.no_data));
        }
        leaveListAdapter.notifyDataSetChanged();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled create or detail screen leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CREATE_LEAVE:
                case GO_DETAIL:
                    // reload from the first page so the list is replaced, not appended
                    startIndex = 0;
                    refreshData(state);
                    break;
            }
        }
    }

}
