/*
 * Shows the deduction items of one assessment project that the caller has not already picked, and
 * returns the tapped item to the caller. setupIntent reads the assessment and the chosen-id list,
 * and it must run before setupView, which dereferences the assessment for the score rule and the
 * project id. setupView wires the adapter to baseInfos and asks the presenter for the project
 * details. The presenter answers through onGetAssessProjectDetailInfosSuccess, which filters the
 * full list into baseInfos and refreshes the adapter. Tapping a row sets RESULT_OK with that item
 * under "ModuleInfo" and closes the screen.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.company.adapter.M_SelectDeductionsAdapter;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_SelectDeductionsActivity extends BaseActivity implements M_AssessView{
    @BindView(R.id.m_dock_point_tt)
    TemplateTitle mDockPointTt;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_dock_point_rv)
    RecyclerView mDockPointRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_dock_point_srfl)
    SmartRefreshLayout mDockPointSrfl;
    @BindView(R.id.m_add_schedule_iv)
    ImageView mAddScheduleIv;
    M_SelectDeductionsAdapter m_selectDeductionsAdapter;
    /**
     * The adapter holds this same list object, so the result callback refills it in place and then
     * only has to notify the adapter.
     */
    private List<M_AssessProjectDetailInfo> baseInfos = new ArrayList<>();
    private M_AssessPresenter m_assessPresenter;

    private M_AssessInfo m_assessInfo;
    /**
     * The chosen ids, each followed by a comma ("a,b,"). Filtering looks an item's id up as a
     * whole entry of this list.
     */
    private String ids = "";

    @Override
    protected void setupIntent() {
        m_assessInfo = (M_AssessInfo) getIntent().getSerializableExtra("ModuleInfo");
        ids = getIntent().getStringExtra("Ids");
    }

    @Override
    protected void setupPresenter() {
        m_assessPresenter = new M_AssessPresenter(this);
    }

    @Override
    protected void setupView() {
        mDockPointTt.setTitleText("选择扣分项");
        mDockPointSrfl.setEnableRefresh(false);
        mAddScheduleIv.setVisibility(View.GONE);
        mDockPointRv.setLayoutManager(new LinearLayoutManager(this));
        m_selectDeductionsAdapter = new M_SelectDeductionsAdapter(baseInfos);
        mDockPointRv.setAdapter(m_selectDeductionsAdapter);
        m_selectDeductionsAdapter.setScoreRule(m_assessInfo.getScoreRole());

        getAssessProjectDetail();
    }


    public void getAssessProjectDetail(){
        // Builds {"_filter":{"_from":0,"_count":1000}}. A JSONException is only printed, so the
        // request still goes out with whatever keys were put.
        JSONObject filter = new JSONObject();
        JSONObject con = new JSONObject();
        try {
            filter.put("_from", 0);
            filter.put("_count", 1000);
            con.put("_filter", filter);
        }catch (JSONException e){
            e.printStackTrace();
        }
        m_assessPresenter.getAssessProjectDetail(m_assessInfo.getAssessProjectId(), con);
    }

    @Override
    protected void setupClick() {
        m_selectDeductionsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.m_dock_point_rlt:{
                        // getItem reads from baseInfos, so the returned item is the one the
                        // filtered row shows, not the one at that index in the full server list.
                        Intent intent = new Intent();
                        intent.putExtra("ModuleInfo", m_selectDeductionsAdapter.getItem(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_dockpoint_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the project-detail callback does any work here; the other M_AssessView callbacks are
     * left empty.
     */
    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {

    }

    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> m_assessProjectDetailInfos) {

    }

    @Override
    public void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos) {
        // Clearing first keeps a repeated delivery from adding duplicate rows.
        baseInfos.clear();
        // The adapter is also handed the unfiltered list, while the rows it displays come from
        // baseInfos.
        m_selectDeductionsAdapter.setM_assessProjectDetailInfos(m_assessProjectDetailInfos);
        for(M_AssessProjectDetailInfo m_assessProjectDetailInfo : m_assessProjectDetailInfos){
            // With ids "a,b," the haystack is ",a,b,". Id "b" matches ",b," and is dropped, while
            // id "ab" gives ",ab," and is kept. If the "Ids" extra was absent, ids is null and the
            // haystack is ",null", which no ",id," needle matches, so nothing is dropped.
            if(!("," + ids).contains("," + m_assessProjectDetailInfo.getId() + ",")){//去除已选的扣分项
                baseInfos.add(m_assessProjectDetailInfo);
            }
        }
        // Drops a parent that has children in the full list but none left in baseInfos. For
        // example, if B's only child C was already chosen, C is gone, so B no longer has a
        // selectable child and B is removed.
        List<M_AssessProjectDetailInfo> deletem_assessProjectDetailInfos = new ArrayList<>();
        for(M_AssessProjectDetailInfo m_assessProjectDetailInfo : baseInfos){
            if(hasChildren(m_assessProjectDetailInfo, m_assessProjectDetailInfos)
                    && !hasChildren(m_assessProjectDetailInfo, baseInfos)){
                deletem_assessProjectDetailInfos.add(m_assessProjectDetailInfo);
            }
        }
        baseInfos.removeAll(deletem_assessProjectDetailInfos);
        // Repeats the check for parents that lost their last child in the pass above. With A→B→C
        // and C chosen, the first pass removes B, and this pass then removes A. The delete list
        // still holds B, which removeAll ignores because B is no longer present.
        for(M_AssessProjectDetailInfo m_assessProjectDetailInfo : baseInfos){//判断是否还存在下级
            if(hasChildren(m_assessProjectDetailInfo, m_assessProjectDetailInfos)
                    && !hasChildren(m_assessProjectDetailInfo, baseInfos)){
                deletem_assessProjectDetailInfos.add(m_assessProjectDetailInfo);
            }
        }
        baseInfos.removeAll(deletem_assessProjectDetailInfos);
        m_selectDeductionsAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true as soon as any entry's parent id equals the given item's id; it is a linear
     * scan, so each filter pass costs list size squared.
     */
    public boolean hasChildren(M_AssessProjectDetailInfo m_assessProjectDetailInfo, List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos){
        boolean hasChildren = false;
        for(M_AssessProjectDetailInfo m : m_assessProjectDetailInfos){
            if(m.getParentId().equals(m_assessProjectDetailInfo.getId())){
                hasChildren = true;
                break;
            }
        }
        return hasChildren;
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
