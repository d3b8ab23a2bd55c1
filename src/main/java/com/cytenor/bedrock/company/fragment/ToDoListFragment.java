/*
 * Shows blackboard entries in a RecyclerView with pull-to-refresh and load-more, filtered by the
 * integer "number" and the search flag read from the fragment arguments. setupView asks the list
 * presenter for department permissions. getBlackboardPermissionOnSuccess stores the three
 * department id arrays and, when not searching, calls refreshBlackboard, which builds a JSON
 * condition and requests a page. getBlackboardListOnSuccess merges the reply into blackboardInfos,
 * the same list object the adapter displays. Tapping an entry can send a read post through one of
 * three post presenters, chosen by source type, and then opens a detail screen picked by the same
 * source type.
 */
package com.cytenor.bedrock.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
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
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.BlackboardInfo;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.BlackboardAdapter;
import com.cytenor.bedrock.company.presenter.HomePageBlackboardListPresenter;
import com.cytenor.bedrock.company.presenter.NoticePostPresenter;
import com.cytenor.bedrock.company.presenter.WorkReportPostPresenter;
import com.cytenor.bedrock.company.view.HomePageBlackboardListView;
import com.cytenor.bedrock.project.presenter.ProjectPostPresenter;
import com.cytenor.bedrock.project.view.ProjectPostView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.RxDataTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//黑板
public class ToDoListFragment extends BaseFragment implements HomePageBlackboardListView,BlackboardAdapter.BlackBoardAdapterListener,ProjectPostView {
    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;
    Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;

    public BlackboardAdapter blackboardAdapter;
    /**
     * The adapter is built over this exact list in setupView, so entries change in place and the
     * adapter is notified; it never gets a copy.
     */
    public ArrayList<com.cytenor.bedrock.common.data.BlackboardInfo> blackboardInfos;
    private HomePageBlackboardListPresenter homePageBlackboardListPresenter;

    /**
     * Offset sent as "_from". When it is 0 the next reply replaces the list; otherwise the reply
     * is appended. Load-more sets it to the current size, so 20 shown entries give _from 20.
     */
    private int startIndex = 0;

    /**
     * Read from the arguments with default 0 and used to pick the filter branch in
     * refreshBlackboard. The values 4, 5, 41 and 51 also switch to a single 1000-row page with
     * load-more off and results sorted by start date.
     */
    private int number;

    /**
     * In search mode both gestures are disabled and the first load after permissions is skipped,
     * so the list fills only through searchBlackboard.
     */
    private boolean isSearch = false;

    private String keyword;

    /**
     * These arrays start empty and are replaced by the permission reply. Every request sends them,
     * so a request made before that reply carries empty arrays.
     */
    private JSONArray noticeDepartmentIdsArray = new JSONArray();
    private JSONArray workReportDepartmentIdsArray = new JSONArray();
    private JSONArray projectMemoDepartmentIdsArray = new JSONArray();

    private ProjectPostPresenter projectPostPresenter;
    private NoticePostPresenter noticePostPresenter;
    private WorkReportPostPresenter workReportPostPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public ToDoListFragment() {
        // Required empty public constructor
    }

    public static ToDoListFragment newInstance(Bundle bundle) {
        ToDoListFragment fragment = new ToDoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        Bundle bundle = getArguments();
        // The arguments must have been set, for example through newInstance, because the bundle is
        // used without a null check.
        number = bundle.getInt("number", 0);
        isSearch = bundle.getBoolean("isSearch");
        // The list has to exist before setupView passes it to the adapter.
        blackboardInfos = new ArrayList<>();
        homePageBlackboardListPresenter = new HomePageBlackboardListPresenter(this);
        projectPostPresenter = new ProjectPostPresenter(this);
        noticePostPresenter = new NoticePostPresenter(this);
        workReportPostPresenter = new WorkReportPostPresenter(this);
    }

    @Override
    protected void setupView() {
        blackboardAdapter = new BlackboardAdapter(R.layout.blackboard_item, blackboardInfos);
        layoutManager = new LinearLayoutManager(getActivity());
        mProjectListRv.setLayoutManager(layoutManager);
        blackboardAdapter.setNumber(number);
        mProjectListRv.setAdapter(blackboardAdapter);
        blackboardAdapter.setBlackBoardAdapterListener(this);
        mProjectListRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        if (isSearch){
            mProjectListSrfl.setEnableLoadmore(false);
            mProjectListSrfl.setEnableRefresh(false);
        } else {
            mProjectListSrfl.setEnableLoadmore(true);
            mProjectListSrfl.setEnableRefresh(true);
            mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        }
        // This runs after the search branch, so these modes lose load-more even when not
        // searching; refresh stays as set above.
        if (number == 4 || number == 5 || number == 41 || number == 51){
            mProjectListSrfl.setEnableLoadmore(false);
        }
        // Nothing is loaded here; the permission callback triggers the first page request.
        homePageBlackboardListPresenter.getBlackboardPermission();
    }

    /**
     * 获取黑板列表
     * @param from
     */
    private void refreshBlackboard(int from,String keyValue) {
        JSONObject condition = new JSONObject();
        // Display flags collected here are nested under "_filter" at the end.
        JSONObject _filer = new JSONObject();
        try {
            if (number == 1) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(310);
                condition.put("SourceTypes", jsonArray);
                condition.put("IsRead", 0);
            } else if (number == 2){
                condition.put("NeedSign", 1);
            } else if (number == 4){
                _filer.put("showMonthTraining", 1);
                JSONArray sourceTypes = new JSONArray();
                sourceTypes.put(211);
                condition.put("SourceTypes", sourceTypes);
                // StartDate and EndDate both get the same value derived from today's date through
                // RUtils, so the query spans one period.
                condition.put("StartDate", RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
                condition.put("EndDate", RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
            } else if (number == 5){
                _filer.put("showMonthAssess", 1);
                JSONArray sourceTypes = new JSONArray();
                sourceTypes.put(212);
                condition.put("SourceTypes", sourceTypes);
                condition.put("StartDate", RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
                condition.put("EndDate", RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
            } else if (number == 41){
                _filer.put("showMonthTraining", 1);
                JSONArray sourceTypes = new JSONArray();
                sourceTypes.put(312);
                condition.put("SourceTypes", sourceTypes);
                condition.put("StartDate", RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
                condition.put("EndDate", RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
            } else if (number == 51){
                _filer.put("showMonthAssess", 1);
                JSONArray sourceTypes = new JSONArray();
                sourceTypes.put(313);
                condition.put("SourceTypes", sourceTypes);
                condition.put("StartDate", RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
                condition.put("EndDate", RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
            }

            // Non-search callers pass "" and never reach this key.
            if (isSearch){
                condition.put("KeyValue", keyValue);
            }
            _filer.put("showPostsSum", 1);
            _filer.put("showFiles", 1);
            condition.put("NoticeDepartmentIds",noticeDepartmentIdsArray);
            condition.put("WorkReportDepartmentIds",workReportDepartmentIdsArray);
            condition.put("ProjectMemoDepartmentIds",projectMemoDepartmentIdsArray);
            condition.put("_filter", _filer);
            condition.put("_from", from);
            condition.put("_count", 10);
            if (number == 4 || number == 5 || number == 41 || number == 51){
                // Putting "_count" again replaces the default of 10, so these modes fetch up to
                // 1000 rows in one request.
                condition.put("_count", 1000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        homePageBlackboardListPresenter.getBlackboardList(condition );
    }

    @Override
    protected void setupClick() {
        // For each row with operation type 4 whose requester flag is 0, the click bumps the sum
        // locally, for example from 3 to 4. It sets the flag so a second click does not count
        // again, redraws the row offset by the header count, and posts the read state. The detail
        // screen opens either way.
        blackboardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BlackboardInfo blackboardInfo = blackboardAdapter.getItem(position);
                List<BlackboardInfo.PostsSumListBean.RowsBean> rowsBeen = blackboardInfo.getPostsSumList().getRows();
                if (rowsBeen != null && rowsBeen.size() > 0){
                    for (BlackboardInfo.PostsSumListBean.RowsBean r : rowsBeen) {
                        if (4 == r.getOperationType() && r.getIsIncludeRequester() == 0){
                            r.setSum(r.getSum() + 1);
                            r.setIsIncludeRequester(1);
                            blackboardAdapter.notifyItemChanged(blackboardAdapter.getHeaderLayoutCount() + position);

                            if(blackboardInfo!=null){
                                modifyReadState(blackboardInfo.getId(),blackboardInfo.getSourceType());
                            }
                        }
                    }
                }

                getMemoInfo(blackboardInfo);
            }
        });

        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with 10 entries loaded the request asks for _from 10, and the reply
                // is appended because startIndex is not 0.
                startIndex = blackboardInfos.size();
                refreshBlackboard(startIndex,"");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the reply clear the list before adding.
                startIndex = 0;
                refreshBlackboard(startIndex,"");
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onFinish() {
        // The layout can already be unbound when the presenter finishes, so both indicators are
        // stopped only while it exists.
        if (mProjectListSrfl != null) {
            if (mProjectListSrfl.isRefreshing()){
                mProjectListSrfl.finishRefresh();
            }
            if (mProjectListSrfl.isLoading()){
                mProjectListSrfl.finishLoadmore();
            }
        }
        super.onFinish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why later callbacks check noDataTipsTv before
        // touching it.
        unbinder.unbind();
    }

    @Override
    public void getBlackboardListOnSuccess(ArrayList<BlackboardInfo> blackboardInfos) {
        if (this.blackboardInfos == null)
            this.blackboardInfos = new ArrayList<>();
        // A reply to a request from offset 0 replaces the entries. Any other offset appends, so 10
        // entries plus a reply of 10 gives 20.
        if (startIndex == 0)
            this.blackboardInfos.clear();
        this.blackboardInfos.addAll(blackboardInfos);

        if (number == 4 || number == 5 || number == 41 || number == 51){
            // The whole merged list is sorted so that larger getStartDate values come first,
            // because the comparison is reversed from o2 to o1.
            Collections.sort(this.blackboardInfos, new Comparator<BlackboardInfo>() {
                @Override
                public int compare(BlackboardInfo o1, BlackboardInfo o2) {
                    return o2.getStartDate().compareTo(o1.getStartDate());
                }
            });
        }
        // The adapter is notified before the view check, since it reads the shared list rather
        // than the bound views.
        blackboardAdapter.notifyDataSetChanged();
        // The views are unbound when the reply comes after the user has left the screen.
        if (noDataTipsTv == null)
            return;
        // An empty list shows the search-specific message in search mode and the general one
        // otherwise; any entries hide the message.
        if (this.blackboardInfos.size() == 0 ){
            if (isSearch){
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_search_data));
            } else {
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_data));
            }
        } else {
            setSearchNoDataTv(View.GONE, "");
        }
    }

    @Override
    public void getBlackboardPermissionOnSuccess(String result) {
        // A null or empty result, or a missing key, leaves the earlier arrays unchanged, and the
        // list still loads below.
        if (!RxDataTool.isNullString(result)){
            try {
                JSONObject jsonObject = new JSONObject(result);
                if(jsonObject.has("NoticeDepartmentIds")){
                    noticeDepartmentIdsArray = jsonObject.getJSONArray("NoticeDepartmentIds");
                }
                if(jsonObject.has("WorkReportDepartmentIds")){
                    workReportDepartmentIdsArray = jsonObject.getJSONArray("WorkReportDepartmentIds");
                }
                if(jsonObject.has("ProjectMemoDepartmentIds")){
                    projectMemoDepartmentIdsArray = jsonObject.getJSONArray("ProjectMemoDepartmentIds");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // On the first call startIndex is still 0, so this loads the first page.
        if (!isSearch)
            refreshBlackboard(startIndex,"");
    }

    @Override
    public void onClickBlackBoardItem(BlackboardInfo blackboardInfo) {
        // This is the adapter's own callback and follows the same path as a row click: mark read,
        // then open the detail screen.
        onClickBlackBoardItemRead(blackboardInfo);
        getMemoInfo(blackboardInfo);
    }

    @Override
    public void onClickBlackBoardItemRead(BlackboardInfo blackBoardInfo) {
        // The position comes from the shared list and is offset by the header count when the row
        // is redrawn.
        int position = blackboardInfos.indexOf(blackBoardInfo);
        List<BlackboardInfo.PostsSumListBean.RowsBean> rowsBeen = blackBoardInfo.getPostsSumList().getRows();
        if (rowsBeen != null && rowsBeen.size() > 0){
            for (BlackboardInfo.PostsSumListBean.RowsBean r : rowsBeen) {
                if (4 == r.getOperationType() && r.getIsIncludeRequester() == 0){
                    r.setSum(r.getSum() + 1);
                    r.setIsIncludeRequester(1);
                    blackboardAdapter.notifyItemChanged(blackboardAdapter.getHeaderLayoutCount() + position);

                    if (blackBoardInfo != null){
                        modifyReadState(blackBoardInfo.getId(),blackBoardInfo.getSourceType());
                    }
                }
            }
        }
    }

    /**
     * 打开黑板条目详情
     */
    private void getMemoInfo(BlackboardInfo blackboardInfo){
        // Later puts overwrite earlier ones. For source type 315, ModuleId ends up as the link id
        // instead of the entry id.
        Intent intent = new Intent();
        intent.putExtra("ProjectId",blackboardInfo.getProjectId());
        intent.putExtra("ModuleId",blackboardInfo.getId());
        intent.putExtra("SourceType",blackboardInfo.getSourceType());
        String activityCode = "";
        if(blackboardInfo.getSourceType() == 600){
            intent.putExtra("Id",blackboardInfo.getId());
            intent.putExtra("SourceType",blackboardInfo.getSourceType());
            intent.putExtra("SourceId",blackboardInfo.getId());
            intent.putExtra("ModuleId",blackboardInfo.getId());
            activityCode = "403";
        }

        if(blackboardInfo.getSourceType() == 700){
            intent.putExtra("ModuleId",blackboardInfo.getId());
            activityCode = "384";
        }
        if(blackboardInfo.getSourceType() == 315){
            intent.putExtra("ModuleId",blackboardInfo.getLinkId());
            activityCode = "385";
        }

        // This chain runs after the three checks above, so a meeting memo replaces any code they
        // set. If no branch matches, the code stays "". For example, source type 212 gives "33",
        // and 700 keeps "384".
        if (blackboardInfo.isMeetingMemo() || blackboardInfo.getSourceType() == 310
                || blackboardInfo.getSourceType() == 313
                || blackboardInfo.getSourceType() == 314){
            activityCode = "331";
        } else if(blackboardInfo.getSourceType() == 212 ||
                blackboardInfo.getSourceType() == 210){
            activityCode = "33";
        } else if(blackboardInfo.getSourceType() == 220 ){
            activityCode = "35";
        } else if(blackboardInfo.getSourceType() == 211 ||
                blackboardInfo.getSourceType() == 312){
            activityCode = "365";
        }

        // 10010 is the request code the result will carry back.
        switchToActivityForResult(activityCode, intent, 10010);
    }

    /**
     * Sends a post with OperationType 4, the same type the click handlers look for in the rows.
     * The presenter is chosen by source type, and any other type sends nothing.
     */
    private void modifyReadState(String moduleId,int sourceType){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OperationType", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (sourceType == 600 ||
                sourceType == 700 ||
                sourceType == 315 ||
                sourceType == 310 ||
                sourceType == 313 ||
                sourceType == 314 ||
                sourceType == 312){
            projectPostPresenter.addPost(moduleId, jsonObject);
        } else if (sourceType == 212 ||
                sourceType == 210 ||
                sourceType == 211){
            noticePostPresenter.addPost(moduleId, jsonObject);
        } else if (sourceType == 220){
            workReportPostPresenter.addPost( moduleId, jsonObject);
        }
    }

    /**
     * startIndex is not touched here. In search mode the paging gestures are off, so it stays 0
     * and each search result replaces the list.
     */
    public void searchBlackboard(String value){
        keyword = value;
        refreshBlackboard(0, keyword);
    }

    /**
     * The post callbacks do nothing, because the row count was already updated locally before the
     * post was sent.
     */
    @Override
    public void deleteProjectPostSuccess() {

    }

    @Override
    public void createPostSuccess(ProjectPostInfo projectPostInfo) {

    }

    /**
     * noDataTipsTv must still be bound here; getBlackboardListOnSuccess checks for this before
     * calling.
     */
    public void setSearchNoDataTv(int visible, String tipMsg){
        noDataTipsTv.setVisibility(visible);
        noDataTipsTv.setText(tipMsg);
    }

}
