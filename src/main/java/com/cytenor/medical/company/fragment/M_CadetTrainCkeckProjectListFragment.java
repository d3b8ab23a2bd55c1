/*
 * Lists assessment records ten at a time with pull-to-refresh and load-more, querying them through
 * M_AssessPresenter and opening a record's detail screen on tap. refreshProject sets startIndex
 * and builds the query. onGetAssessListSuccess replaces or extends projectInfos, the list the
 * adapter shows, and onFinish ends the refresh indicators. The firstPagePending flag links these
 * steps: it is raised when a first-page request is sent, and it makes load-more do nothing until
 * that page has arrived or finished. Several view interfaces are implemented, but only the
 * assessment-list and finish callbacks have bodies.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.project.view.GetProjectListView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.company.adapter.M_CadetTrainCheckProjectAdapter;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M_CadetTrainCkeckProjectListFragment extends BaseFragment implements GetProjectListView, View.OnClickListener, M_AssessView {

    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;
    private
    LinearLayoutManager layoutManager;

    public M_CadetTrainCkeckProjectListFragment() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Held only for callers through the getter and setter; nothing in this class reads it.
     */
    private int position;

    public static String title="操作打分";

    Unbinder unbinder;
    /**
     * Created in setupPresenter and passed to the adapter in setupView, so it must exist before
     * setupView runs.
     */
    public ArrayList<M_AssessInfo> projectInfos;
    public M_CadetTrainCheckProjectAdapter projectListAdapter;
    private int startIndex=0;
    /**
     * Set when a first-page request is sent; cleared by its result or by onFinish.
     */
    private boolean firstPagePending;
    private M_AssessPresenter m_assessPresenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static M_CadetTrainCkeckProjectListFragment newInstance(Bundle bundle) {
        M_CadetTrainCkeckProjectListFragment myFragment = new M_CadetTrainCkeckProjectListFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected void setupPresenter() {

        if (getArguments().containsKey("isSearch")){
        }

        projectInfos=new ArrayList<>();
        m_assessPresenter=new M_AssessPresenter(this);
    }

    @Override
    protected void setupView() {
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        layoutManager=new LinearLayoutManager(getActivity());
        mProjectListRv.setLayoutManager(layoutManager);
        // The adapter shows projectInfos itself, so changes to that list appear after
        // notifyDataSetChanged.
        projectListAdapter=new M_CadetTrainCheckProjectAdapter(projectInfos);
        projectListAdapter.openLoadAnimation();
        projectListAdapter.setNotDoAnimationCount(3);
        projectListAdapter.isFirstOnly(true);
        projectListAdapter.openLoadAnimation(3);

        mProjectListRv.setAdapter(projectListAdapter);

        // The first page loads as soon as the view is ready; this fragment has no search mode to
        // skip it.
        refreshProject(startIndex);
    }

    @Override
    protected void setupClick() {
        projectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                M_AssessInfo assessInfo=projectListAdapter.getItem(position);
                // The null check skips navigation when no item exists at the tapped position.
                if(assessInfo!=null) {
                    intent.putExtra("ModuleInfo", assessInfo);
                    switchToActivity("378", intent);
                }
            }
        });
        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // While a first page is pending, projectInfos still holds rows that are about to
                // be cleared, so an offset taken from its size would be wrong; load-more is ended
                // at once instead.
                if(firstPagePending){
                    mProjectListSrfl.finishLoadmore();
                    return;
                }
                // The next page starts after the rows already held: with 10 rows loaded, the
                // request asks for _from 10.
                startIndex=projectInfos.size();
                refreshProject(startIndex);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex=0;
                refreshProject(startIndex);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void refreshProject(int from) {
        startIndex=from;
        // Any request from 0 raises the flag, including refresh and activity-result reloads.
        if(from==0)
            firstPagePending=true;
        // jsonObject is the request body; jsonObject1 becomes its _filter. The query asks for page
        // size 10, showExaminerUser 1, State 2, SourceTypes 250 and 350, and Type 2. A
        // JSONException is only printed, and the presenter is still called.
        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("_from", from);
            jsonObject.put("_count", 10);
            jsonObject1.put("showExaminerUser" ,1);

            jsonObject.put("_filter",jsonObject1);
            jsonObject.put("State",2);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(250);
            jsonArray.put(350);

            jsonObject.put("SourceTypes",jsonArray);

            jsonObject.put("Type",2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_assessPresenter.getAssessByCondition(jsonObject);
    }

    @Override
    protected void setupData() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so callbacks that touch views must not arrive
        // later.
        unbinder.unbind();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getProjectListOnSuccess(ArrayList<ProjectInfo> projectInfos) {

    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Cleared whether the request succeeded or failed, so a failed first page does not block
        // load-more for good.
        firstPagePending=false;
        // Each indicator is finished only if it is active, because one callback serves both
        // gestures.
        if(mProjectListSrfl.isRefreshing())
            mProjectListSrfl.finishRefresh();
        if(mProjectListSrfl.isLoading())
            mProjectListSrfl.finishLoadmore();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return reloads from the first page, whatever the request code.
        if (resultCode==Activity.RESULT_OK){
            refreshProject(0);
        }
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setSearchNoDataTv(int visibility,String tip) {
        noDataTipsTv.setVisibility(visibility);
        noDataTipsTv.setText(tip);
    }

    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> assessInfos) {
        // If the list is missing, it is recreated before use.
        if(projectInfos==null)
            projectInfos=new ArrayList<>();
        // A result with startIndex 0 replaces the list and clears the pending flag so that
        // load-more works again.
        if(0==startIndex) {
            projectInfos.clear();
            firstPagePending=false;
        }
        projectInfos.addAll(assessInfos);
        projectListAdapter.notifyDataSetChanged();

        // The tip shows only when the whole list is empty, not when a later page returns nothing.
        if(projectInfos.size()==0)
        {
            setSearchNoDataTv(View.VISIBLE,getString(R.string.no_data));
        }
        else {
            setSearchNoDataTv(View.GONE,"");
        }
    }

    @Override
    public void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> assessProjectDetailInfos) {

    }

    @Override
    public void onSetAssessUserScoreSuccess() {

    }

    @Override
    public void getAssessUserScoreSuccess(List<AssessUserScoreInfo> assessUserScoreInfos) {

    }

    @Override
    public void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> assessMemberInfos) {

    }

    @Override
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> assessMemberInfos) {

    }

    @Override
    public void getAssessMemberByConditionList(List<M_AssessMemberInfo> assessMemberInfos) {

    }

    @Override
    public void assessSignUp() {

    }

    @Override
    public void cancelAssessSignUp() {

    }

    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> assessProjectInfos) {

    }
}
