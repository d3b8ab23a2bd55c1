/*
 * Shows a paged, filterable list of work reports and opens either a report's detail screen or the
 * create screen. setupPresenter creates the list and post presenters. setupView builds the adapter
 * over the inherited newsUpdateInfos list and then calls refreshData, which turns the inherited
 * read-state and range selections into a JSON query for GetWorkReportListPresenter. Results arrive
 * in getWorkReportListOnSuccess, which replaces or extends the shared list depending on startIndex
 * and then asks for read states of the new page only.
 */
package com.cytenor.bedrock.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.listener.SendMsgListener;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.WorkReportListAdapter;
import com.cytenor.bedrock.company.presenter.GetWorkReportListPresenter;
import com.cytenor.bedrock.company.presenter.WorkReportPostPresenter;
import com.cytenor.bedrock.company.view.GetWorkReportListView;
import com.cytenor.bedrock.project.listener.ItemPostListener;
import com.cytenor.bedrock.project.view.ProjectPostView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the adapter, post, list-result and refresh/load-more listener, so every one
 * of these callbacks lands on this instance.
 */
public class WorkReportListFragment extends BaseCompanyMemoFragment implements ItemPostListener, ProjectPostView, SendMsgListener, GetWorkReportListView, WorkReportListAdapter.MemoAdapterListener {

    /**
     * Wraps newsUpdateInfos and has mHeader as a header view, so list index i appears at adapter
     * position i plus the header count.
     */
    private WorkReportListAdapter projectMemoAdapter;
    /**
     * Created in setupPresenter; refreshData dereferences it, so it must exist before setupView
     * runs.
     */
    private GetWorkReportListPresenter getWorkReportListPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list,container,false);
        // unbinder is inherited and released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    /**
     * The arguments bundle is empty; nothing is read back from it here.
     */
    public static WorkReportListFragment newInstance(){
        Bundle args = new Bundle();
        WorkReportListFragment fragment = new WorkReportListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        getWorkReportListPresenter = new GetWorkReportListPresenter(this);
        // postPresenter is an inherited field; this subclass supplies the work-report variant.
        postPresenter = new WorkReportPostPresenter(this);
    }

    @Override
    protected void setupView() {
        super.setupView();
        sourceType= 220;
        projectMemoAdapter = new WorkReportListAdapter(R.layout.work_report_list_item, newsUpdateInfos);
        projectMemoAdapter.openLoadAnimation();
        projectMemoAdapter.setNotDoAnimationCount(3);
        projectMemoAdapter.isFirstOnly(true);
        projectMemoAdapter.openLoadAnimation(3);
        mProjectListHeaderIv.setImageResource(R.drawable.create_work_report_iv_bg);
        head_select_text_one.setText(R.string.department_creater);
        // In the medical build the header label is a literal string in place of
        // R.string.department_creater.
        if(RUtils.isMedicalApp()){

            head_select_text_one.setText("科室/创建人");
        }

        projectMemoAdapter.addHeaderView(mHeader);
        projectMemoAdapter.setItemPostListener(this);
        projectMemoAdapter.setMemoAdapterListener(this);
        mProjectListRv.setAdapter(projectMemoAdapter);

        // Loads the first page once the adapter is attached, using whatever startIndex and filters
        // the base holds at this point.
        refreshData();
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        projectMemoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // isFastClick debounces repeated taps; only the llt_go_detail child opens the
                // detail screen.
                if(!RUtils.isFastClick()){
                    if(view.getId()==R.id.llt_go_detail){
                        goMemoInfoActivity((NewsUpdateInfo)projectMemoAdapter.getItem(position));
                    }
                }
            }
        });
        mProjectListSrfl.setOnRefreshListener(this);
        mProjectListSrfl.setOnLoadmoreListener(this);
    }

    @Override
    public void refreshData() {
        JSONObject condition = new JSONObject();
        JSONObject _filer = new JSONObject();
        try {
            _filer.put("showPosts",1);
            _filer.put("showFiles",1);
            condition.put("_filter",_filer);
            JSONArray jsonArray = new JSONArray();
            // With the second read option selected, the query asks for items that have post
            // operation type 4; with the third, for items without it; any other selection adds
            // neither key. readStrings needs at least two entries for this test, and three when it
            // fails.
            if(readStrings.get(1).equals(selectedReadString)){
                jsonArray.put(4);
                condition.put("ExistPostOperationTypes",jsonArray);
            }
            else if(readStrings.get(2).equals(selectedReadString)){
                jsonArray.put(4);
                condition.put("NotExistPostOperationTypes",jsonArray);
            }
            // The same selection list is split twice: buildIdArray with 2 gives DepartmentIds and
            // with 1 gives AuthorUserIds, and a null or empty result leaves that key out of the
            // query.
            if(commSelectInfos!=null&&commSelectInfos.size()>0){
                JSONArray rangeDepartmentArray = buildIdArray(commSelectInfos, 2);
                if(rangeDepartmentArray!=null&&rangeDepartmentArray.length()>0){
                    condition.put("DepartmentIds",rangeDepartmentArray);
                }
            }
            if(commSelectInfos!=null&&commSelectInfos.size()>0){
                JSONArray rangeUserArray = buildIdArray(commSelectInfos, 1);
                if(rangeUserArray !=null&& rangeUserArray.length()>0){
                    condition.put("AuthorUserIds", rangeUserArray);
                }
            }
            // startIndex is the offset and 10 the page size; with startIndex 0 the first ten are
            // requested, and getWorkReportListOnSuccess then clears the list before adding them.
            condition.put("_from",startIndex);
            condition.put("_count",10);
            condition.put("_showTotal", 1);
        } catch (JSONException e) {
            // A JSON error is only logged; the request below is still sent with whatever keys were
            // put before it.
            e.printStackTrace();
        }
        getWorkReportListPresenter.getWorkReportList(condition);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void goMemoInfoActivity(NewsUpdateInfo newsUpdateInfo) {
        Intent intent = new Intent();
        // The detail screen receives the report id under ModuleId; 10010 is the request code for
        // its result.
        intent.putExtra("ModuleId",newsUpdateInfo.getId());
        switchToActivityForResult("35", intent, 10010);
    }

    @Override
    public void updateCurrentItem(NewsUpdateInfo newsUpdateInfo) {
        // Adds the header count because the header takes the first adapter positions: with one
        // header, the item at list index 2 is redrawn at position 3.
        projectMemoAdapter.notifyItemChanged(projectMemoAdapter.getHeaderLayoutCount()+newsUpdateInfos.indexOf(newsUpdateInfo));
    }

    @Override
    public void getWorkReportListOnSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos) {
        if(newsUpdateInfos==null)
            newsUpdateInfos = new ArrayList<>();
        // startIndex 0 marks a fresh query, so old rows are dropped; any other offset appends this
        // page after the existing rows.
        if(startIndex==0)
            newsUpdateInfos.clear();
        newsUpdateInfos.addAll(companyNoticeInfos);
        projectMemoAdapter.notifyDataSetChanged();
        // Copies the page into a NewsUpdateInfo list so updateReadState receives only the newly
        // loaded items.
        List<NewsUpdateInfo> datas=new ArrayList<>();
        datas.addAll(companyNoticeInfos);
        updateReadState(datas);
    }

    @Override
    public void createModule() {
        Intent intent = new Intent();
        // Opens the create screen with an empty intent and request code 10.
        switchToActivityForResult("34", intent, 10);
    }
}
