/*
 * Shows a paged list of shift-change records for the current employee's department, filtered by
 * review state and an optional date range. The header views inflated in setupView hold the date
 * and state selectors and a create button. Each filter change, pull-to-refresh, and RESULT_OK
 * return from a launched screen sets the page offset to zero and calls refreshData, which builds
 * the JSON query for the presenter. Results come back through getChangeScheduleListOnSuccess,
 * which replaces the list for the first page and appends for later pages.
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
import com.cytenor.medical.check.adapter.ChangeShiftListAdapter;
import com.cytenor.medical.check.presenter.GetChangeScheduleListPresenter;
import com.cytenor.medical.check.view.GetChangeScheduleListView;
import com.cytenor.medical.common.data.ChangeShiftInfo;
import com.cytenor.medical.common.global.M_globalData;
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

public class M_ChangeShiftListFragment extends BaseFragment implements View.OnClickListener, GetChangeScheduleListView {

    /**
     * Request codes passed to switchToActivityForResult; onActivityResult handles both the same
     * way, reloading from the first page when the result is RESULT_OK.
     */
    private static final int SELECT_CHANGE_SHIFT = 10;
    private final static int GO_DETAIL = 20;

    @BindView(R.id.m_check_manage_rv)
    RecyclerView mCheckManageRv;
    @BindView(R.id.m_check_manage_list_srfl)
    SmartRefreshLayout mCheckManageListSrfl;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;

    private ImageView mHeaderCreateIv;//添加

    /**
     * Backing list handed to the adapter in setupView; the success callback changes it in place
     * and then notifies the adapter, so it must not be replaced after setup.
     */
    private ArrayList<ChangeShiftInfo> changeShiftInfos;
    private ChangeShiftListAdapter changeShiftListAdapter;

    private GetChangeScheduleListPresenter getChangeScheduleListPresenter;

    private TextView head_select_text_start_date;
    private TextView head_select_text_end_date;
    private TextView head_select_text_state;

    /**
     * Offset sent as _from: zero for a fresh load, or the current list size for load-more. The
     * success callback also reads it to decide between clearing and appending.
     */
    private int startIndex = 0;
    /**
     * Index into checkStateStrings that is sent as State; 0 means no state filter, so refreshData
     * leaves the key out. It starts at 1, the position of the waiting_check entry.
     */
    private int state = 1;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_shift, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static M_ChangeShiftListFragment newInstance(Bundle bundle) {
        M_ChangeShiftListFragment fragment = new M_ChangeShiftListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        getChangeScheduleListPresenter = new GetChangeScheduleListPresenter(this);
    }

    @Override
    protected void setupView() {
        // setupHeader only builds the state dialog, its adapter and the option list; the header
        // views are inflated further down.
        setupHeader();
        mCheckManageListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The same list instance goes to the adapter, so later clear and addAll calls show up
        // after notifyDataSetChanged.
        changeShiftInfos = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mCheckManageRv.setLayoutManager(layoutManager);
        changeShiftListAdapter = new ChangeShiftListAdapter(changeShiftInfos);
        mCheckManageRv.setAdapter(changeShiftListAdapter);
        // The header is not part of the fragment layout, so ButterKnife does not bind its views
        // and they are looked up by hand here.
        View mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.shift_list_header, null);
        mHeaderCreateIv = (ImageView) mHeader.findViewById(R.id.m_header_create_iv);
        head_select_text_start_date = (TextView) mHeader.findViewById(R.id.head_select_text_one);
        head_select_text_end_date = (TextView) mHeader.findViewById(R.id.head_select_text_two);
        head_select_text_state = (TextView) mHeader.findViewById(R.id.head_select_text_tree);

        changeShiftListAdapter.addHeaderView(mHeader);

        // First load uses the default state 1 and offset 0.
        refreshData(state);
    }

    public FirstPageSelectionDialog firstPageSelectionDialog;
    public SelectStringAdapter checkStateAdapter;//状态
    public List<String> checkStateStrings = new ArrayList<>();
    /**
     * Label of the current state choice; the state dialog compares taps against it so that picking
     * the same entry again skips a reload.
     */
    private String selectedState = "待审核";
    /**
     * Empty means no date bound, and refreshData sends StartDate or EndDate only when these are
     * non-empty. They hold the values converted by RUtils, not the displayed text.
     */
    private String startDate = "";
    private String endDate = "";

    private void setupHeader() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        checkStateAdapter = new SelectStringAdapter(getActivity());
        checkStateAdapter.setSelectString(selectedState);
        checkStateAdapter.setReadList(checkStateStrings);
        // Order matters: an entry's position becomes the State value sent with the query, so all
        // is 0, waiting 1, already checked 2 and rejected 3.
        checkStateStrings.add(getString(R.string.all));
        checkStateStrings.add(getString(R.string.waiting_check));
        checkStateStrings.add(getString(R.string.already_check));
        checkStateStrings.add(getString(R.string.reject_));
    }

    @Override
    protected void setupClick() {
        head_select_text_start_date.setOnClickListener(this);
        head_select_text_end_date.setOnClickListener(this);
        head_select_text_state.setOnClickListener(this);
        mHeaderCreateIv.setOnClickListener(this);

        changeShiftListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores rapid repeat taps so the detail screen is not opened twice.
                if (!RUtils.isFastClick()) {
                    ChangeShiftInfo changeShiftInfo = changeShiftListAdapter.getItem(position);
                    if(changeShiftInfo != null){
                        Intent intent = new Intent();
                        intent.putExtra("ModuleInfo", changeShiftInfo);
                        // The tapped record is passed under ModuleInfo; a RESULT_OK return from
                        // this screen reloads the list.
                        switchToActivityForResult("430", intent, GO_DETAIL);
                    }
                }
            }
        });
        mCheckManageListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts after the rows already shown; for example, 20 loaded rows
                // give _from 20.
                startIndex = changeShiftInfos.size();
                refreshData(state);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex = 0;
                refreshData(state);
            }
        });
    }

    /**
     * Builds the query and hands it to the presenter. Results arrive through
     * getChangeScheduleListOnSuccess, and onFinish then stops the refresh or load-more indicator.
     * The parameter shadows the field, and every caller here passes the field.
     */
    public void refreshData(int state) {

        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            filter.put("showMember", 1);
            condition.put("_from", startIndex);
            // Each request asks for 10 rows.
            condition.put("_count", 10);
            // State 0 is the all entry, so no State key is added and records in every state are
            // returned.
            if(state != 0) {
                condition.put("State", state);
            }
            if(!RUtils.isEmpty(startDate)){
                condition.put("StartDate",startDate);
            }
            if(!RUtils.isEmpty(endDate)){
                condition.put("EndDate",endDate);
            }
            condition.put("_filter", filter);
            condition.put("SourceType", 205);
            // Limits the list to the department of the employee held in the global data, which
            // must already be loaded for this chain of calls to work.
            condition.put("SourceId", M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentId());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        getChangeScheduleListPresenter.getChangeScheduleList(condition);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The view fields are null once onDestroyView has unbound them, so a late callback must
        // not touch them.
        if (mCheckManageListSrfl != null) {
            // Only one indicator is finished, and refresh is checked before load-more.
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
        // Clears the ButterKnife fields, which is why onFinish and the success callback null-check
        // views.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_header_create_iv:
                Intent intent = new Intent();
                // Opens the create screen; a RESULT_OK return reloads from the first page.
                switchToActivityForResult("431", intent, SELECT_CHANGE_SHIFT);
                break;
            case R.id.head_select_text_one:
                showDatePicker(getString(R.string.project_start_date), head_select_text_start_date);
                break;
            case R.id.head_select_text_two:
                showDatePicker(getString(R.string.project_end_date), head_select_text_end_date);
                break;
            case R.id.head_select_text_tree:
                showStateDialog(v);
                break;
        }

    }

    private void showDatePicker(String title, final TextView textView) {
        RxKeyboardTool.hideSoftInput(getActivity());
        DatePickDialog dialog = new DatePickDialog(getActivity());
        // The picker opens on the date currently shown in the label, parsed as yyyy-MM-dd.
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
                // The identity check picks which bound is set. The start label stores the chosen
                // day, and the end label stores that day at 23:59, so records later on the end day
                // still match.
                if(textView == head_select_text_start_date) {
                    startDate = RUtils.dateStringToSecondString(newDate);
                }else{
                    endDate = RUtils.dateTimeStringToSecondString(newDate + " 23:59");
                }
                // Any date change restarts from the first page.
                startIndex = 0;
                refreshData(state);
            }
        });
        dialog.show();
    }



    /**
     * 状态
     */
    AdapterView.OnItemClickListener onStateItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            String stateString = checkStateStrings.get(position);
            // Choosing the current entry again only closes the dialog, with no request.
            if (stateString.equals(selectedState)) {
                firstPageSelectionDialog.dismiss();
            } else {
                startIndex = 0;
                selectedState = stateString;
                head_select_text_state.setText(selectedState);
                // The tapped position becomes the State value, following the order built in
                // setupHeader.
                state = position;
                refreshData(state);
                firstPageSelectionDialog.dismiss();
            }
        }
    };

    public void showStateDialog(View view) {
        // Resets the adapter's list and highlighted entry on every opening, so the dialog reflects
        // the latest choice.
        checkStateAdapter.setReadList(checkStateStrings);
        checkStateAdapter.setSelectString(selectedState);
        firstPageSelectionDialog.setDialogTitle(R.string.m_state)
                .setAdapter(checkStateAdapter)
                .setOnItemClick(onStateItemClickListener)
                .showPopupWindow(view);
    }

    @Override
    public void getChangeScheduleListOnSuccess(ArrayList<ChangeShiftInfo> shiftInfos) {
        // Offset zero means a fresh query, so old rows are dropped; otherwise the new page is
        // appended.
        if (startIndex == 0) {
            changeShiftInfos.clear();
        }

        changeShiftInfos.addAll(shiftInfos);
        // The empty tip depends on the whole list, so a load-more that returns nothing keeps the
        // tip hidden while rows remain.
        if (noDataTipsTv != null && changeShiftInfos.size() > 0) {
            noDataTipsTv.setVisibility(View.GONE);
        } else if (noDataTipsTv != null) {
            noDataTipsTv.setVisibility(View.VISIBLE);
            noDataTipsTv.setText(getString(R.string.no_data));
        }
        changeShiftListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload only when the launched screen reports RESULT_OK; other results
        // leave the list as it is.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case SELECT_CHANGE_SHIFT:
                case GO_DETAIL:
                    startIndex = 0;
                    refreshData(state);
                    break;
            }
        }
    }
}
