/*
 * Lets the user pick one project from a list of active projects, with pull-to-refresh and
 * load-more in pages of 20 and an optional name search. Refresh, load-more and search set the
 * offset `from` and call getProjectInfos, which builds the JSON query for the presenter.
 * getProjectListOnSuccess replaces the list when `from` is 0 and appends otherwise. Tapping a
 * project puts it in the global project cache, returns its id to the host activity with RESULT_OK
 * and finishes that activity.
 */
package com.cytenor.bedrock.project.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.project.adapter.ProjectPickerAdapter;
import com.cytenor.bedrock.project.presenter.GetProjectByConditionPresenter;
import com.cytenor.bedrock.project.view.GetProjectListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.RxDataTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectPickerFragment extends BaseFragment implements GetProjectListView, OnRefreshLoadmoreListener {
    @BindView(R.id.rv_project_picker)
    RecyclerView rvProjectPicker;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_save)
    ImageButton btnSave;
    @BindView(R.id.project_picker_top)
    RelativeLayout projectPickerTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the optional arguments and handed to the adapter; defaults to "" when there are
     * none.
     */
    private String projectId = "";

    private LinearLayoutManager layoutManager;
    private SuspensionDecoration mDecoration;
    /**
     * This list instance is shared with the adapter and changed in place, so notifyDataSetChanged
     * shows the new rows.
     */
    private List<ProjectInfo> projectInfos = new ArrayList<>();
    private ProjectPickerAdapter projectPickerAdapter;

    private GetProjectByConditionPresenter getProjectByConditionPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_project_picker, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public static ProjectPickerFragment newInstance(Bundle bundle) {
        ProjectPickerFragment fragment = new ProjectPickerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        getProjectByConditionPresenter = new GetProjectByConditionPresenter(this);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    protected void setupView() {
        // Hides the top bar of the shared layout.
        projectPickerTop.setVisibility(View.GONE);

        // This fragment handles both refresh and load-more events.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        layoutManager = new LinearLayoutManager(getActivity());
        rvProjectPicker.setLayoutManager(layoutManager);

        projectPickerAdapter = new ProjectPickerAdapter(R.layout.project_picker_item, projectInfos);
        // Arguments may be absent, in which case projectId stays "".
        if (getArguments() != null) {
            projectId = getArguments().getString("ProjectId", "");
        }
        projectPickerAdapter.setProjectId(projectId);
        rvProjectPicker.setAdapter(projectPickerAdapter);
        rvProjectPicker.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
    }

    /**
     * Builds a query for State 1 with the two filter flags and the page window _from and _count
     * 20. NameLike is added only when keyword is not empty. A JSONException is printed and the
     * request still goes out with whatever was already put.
     */
    public void getProjectInfos() {
        JSONObject jsonObject = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            jsonObject.put("State", 1);
            if (!RxDataTool.isNullString(keyword)) {
                jsonObject.put("NameLike", keyword);
            }
            filter.put("showMyProject", 1);
            filter.put("showResponsible", 1);
            jsonObject.put("_filter", filter);
            jsonObject.put("_from", from);
            jsonObject.put("_count", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getProjectByConditionPresenter.getProjectListOnPicker(jsonObject);
    }

    @Override
    protected void setupClick() {
        projectPickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("ProjectId", projectPickerAdapter.getItem(position).getId());
                // Removes the cached entry for this id, then adds the picked object, so the cache
                // ends up with the copy just loaded.
                ProjectInfo projectInfo1 = GlobalData.getInstace().getCacheProjectInfoById(projectPickerAdapter.getItem(position).getId());
                GlobalData.getInstace().cacheProjectInfos.remove(projectInfo1);
                GlobalData.getInstace().cacheProjectInfos.add(projectPickerAdapter.getItem(position));
                // The host activity returns the picked "ProjectId" with RESULT_OK to whoever
                // started it.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void setupData() {
        // Redraws the adapter after the shared list has changed.
        projectPickerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getProjectListOnSuccess(ArrayList<ProjectInfo> projectsInfos) {
        // Offset 0 marks a fresh query, so old rows are dropped; any other offset appends the
        // page.
        if (from == 0) {
            projectInfos.clear();
        }
        projectInfos.addAll(projectsInfos);
        // Both indicators are stopped because either kind of load may have started this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        setupData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The next page starts after the rows already shown; with 40 loaded the query asks for
        // _from 40, _count 20.
        from = projectInfos.size();
        getProjectInfos();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        from = 0;
        getProjectInfos();
    }

    /**
     * Paging offset and name filter shared by refresh, load-more and search.
     */
    int from = 0;
    String keyword = "";

    /**
     * A new keyword always restarts at the first page; an empty keyword leaves NameLike out of the
     * query.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        from = 0;
        getProjectInfos();
    }
}
