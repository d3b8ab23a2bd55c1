/*
 * Shows a paged list of credit scores to check, filtered by year, department and check state
 * chosen from three selectors in a list header. Each filter change, each pull-to-refresh and the
 * first load call requestData with offset 0, while load-more uses the current row count as its
 * offset. requestData builds one JSON condition from the shared filter fields and hands it to the
 * credit-list presenter. Rows come back through getCheckCreditListOnSuccess, which replaces or
 * appends them depending on the pendingReplaces counter. The department selector is filled by a
 * separate department-list request started in setupPresenter, and all three selectors share one
 * popup dialog.
 */
package com.cytenor.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.GetMyDepartmentListPresenter;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.home.adapter.ScoreListAdapter;
import com.cytenor.medical.home.presenter.GetCheckCreditListPresenter;
import com.cytenor.medical.home.view.GetCheckCreditListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both presenter view callbacks, so each presenter created in setupPresenter with this
 * reports its results back to this activity.
 */
public class CreditCheckListActivity extends BaseActivity implements View.OnClickListener,GetCheckCreditListView,GetMyDepartmentListView {

    @BindView(R.id.credit_check_rv)
    RecyclerView creditCheckRv;
    @BindView(R.id.m_check_credit_list_srfl)
    SmartRefreshLayout mCheckCreditListSrfl;

    private View mHeader;
    private LinearLayout head_select_llt_year;
    private LinearLayout head_select_llt_department;
    private LinearLayout head_select_llt_state;
    private TextView head_select_text_year;
    private TextView head_select_text_department;
    private TextView head_select_text_state;

    /**
     * One popup shared by the year, department and state selectors; showDialog swaps in the
     * adapter, current selection and listener before each showing.
     */
    public FirstPageSelectionDialog firstPageSelectionDialog;

    public SelectStringAdapter selectYearAdapter;
    /**
     * Year choices: "all" at index 0, then each year from the current one down to 2018, filled in
     * setupHeaderData.
     */
    public ArrayList<String> yearStrings = new ArrayList<>();
    /**
     * Departments from the last department-list response; entry i here matches entry i + 1 of
     * departmentStrings, because that list starts with "all".
     */
    public ArrayList<DepartmentInfo> departmentInfos = new ArrayList<>();
    private GetCheckCreditListPresenter getCheckCreditListPresenter;
    private GetMyDepartmentListPresenter getMyDepartmentListPresenter;
    /**
     * Starts empty and becomes the current year in setupHeaderData; requestData compares it with
     * the "all" string to decide whether a year field is sent.
     */
    private String selectedYear = "";

    public SelectStringAdapter selectDepartmentAdapter;
    public ArrayList<String> departmentStrings = new ArrayList<>();
    private String selectedDepartment = "";

    public SelectStringAdapter checkStateAdapter;
    public ArrayList<String> checkStateStrings = new ArrayList<>();
    private String selectedState = "";

    private String departmentId = "";
    /**
     * Index of the chosen entry in checkStateStrings, so 0 is "all", 1 waiting, 2 already checked
     * and 3 rejected; it starts at 1.
     */
    private int state;
    /**
     * Ids of the chosen department and of every department whose level code starts with its code;
     * it becomes a fresh empty array whenever "all" is picked, and it is sent as DepartmentIds on
     * every request.
     */
    private JSONArray departmentIdJsonArray = new JSONArray();

    private ScoreListAdapter scoreListAdapter;

    /**
     * Offset of the next page; a request sent with 0 makes the next response replace the list
     * instead of appending to it.
     */
    private int startIndex;

    /**
     * Requests from the first row still to be answered; while any is, a response replaces the list.
     */
    private int pendingReplaces;

    /**
     * Backing list handed to scoreListAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same instance.
     */
    private ArrayList<ScoreInfo> scoreInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_credit_check_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupPresenter() {
        getCheckCreditListPresenter = new GetCheckCreditListPresenter(this);
        getMyDepartmentListPresenter = new GetMyDepartmentListPresenter(this);
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            filter.put("ShowChildDepartment", 1);
            condition.put("IsLeader", 1);
            condition.put("_filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The department request, with IsLeader 1 and ShowChildDepartment 1, goes out only for the
        // first company in GlobalData; with no companies it is skipped and the department selector
        // stays empty.
        ArrayList<CompanyInfo> companyInfos = GlobalData.getInstace().companyInfos;
        if (companyInfos != null && companyInfos.size() > 0) {
            getMyDepartmentListPresenter.getMyDepartmentList(companyInfos.get(0).getId(), condition);
        }
    }

    @Override
    protected void setupView() {
        scoreInfos = new ArrayList<>();
        mCheckCreditListSrfl.setRefreshFooter(new ClassicsFooter(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        creditCheckRv.setLayoutManager(layoutManager);
        scoreListAdapter = new ScoreListAdapter(scoreInfos, 5);
        creditCheckRv.setAdapter(scoreListAdapter);

        // setupHeaderView must run before setupHeaderData, which writes into the text views that
        // setupHeaderView looks up.
        setupHeaderView();
        setupHeaderData();

        scoreListAdapter.addHeaderView(mHeader);
        // The first load takes the replace path, so requestData raises pendingReplaces to 1.
        startIndex = 0;
        requestData();
    }

    @Override
    protected void setupClick() {

        // The header layouts are looked up in setupHeaderView, so these calls need setupView to
        // have run already.
        head_select_llt_year.setOnClickListener(this);
        head_select_llt_department.setOnClickListener(this);
        head_select_llt_state.setOnClickListener(this);

        scoreListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ScoreInfo scoreInfo = scoreListAdapter.getItem(position);
                // The null check skips positions that have no row behind them.
                if (scoreInfo != null) {
                    switch (view.getId()) {
                        case R.id.m_score_list_card_view:
                            Intent intent = new Intent();
                            intent.putExtra("UserId", scoreInfo.getUserId());
                            switchToActivity("410", intent);
                            break;
                    }
                }
            }
        });

        mCheckCreditListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The offset is the number of rows already shown; with 20 rows loaded the next
                // request asks for _from 20, _count 10, and the response is appended.
                startIndex = scoreInfos.size();
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offset 0 counts as a replacing request, so the response rebuilds the list from
                // the first row.
                startIndex = 0;
                requestData();
            }
        });

        onYearItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String yearStr = yearStrings.get(position);
                // Picking the year that is already selected only closes the popup and sends no
                // request.
                if (yearStr.equals(selectedYear)) {
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedYear = yearStr;
                    head_select_text_year.setText(selectedYear);
                    startIndex = 0;
                    requestData();
                    firstPageSelectionDialog.dismiss();
                }

            }
        };

        onDepartmentItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String departmentStr = departmentStrings.get(position);
                if (departmentStr.equals(selectedDepartment)) {
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedDepartment = departmentStr;
                    // Started fresh on every change, so ids from the previous department never
                    // carry over.
                    departmentIdJsonArray = new JSONArray();
                    if (position != 0) {
                        // position 0 is "all", so department entries are shifted by one
                        DepartmentInfo departmentInfo = departmentInfos.get(position - 1);
                        // A prefix match on level code collects the chosen department itself plus
                        // every department below it; picking code "01" would also take "0101" and
                        // "0102".
                        String levelCode = departmentInfo.getLevelCode();
                        for (DepartmentInfo d : departmentInfos) {
                            if (d.getLevelCode().startsWith(levelCode)) {
                                departmentIdJsonArray.put(d.getId());
                            }
                        }
                    } else {
                        departmentId = "";
                    }
                    head_select_text_department.setText(selectedDepartment);
                    startIndex = 0;
                    requestData();
                    firstPageSelectionDialog.dismiss();
                }

            }
        };

        onStateItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String stateString = checkStateStrings.get(position);
                if (stateString.equals(selectedState)) {
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedState = stateString;
                    head_select_text_state.setText(selectedState);
                    // The position doubles as the state code that requestData sends.
                    state = position;
                    startIndex = 0;
                    requestData();
                    firstPageSelectionDialog.dismiss();
                }

            }
        };
    }

    @Override
    protected void setupData() {

    }

    private void setupHeaderData() {
        // The dialog is created here, before any header click can reach showDialog.
        firstPageSelectionDialog = new FirstPageSelectionDialog(this, R.style.FirstPagePopDilaog);

        // showDialog resets each adapter's list and selection before every showing, so these
        // initial values are overwritten when a popup opens.
        selectYearAdapter = new SelectStringAdapter(this);
        selectYearAdapter.setSelectString(selectedYear);
        selectYearAdapter.setReadList(yearStrings);

        yearStrings.add(getString(R.string.all));

        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        selectedYear = String.valueOf(thisYear);
        // Adds the years newest first, down to 2018 inclusive, after the "all" entry.
        for (; thisYear >= 2018; thisYear--) {
            yearStrings.add(String.valueOf(thisYear));
        }
        head_select_text_year.setText(selectedYear);

        selectDepartmentAdapter = new SelectStringAdapter(this);
        selectDepartmentAdapter.setSelectString(selectedDepartment);
        selectDepartmentAdapter.setReadList(departmentStrings);

        selectedDepartment = "科室";
        head_select_text_department.setText(selectedDepartment);

        checkStateAdapter = new SelectStringAdapter(this);
        checkStateAdapter.setSelectString(selectedState);
        checkStateAdapter.setReadList(checkStateStrings);

        // The default state is the waiting entry at index 1, matching the state value sent with
        // the first request.
        selectedState = getString(R.string.waiting_check);
        state = 1;
        checkStateStrings.add(getString(R.string.all));
        checkStateStrings.add(getString(R.string.waiting_check));
        checkStateStrings.add(getString(R.string.already_check));
        checkStateStrings.add(getString(R.string.reject_));

        head_select_text_state.setText(selectedState);
    }

    private void setupHeaderView() {
        // Inflated without a parent because the adapter attaches it as a list header in setupView.
        mHeader = LayoutInflater.from(this).inflate(R.layout.video_list_header, null);
        head_select_text_year = (TextView) mHeader.findViewById(R.id.head_select_text_one);
        head_select_text_department = (TextView) mHeader.findViewById(R.id.head_select_text_two);
        head_select_text_state = (TextView) mHeader.findViewById(R.id.head_select_text_tree);

        head_select_llt_year = (LinearLayout) mHeader.findViewById(R.id.head_select_llt_one);
        head_select_llt_department = (LinearLayout) mHeader.findViewById(R.id.head_select_llt_two);
        head_select_llt_state = (LinearLayout) mHeader.findViewById(R.id.head_select_llt_three);
    }

    /**
     * Sends one page request of 10 rows starting at startIndex, built from the current filter
     * fields. A JSONException only skips the fields that were not yet put; the request is still
     * sent with the rest.
     */
    private void requestData() {
        JSONObject condition = new JSONObject();

        try {
            // The year is left out entirely when "all" is selected; otherwise its text is parsed
            // as an integer.
            if (!selectedYear.equals(getString(R.string.all))) {
                condition.put(M_ConstantDataBase.FIELDNAME_YEAR, Integer.valueOf(selectedYear));
            }

            if (!RUtils.isEmpty(departmentId)) {
                condition.put("DepartmentId", departmentId);
            }

            condition.put("DepartmentIds", departmentIdJsonArray);

            // state 0 means "all": request every state
            JSONArray jsonArray = new JSONArray();
            if (state != 0) {
                jsonArray.put(state);
            } else {
                jsonArray.put(1);
                jsonArray.put(2);
                jsonArray.put(3);
            }

            condition.put("States", jsonArray);
            condition.put("_from", startIndex);
            condition.put("_count", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Counted before sending, so every first-row request in flight ends in a replace; two
        // quick filter changes leave the counter at 2, and each of the next two responses clears
        // the list before adding.
        if (startIndex == 0) {
            pendingReplaces++;
        }
        getCheckCreditListPresenter.getCheckCreditList(condition);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Checks refresh first, so at most one of the two indicators is ended per call.
        if (mCheckCreditListSrfl != null) {
            if (mCheckCreditListSrfl.isRefreshing()) {
                mCheckCreditListSrfl.finishRefresh();
            } else if (mCheckCreditListSrfl.isLoading()) {
                mCheckCreditListSrfl.finishLoadmore();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_select_llt_one:
                showDialog("年份", v, selectYearAdapter, yearStrings, selectedYear, onYearItemClickListener);
                break;
            case R.id.head_select_llt_two:
                showDialog("科室", v, selectDepartmentAdapter, departmentStrings, selectedDepartment, onDepartmentItemClickListener);
                break;
            case R.id.head_select_llt_three:
                showDialog("状态", v, checkStateAdapter, checkStateStrings, selectedState, onStateItemClickListener);
                break;
        }
    }


    /**
     * Resetting the list and highlighted entry on each opening keeps the shared, long-lived dialog
     * and adapters in step with the current selection.
     */
    public void showDialog(String title, View view,
                           SelectStringAdapter adapter, ArrayList<String> strings,
                           String selectedString, AdapterView.OnItemClickListener onItemClick) {
        adapter.setReadList(strings);
        adapter.setSelectString(selectedString);
        firstPageSelectionDialog.setDialogTitle(title)
                .setAdapter(adapter)
                .setOnItemClick(onItemClick)
                .showPopupWindow(view);
    }


    /**
     * Assigned in setupClick and passed to showDialog; they stay null until setupClick has run.
     */
    AdapterView.OnItemClickListener onYearItemClickListener;
    AdapterView.OnItemClickListener onDepartmentItemClickListener;
    AdapterView.OnItemClickListener onStateItemClickListener;

    @Override
    public void getCheckCreditListOnSuccess(ArrayList<ScoreInfo> scoreInfos) {
        // A null list changes nothing, and the replace counter is not lowered in that case.
        if (scoreInfos != null) {
            // A pending request from the first row means the rows are replaced; otherwise the
            // page is appended.
            if (pendingReplaces > 0) {
                this.scoreInfos.clear();
                pendingReplaces--;
            }

            this.scoreInfos.addAll(scoreInfos);
            scoreListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        // Refills the department list in place, then appends "all" and each department name in the
        // same order, so selector position p maps to departmentInfos entry p - 1.
        this.departmentInfos.clear();
        this.departmentInfos.addAll(departmentInfos);

        departmentStrings.add(getString(R.string.all));
        for (DepartmentInfo department : this.departmentInfos) {
            departmentStrings.add(department.getName());
        }
    }
}
