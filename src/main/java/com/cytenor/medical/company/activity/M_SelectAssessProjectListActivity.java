/*
 * Lists every assessment project and returns the one the user taps. setupData builds a query and
 * hands it to M_AssessPresenter. The presenter answers through M_AssessView:
 * onGetAssessProjectInfosSuccess refills the list that the adapter draws from, and onFinish stops
 * the pull-to-refresh spinner. Pulling to refresh just runs setupData again. Of the view
 * callbacks, only the project one does anything here. The caller receives RESULT_OK with the
 * chosen project under "UserInfo".
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks one assessment project for a new clinical assessment and hands it back under
 * "UserInfo".
 */
public class M_SelectAssessProjectListActivity extends BaseActivity implements M_AssessView {
    private TemplateTitle mSelectMangerTt;
    private RecyclerView mSelectUserRv;
    private TextView noDataTips;
    private SmartRefreshLayout mDockPointSrfl;

    private M_AssessPresenter m_assessPresenter;
    /**
     * The adapter is built on this same list instance, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private ArrayList<M_AssessProjectInfo> assessProjectInfos = new ArrayList<>();
    private BaseQuickAdapter<M_AssessProjectInfo, BaseViewHolder> mProjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.m_activity_select_cadeter_list);
        mSelectMangerTt = (TemplateTitle) findViewById(R.id.m_select_manger_tt);
        mSelectUserRv = (RecyclerView) findViewById(R.id.m_select_user_rv);
        noDataTips = (TextView) findViewById(R.id.no_data_tips);
        mDockPointSrfl = (SmartRefreshLayout) findViewById(R.id.m_dock_point_srfl);
    }

    @Override
    protected void setupIntent() {
    }

    @Override
    protected void setupPresenter() {
        m_assessPresenter = new M_AssessPresenter(this);
    }

    @Override
    protected void setupView() {
        mSelectMangerTt.setTitleText(getString(R.string.m_select_assess_project));
        // The "more" action is hidden because a single tap already returns the result.
        mSelectMangerTt.setMoreTextVisible(View.GONE);
        // The picker layout is shared with other pickers; its search bars and filters are hidden
        // because this list is never filtered.
        findViewById(R.id.share_where_search_llt).setVisibility(View.GONE);
        findViewById(R.id.m_search_llt).setVisibility(View.GONE);
        findViewById(R.id.m_et_search_llt).setVisibility(View.GONE);
        // Load-more stays off because one request with a count of 10000 already asks for the whole
        // list.
        mDockPointSrfl.setEnableLoadmore(false);
        mProjectAdapter = new BaseQuickAdapter<M_AssessProjectInfo, BaseViewHolder>(R.layout.quality_department_item, assessProjectInfos) {
            @Override
            protected void convert(BaseViewHolder helper, M_AssessProjectInfo item) {
                // Only the project name is shown; the other two text views of the shared row
                // layout are blanked, so they never show a score or a second name.
                helper.setText(R.id.department_name, RUtils.filerEmpty(item.getName()))
                        .setText(R.id.assessproject_name, "")
                        .setText(R.id.user_score, "")
                        .addOnClickListener(R.id.m_select_user_rlt);
            }
        };
        mSelectUserRv.setLayoutManager(new LinearLayoutManager(this));
        mSelectUserRv.setAdapter(mProjectAdapter);
        mSelectUserRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void setupClick() {
        mDockPointSrfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setupData();
            }
        });
        // convert registers clicks only on m_select_user_rlt, so taps elsewhere on a row never
        // reach this handler.
        mProjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent data = new Intent();
                // The key is "UserInfo" even though the value is a project; the caller reads it
                // under that key.
                data.putExtra("UserInfo", mProjectAdapter.getItem(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void setupData() {
        JSONObject condition = new JSONObject();
        try {
            // One page from offset 0 with up to 10000 rows; any projects beyond that count are not
            // listed.
            condition.put("_from", 0);
            condition.put("_count", 10000);
        } catch (JSONException e) {
            // The keys and values are constants, so this catch is not expected to run; the request
            // is sent either way.
            e.printStackTrace();
        }
        m_assessPresenter.getAssessProjectByCondition(condition);
    }

    @Override
    public void onFinish() {
        // Stops the spinner started by a pull before the base class does its own finishing work.
        mDockPointSrfl.finishRefresh();
        super.onFinish();
    }

    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> m_assessProjectInfos) {
        // Cleared first so a reload replaces the rows; a null answer leaves the list empty and
        // shows the no-data hint.
        assessProjectInfos.clear();
        if (m_assessProjectInfos != null) {
            assessProjectInfos.addAll(m_assessProjectInfos);
        }
        noDataTips.setVisibility(assessProjectInfos.size() == 0 ? View.VISIBLE : View.GONE);
        mProjectAdapter.notifyDataSetChanged();
    }

    /**
     * This and the following callbacks belong to other assessment screens that share the view
     * interface; they do nothing here.
     */
    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {
    }

    @Override
    public void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos) {
    }

    @Override
    public void onSetAssessUserScoreSuccess() {
    }

    @Override
    public void getAssessUserScoreSuccess(List<AssessUserScoreInfo> assessUserScoreInfos) {
    }

    @Override
    public void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> m_assessMemberInfos) {
    }

    @Override
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> scoreInfos) {
    }

    @Override
    public void getAssessMemberByConditionList(List<M_AssessMemberInfo> m_assessMemberInfos) {
    }

    @Override
    public void assessSignUp() {
    }

    @Override
    public void cancelAssessSignUp() {
    }
}
