/*
 * Shows the members of one group in a grid, with pull-to-refresh and load-more paging. Intent
 * extras set the group id and the title, and decide whether the company employee list or the
 * department member list is queried. getProjectGroupMember builds the request and sends it to the
 * matching presenter. Both success callbacks append their results to the shared memberInfos list
 * that the adapter displays, refresh the title and grid, then stop the refresh and load-more
 * indicators. Tapping a member cell of view type 0 opens another screen with that member's user
 * id.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.DepartmentMemberGridAdapter;
import com.cytenor.bedrock.company.presenter.GetDepartmentMemberListPresenter;
import com.cytenor.bedrock.company.presenter.GetEmployeeListPresenter;
import com.cytenor.bedrock.company.view.GetDepartmentMemberListView;
import com.cytenor.bedrock.company.view.GetEmployeeListView;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreDeartmentMemberActivity extends BaseActivity implements View.OnClickListener, GetUserInfoView, OnRefreshListener,OnLoadmoreListener ,GetDepartmentMemberListView, GetEmployeeListView{

    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.friend_top)
    RelativeLayout friendTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gv_members)
    GridView gvMembers;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Chooses the data source: true queries the employee list presenter and adds the
     * ContainsNotUser flag, false queries the department member presenter.
     */
    private boolean isCompany;

    String groupId="";
    String projectId="";
    private GetUserInfoPresenter getUserInfoPresenter;
    private GetDepartmentMemberListPresenter getProjectGroupMembersPresenter;
    private GetEmployeeListPresenter getEmployeeListPresenter;

    DepartmentMemberGridAdapter groupMemberGridAdapter;

    /**
     * The adapter holds this list by reference, and each request reads its size as the paging
     * offset, so clearing it anywhere other than the start of a refresh would shift the next
     * offset.
     */
    ArrayList<EmployeeInfo> memberInfos =  new ArrayList<>();

    private boolean showAllMember =false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_more_group_member);
        ButterKnife.bind(this);
    }


    @Override
    protected void setupPresenter() {
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        getProjectGroupMembersPresenter = new GetDepartmentMemberListPresenter(this);
        getEmployeeListPresenter = new GetEmployeeListPresenter(this);
    }

    @Override
    protected void setupIntent() {
        groupId = getIntent().getStringExtra("groupId");
        showAllMember = getIntent().getBooleanExtra("showAllMember",false);
        projectId =  getIntent().getStringExtra("ProjectId");
        // getStringExtra returns null when an extra is absent, so groupId, projectId and groupName
        // can become null here despite their empty-string defaults.
        groupName = getIntent().getStringExtra("Name");
        isCompany = getIntent().getBooleanExtra("isCompany", false);
    }

    @Override
    protected void setupView() {
        btnMore.setVisibility(View.GONE);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // The adapter is given memberInfos itself, so later appends need only notifyDataSetChanged
        // rather than a new list.
        groupMemberGridAdapter = new DepartmentMemberGridAdapter(this);
        groupMemberGridAdapter.setUserInfos(memberInfos);
        groupMemberGridAdapter.setCanaAddMember(false);
        gvMembers.setAdapter(groupMemberGridAdapter);

        // Loads the first page, which reads isCompany, groupId and the presenters, so setupIntent
        // and setupPresenter have to run before setupView.
        getProjectGroupMember(true);
    }

    @Override
    protected void setupClick() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        gvMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmployeeInfo memberInfo = groupMemberGridAdapter.getItem(position);
                // Only cells of view type 0 lead to a member screen; taps on any other view type
                // do nothing.
                if(groupMemberGridAdapter.getItemViewType(position) == 0){
                    String userId = memberInfo.getUserId();
                    Intent intent = new Intent();
                    intent.putExtra("UserId",userId);
                    switchToActivity("28", intent);
                }
            }
        });
    }

    @Override
    protected void setupData() {

        // Runs again after every successful load, so the title is reset and the grid redrawn each
        // time members are appended.
        RUtils.setTextView(tvTitle,groupName);

        groupMemberGridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void more(View view){

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * On refresh the list is cleared first, so _from is 0; on load more _from is the number
     * already shown. For example, after two full pages of 100 the next request asks for entries
     * from offset 200. A JSONException is only printed, and the request is still sent with
     * whatever fields were already put.
     */
    public void getProjectGroupMember(boolean isRefresh){
        if(isRefresh)
            memberInfos.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ShowChildMember",1);
            jsonObject.put("_from",memberInfos.size());
            if(isCompany){
                jsonObject.put("ContainsNotUser",1);//企业下人员时候添加的判断标记
            }
            jsonObject.put("State",1);
            jsonObject.put("_count",100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(!isCompany) {
            getProjectGroupMembersPresenter.getDepartmentMemberList(groupId, jsonObject);//科室
        }else
            getEmployeeListPresenter.getEmployeeList(groupId,jsonObject);//公司
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("UserInfo",userInfo);
        switchToActivity("10",intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts from offset 0 and replaces the list.
        getProjectGroupMember(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load more appends the next page after the members already held.
        getProjectGroupMember(false);
    }

    @Override
    public void getDepartmentMemberListOnSuccess(ArrayList<DepartmentMemberInfo> departmentMemberInfos) {
        // The list is typed EmployeeInfo, so this addAll compiles only because
        // DepartmentMemberInfo is an EmployeeInfo subtype. Both indicators are finished because
        // either a refresh or a load more may have started this request.
        memberInfos.addAll(departmentMemberInfos);
        setupData();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }


    private String groupName="";

    /**
     * 获取公司人员列表
     * @param employeeInfos
     */
    @Override
    public void getEmployeeListOnSuccess(ArrayList<EmployeeInfo> employeeInfos) {
        // Follows the same completion path as the department callback: append, redraw via
        // setupData, then close whichever indicator started the request.
        memberInfos.addAll(employeeInfos);
        setupData();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getEmployeeListOnSuccess(ArrayList<EmployeeInfo> employeeInfos, int count) {

    }

    /**
     * 搜索员工无此信息
     * @param employeeInfos
     */
    @Override
    public void getEmployeeInfoByConditionOnSuccess(ArrayList<EmployeeInfo> employeeInfos) {

    }

}
