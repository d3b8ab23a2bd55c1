/*
 * Shows a pull-to-refresh, load-more list of projects and returns the id of the tapped project to
 * the calling screen. setupView builds the adapter over projectInfos and asks the presenter for
 * the first page. The presenter replies through getProjectListOnSuccess, which empties the list
 * only when from is 0 and then appends the new page. The field from is shared state: refresh
 * resets it to 0 and load-more sets it to the number of items already shown, with pages of 20. The
 * save button opens another screen under request code 1, and onActivityResult passes that screen's
 * result straight back to this picker's caller.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.project.adapter.ProjectPickerAdapter;
import com.cytenor.bedrock.project.presenter.GetProjectByConditionPresenter;
import com.cytenor.bedrock.project.view.GetProjectListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectPickerActivity extends BaseActivity implements GetProjectListView, OnRefreshLoadmoreListener {

    @BindView(R.id.project_picker_top)
    RelativeLayout projectPickerTop;
    @BindView(R.id.rv_project_picker)
    RecyclerView rvProjectPicker;
    private ProjectPickerAdapter projectPickerAdapter;
    /**
     * setupView hands this value to the adapter. getStringExtra returns null when the caller sends
     * no ProjectId, which replaces this empty default.
     */
    private String projectId = "";
    private GetProjectByConditionPresenter getProjectByConditionPresenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SuspensionDecoration mDecoration;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_save)
    ImageButton btnSave;
    /**
     * The adapter is built on this list and works from it directly. It is only changed in place
     * and followed by notifyDataSetChanged, so it must never be reassigned.
     */
    private List<ProjectInfo> projectInfos = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_picker);
        // Views are also bound again in onCreate after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        getProjectByConditionPresenter = new GetProjectByConditionPresenter(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("ProjectId");
    }

    @Override
    protected void setupView() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        layoutManager = new LinearLayoutManager(this);
        rvProjectPicker.setLayoutManager(layoutManager);
        projectPickerAdapter = new ProjectPickerAdapter(R.layout.project_picker_item, projectInfos);
        projectPickerAdapter.setProjectId(projectId);
        rvProjectPicker.setAdapter(projectPickerAdapter);
        rvProjectPicker.addItemDecoration(new DividerItemDecoration(ProjectPickerActivity.this,DividerItemDecoration.VERTICAL));
        // The first request uses from = 0, so the first reply fills an empty list.
        getProjectInfos();
    }

    /**
     * Requests a page of projects starting at {@code from}
     */
    public void getProjectInfos() {
        // Builds the condition State 1, a _filter object with showMyProject and showResponsible
        // set to 1, _from and _count 20. For example, with 40 items already shown, load-more sends
        // _from 40 and _count 20. A JSONException is only printed, and the request is still sent.
        JSONObject filter = new JSONObject();
        JSONObject condition = new JSONObject();
        try {
            condition.put("State", 1);
            filter.put("showMyProject", 1);
            filter.put("showResponsible", 1);
            condition.put("_filter", filter);
            condition.put("_from", from);
            condition.put("_count", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives through getProjectListOnSuccess, which the presenter calls on this
        // activity as its GetProjectListView.
        getProjectByConditionPresenter.getProjectListOnPicker(condition);
    }

    @Override
    protected void setupClick() {
        projectPickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller receives only the project id, under the same ProjectId key this
                // screen reads in setupIntent.
                intent.putExtra("ProjectId", projectPickerAdapter.getItem(position).getId());
                // Swaps the global cache entry that has the same id for the item just loaded, so
                // later cache lookups by that id see this list's version of the project.
                ProjectInfo projectInfo = GlobalData.getInstace().getCacheProjectInfoById(projectPickerAdapter.getItem(position).getId());
                GlobalData.getInstace().cacheProjectInfos.remove(projectInfo);
                GlobalData.getInstace().cacheProjectInfos.add(projectPickerAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Request code 1 is the value onActivityResult matches to forward this screen's
                // result.
                intent.putExtra("CommonSelectType", 7);
                switchToActivityForResult("09", intent, 1);
            }
        });
    }

    @Override
    protected void setupData() {
        // Only redraws, because the adapter already shares projectInfos.
        projectPickerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getProjectListOnSuccess(ArrayList<ProjectInfo> projectInfos) {
        // A from of 0 means a first load or a refresh, so the old rows are dropped. A load-more
        // reply keeps them and appends the new page.
        if (from == 0) {
            this.projectInfos.clear();
        }
        this.projectInfos.addAll(projectInfos);
        // Both are finished because this one callback serves refresh and load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        setupData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With 20 items shown, from becomes 20, so the next page starts right after the last row.
        from = projectInfos.size();
        getProjectInfos();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        from = 0;
        getProjectInfos();
    }
    int from = 0;//用来标识从第几个数据开始请求,请求20个
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to request code 1 is passed on. Its data goes to this picker's
        // caller unchanged, with no ProjectId added by this screen.
        if (resultCode == RESULT_OK) {
            if (1 == requestCode) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
