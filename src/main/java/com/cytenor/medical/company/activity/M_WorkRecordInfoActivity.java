/*
 * Shows an employee's inside or outside work records, chosen by the intent's WorkRecordInfoType.
 * The value 1 means inside records; any other value means outside. Records come from an employee
 * review object kept in the M_globalData singleton. getEmployeeBaseInfo reuses that object when it
 * already has rows for the chosen type, and otherwise asks the presenter with the filterKey flag
 * set. onGetEmployeeReviewInfoSuccess merges the response into the global object. setupData then
 * rebuilds the displayed list from it, leaving out records in state 3. Pull-to-refresh always
 * sends a new request.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.data.M_WorkRecordInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_WorkRecordListAdapter;
import com.cytenor.medical.company.presenter.M_EmployeePresenter;
import com.cytenor.medical.company.view.GetEmployeeReviewInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_WorkRecordInfoActivity extends BaseActivity implements GetEmployeeReviewInfoView, OnRefreshListener {

    @BindView(R.id.m_work_record_tt)
    TemplateTitle mWorkRecordTt;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_work_record_srfl)
    SmartRefreshLayout mWorkRecordSrfl;
    @BindView(R.id.m_work_record_rv)
    RecyclerView mWorkRecordRv;

    private M_WorkRecordListAdapter m_workRecordListAdapter;
    /**
     * Set once in setupIntent: "showInsideWorkRecord" for type 1, "showOutsideWorkRecord"
     * otherwise.
     */
    private String filterKey;
    /**
     * The adapter holds this same list, so setupData edits it in place and notifies the adapter
     * instead of replacing the list.
     */
    private List<M_WorkRecordInfo> m_workRecordInfos = new ArrayList<>();

    public M_EmployeePresenter m_employeePresenter;
    public M_EmployeeReviewInfo mEmployeeReviewInfo;
    public String mUserId = "";
    private int mWorkRecordInfoType = 1; // 工作记录类型：1内部，其他外部

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_workrecordlist);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("UserId");
        mWorkRecordInfoType = intent.getIntExtra("WorkRecordInfoType",1);
        if (mWorkRecordInfoType == 1){
            filterKey = "showInsideWorkRecord";
        }else {
            filterKey = "showOutsideWorkRecord";
        }
    }

    @Override
    protected void setupPresenter() {
        m_employeePresenter = new M_EmployeePresenter(this);
    }

    @Override
    protected void setupView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(M_WorkRecordInfoActivity.this);
        mWorkRecordRv.setLayoutManager(layoutManager);
        m_workRecordListAdapter = new M_WorkRecordListAdapter(m_workRecordInfos);
        mWorkRecordRv.setAdapter(m_workRecordListAdapter);

        // false lets the cached global data be reused when it already has rows for this type.
        getEmployeeBaseInfo(false);
    }

    @Override
    protected void setupClick() {
        // Load-more is switched off, so only pull-to-refresh triggers a new request.
        mWorkRecordSrfl.setEnableLoadmore(false);
        mWorkRecordSrfl.setOnRefreshListener(this);
    }

    @Override
    protected void setupData() {
        // Null until the cached path of getEmployeeBaseInfo or a server response sets it. While it
        // is null, the list stays as it is and only the adapter is notified.
        if (mEmployeeReviewInfo != null) {
            m_workRecordInfos.clear();
            if (mWorkRecordInfoType == 1){
                if (mEmployeeReviewInfo.getInsideWorkRecordEntities() != null) {
                    m_workRecordInfos.addAll(mEmployeeReviewInfo.getInsideWorkRecordEntities().getRows());
                }
                mWorkRecordTt.setTitleText(getString(R.string.m_insideworkrecord));
            }else {
                mWorkRecordTt.setTitleText(getString(R.string.m_outsideworkrecord));
                if (mEmployeeReviewInfo.getOutsideWorkRecordEntities() != null) {
                    m_workRecordInfos.addAll(mEmployeeReviewInfo.getOutsideWorkRecordEntities().getRows());
                }
            }

            // Records with RecordState 3 are collected first and removed afterwards, because
            // removing them inside the for-each would throw ConcurrentModificationException.
            // Example: states [1, 3, 2] leave two rows.
            List<M_WorkRecordInfo> deleteDatas = new ArrayList<>();
            for (M_WorkRecordInfo m_workRecordInfo : m_workRecordInfos) {
                if (m_workRecordInfo.getRecordState() == 3) {
                    deleteDatas.add(m_workRecordInfo);
                }
            }
            m_workRecordInfos.removeAll(deleteDatas);
        }
        m_workRecordListAdapter.notifyDataSetChanged();
    }

    public void getEmployeeBaseInfo(boolean refresh) {
        // Sends a server request when refreshing or when the cache has no rows for this type.
        // Otherwise it only sets the field, and the list is filled the next time setupData runs.
        if (refresh || isEmpty()) {
            JSONObject condition = new JSONObject();
            JSONObject _filter = new JSONObject();
            try {
                // Produces {"_filter":{"<filterKey>":1}}, with the flag for the chosen record type
                // set to 1.
                _filter.put(filterKey, 1);
                condition.put("_filter", _filter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            m_employeePresenter.getEmployeeInfoApply(mUserId, condition);
        } else {
            mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
        }
    }

    /**
     * Reads the global review object without a null check, so that object must exist first. A
     * missing entity or zero rows both count as empty.
     */
    public boolean isEmpty(){
        boolean empty = false;
        if (mWorkRecordInfoType == 1){
            if (M_globalData.getInstace().getmEmployeeReviewInfo().getInsideWorkRecordEntities() == null
                    || M_globalData.getInstace().getmEmployeeReviewInfo().getInsideWorkRecordEntities().getRows().size() == 0){
                empty = true;
            }
        }else {
            if (M_globalData.getInstace().getmEmployeeReviewInfo().getOutsideWorkRecordEntities() == null
                    || M_globalData.getInstace().getmEmployeeReviewInfo().getOutsideWorkRecordEntities().getRows().size() == 0){
                empty = true;
            }
        }
        return empty;
    }

    @Override
    public void onGetEmployeeReviewInfoSuccess(M_EmployeeReviewInfo employeeReviewInfo) {
        // Stops the refresh indicator whether or not any data came back.
        mWorkRecordSrfl.finishRefresh();
        if (employeeReviewInfo != null && employeeReviewInfo.getInsideWorkRecordEntities() != null){
            // Each part is copied only when it is present, so a response holding just one type
            // keeps the other type's cached records.
            M_globalData.getInstace().getmEmployeeReviewInfo().setInsideWorkRecordEntities(employeeReviewInfo.getInsideWorkRecordEntities());
        }
        if (employeeReviewInfo != null && employeeReviewInfo.getOutsideWorkRecordEntities()!=null){
            M_globalData.getInstace().getmEmployeeReviewInfo().setOutsideWorkRecordEntities(employeeReviewInfo.getOutsideWorkRecordEntities());
        }
        // The local field now points at the global object itself, so setupData reads the merged
        // data.
        mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
        if (employeeReviewInfo != null) {
            setupData();
        } else {
            // A null response closes the screen instead of rendering it.
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // true skips the cache check, so a request is always sent.
        getEmployeeBaseInfo(true);
    }
}
