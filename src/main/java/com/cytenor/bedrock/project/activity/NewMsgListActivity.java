/*
 * Lists project to-do messages in two modes chosen by the "History" extra. In the current mode,
 * one request of up to 1000 rows is sent, with paging off. In history mode, pages of 10 load
 * through load-more. refreshData sends the query to the presenter. getMyProjectToDoListOnSuccess
 * merges the rows into newMsgInfos, the list the adapter was built over, and shows the empty-state
 * text when nothing came back. In the current mode it then asks the presenter to clear the user's
 * memo notices. startIndex carries the paging offset, and 0 means "replace the list".
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.NewMsgInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.project.adapter.NewMsgListAdapter;
import com.cytenor.bedrock.project.presenter.GetMyProjectToDoListPresenter;
import com.cytenor.bedrock.project.view.GetMyProjectToDoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.vondear.rxtools.RxDataTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMsgListActivity extends BaseActivity implements GetMyProjectToDoListView {
    @BindView(R.id.m_new_msg_list_rv)
    RecyclerView mNewMsgListRv;
    @BindView(R.id.m_new_msg_list_srlt)
    SmartRefreshLayout mNewMsgListSrlt;
    @BindView(R.id.m_new_msg_list_tt)
    TemplateTitle mNewMsgListTt;
    @BindView(R.id.no_data_tip_tv)
    TextView noDataTipTv;

    private String projectId = "";
    private boolean history = false; //是否显示历史未读
    private GetMyProjectToDoListPresenter getMyProjectToDoListPresenter;
    private ArrayList<NewMsgInfo> newMsgInfos;
    private NewMsgListAdapter newMsgListAdapter;
    private int projectType;    //显示哪个model的数据
    /**
     * Updated only by load-more to newMsgInfos.size(); while it stays 0 the success callback
     * clears before adding.
     */
    private int startIndex = 0; //刷新起始位置,不加载历史数据无用
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_msg_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // Created before setupView builds the adapter around this same instance.
        newMsgInfos = new ArrayList<>();

        Intent intent = getIntent();
        // Each hasExtra guard keeps the defaults (empty projectId, projectType 0, history false)
        // when the caller omits that extra.
        if (intent.hasExtra("ProjectId")){
            projectId = intent.getStringExtra("ProjectId");
        }

        if (intent.hasExtra("ProjectType")){
            projectType = intent.getIntExtra("ProjectType", 0);
        }

        if (intent.hasExtra("History")){
            history = intent.getBooleanExtra("History", false);
        }

    }

    @Override
    protected void setupPresenter() {
        getMyProjectToDoListPresenter = new GetMyProjectToDoListPresenter(this);
    }

    @Override
    protected void setupView() {
        refreshData(startIndex);//加载数据

        //显示标题 & 右上角image
        if (history){
            mNewMsgListTt.setTitleText(getString(R.string.history_message));
        }else {
            //点击实习动态进入时,显示标题为(项目)实习动态
            if (projectType == 40) {
                mNewMsgListTt.setTitleText("实习动态");
            } else {
                mNewMsgListTt.setTitleText(getString(R.string.project_active));
            }
            // The history icon is set only in the current mode, but the click action below is
            // attached in both modes.
            mNewMsgListTt.setMoreImg(R.drawable.to_do_history_iv_bg);   //设置右上角图标
        }
        //点击右上角icon事件
        mNewMsgListTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // projectId is forwarded only when non-empty, so the history screen keeps the same
                // project scope and otherwise queries without one.
                if (!RxDataTool.isNullString(projectId)){ //有projectid字段
                    intent.putExtra("ProjectId", projectId);
                }
                intent.putExtra("History", true);
                switchToActivity("45", intent);
            }
        });

        //刷新控件控制
            mNewMsgListSrlt.setEnableRefresh(false);
        // Refresh is off in both modes; only history mode gets a footer and load-more, matching
        // its 10-row pages.
        if (history){
            mNewMsgListSrlt.setEnableLoadmore(true);
            mNewMsgListSrlt.setRefreshFooter(new ClassicsFooter(this));
        }else {
            mNewMsgListSrlt.setEnableLoadmore(false);
        }
        mNewMsgListRv.setLayoutManager(new LinearLayoutManager(this));
        //添加适配器
        newMsgListAdapter =  new NewMsgListAdapter(R.layout.new_msg_list_item, newMsgInfos);
        mNewMsgListRv.setAdapter(newMsgListAdapter);
        //添加分隔线
        mNewMsgListRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    /**
     *
     * @param from  加载数据起始
     */
    private void refreshData(int from) {
        JSONObject condition = new JSONObject();
        try {
            condition.put("_from", from);
            // Example: in history mode with 20 rows shown, load-more sends _from 20 and _count 10;
            // the current mode always asks for 1000 from offset 0.
            condition.put("_count", history ? 10 : 1000);

            if (!RxDataTool.isNullString(projectId)){ //有projectid字段
                JSONArray projectArray = new JSONArray();
                projectArray.put(projectId);
                // The project is sent as a one-element array, not a plain string.
                condition.put("ProjectId", projectArray);
            }
            if (history){
                condition.put("QueryHistory", 1);
            }
            // Only type 40 adds a ProjectType filter; any other value sends no type at all.
            if (projectType == 40){// ProjectType:40 实习动态
                condition.put("ProjectType", projectType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        getMyProjectToDoListPresenter.getMyProjectToDoList(condition);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The isLoading check ends the footer animation only when a load-more is actually in
        // progress.
        if (mNewMsgListSrlt.isLoading()){
            mNewMsgListSrlt.finishLoadmore();
        }
    }

    @Override
    protected void setupClick() {
        //监听加载
        mNewMsgListSrlt.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The offset is the number of rows already shown, so the next history page follows
                // the last one received.
                startIndex = newMsgInfos.size();
                refreshData(startIndex);
            }
        });
    }

    @Override
    protected void setupData() {
        //点击一条消息跳转到 item明细页面
        newMsgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewMsgInfo newMsgInfo = newMsgListAdapter.getItem(position);
                if (newMsgInfo != null){
                    Intent intent = new Intent();
                    intent.putExtra("ProjectId", newMsgInfo.getProjectId());
                    intent.putExtra("ModuleId", newMsgInfo.getProjectMemoId());
                    // Opens key "331" for a result with request code 10010, passing the project id
                    // and the item's memo id as ModuleId.
                    switchToActivityForResult("331", intent, 10010);
                }
            }
        });
    }

    @Override
    public void getMyProjectToDoListOnSuccess(ArrayList<NewMsgInfo> dataSetRows) {
        if (newMsgInfos == null){
            newMsgInfos = new ArrayList<>();
        }
        // An offset of 0 means a first load, so the list is replaced rather than appended to.
        if (startIndex == 0){
            newMsgInfos.clear();
        }
        newMsgInfos.addAll(dataSetRows);

        // The adapter holds this same list, so notifying redraws it in place with the new rows.
        newMsgListAdapter.notifyDataSetChanged();

        // The empty-state text is chosen from three cases: history mode, type 40, or the general
        // project message.
        if (newMsgInfos.size() == 0) {
            noDataTipTv.setVisibility(View.VISIBLE);
            if (history){
                noDataTipTv.setText("暂无历史消息");
            } else {
                    if (projectType == 40){
                noDataTipTv.setText("暂无新的实习动态");
                } else {
                    noDataTipTv.setText("暂无新的项目动态");
                }
            }
        }
        // Only the current mode clears notices, after each successful load; the clear request uses
        // the plural key "ProjectIds", unlike "ProjectId" in the list query.
        if (!history){
            JSONObject condition = new JSONObject();
            JSONArray projectArray = new JSONArray();
            try {
                condition.put("UserId", GlobalData.getInstace().getUserId());
                if (!RxDataTool.isNullString(projectId)){ //有projectid字段
                    projectArray.put(projectId);
                    condition.put("ProjectIds", projectArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getMyProjectToDoListPresenter.clearMyProjectMemoNotice(condition);//清除我的项目备忘中的提醒
        }
    }

    @Override
    public void clearMyProjectMemoNoticeOnSuccess() {

    }



}
