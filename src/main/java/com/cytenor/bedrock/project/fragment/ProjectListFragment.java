/*
 * Shows a paged, filterable list of projects and lets the user open, pin, follow or delete them.
 * Presenters send the server requests and call back into the view-interface methods here:
 * refreshProject builds a query from the three header filters, the keyword and startIndex, and
 * getProjectListOnSuccess merges each page into projectInfos. Fields carry state from a request to
 * its callback: position marks the tapped row, and modifyType, top and Concerned tell
 * modifyProjectMemberOnSuccess what changed. setupClick needs the header views and adapter built
 * in setupView, which needs the presenters and isSearch set in setupPresenter. Outside search mode
 * the fragment also observes RblProjectEvent and reloads or edits rows when notified.
 */
package com.cytenor.bedrock.project.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.event.RblProjectEvent;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.GetMyDepartmentListPresenter;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.ProjectListAdapter;
import com.cytenor.bedrock.project.adapter.SelectDepartmentAdapter;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.bedrock.project.presenter.DeleteProjectPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectByConditionPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectMemberByConditionPresenter;
import com.cytenor.bedrock.project.presenter.GetRunStepFinishPresenter;
import com.cytenor.bedrock.project.presenter.ModifyProjectMemberSettingPresenter;
import com.cytenor.bedrock.project.view.DeleteProjectView;
import com.cytenor.bedrock.project.view.GetProjectListView;
import com.cytenor.bedrock.project.view.GetProjectMemberListView;
import com.cytenor.bedrock.project.view.GetRunStepFinishView;
import com.cytenor.bedrock.project.view.ModifyProjectMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目列表
 */

public class ProjectListFragment extends BaseFragment implements Observer, GetProjectListView, DeleteProjectView, GetProjectMemberListView, ModifyProjectMemberView, View.OnClickListener, GetMyDepartmentListView, GetRunStepFinishView {

    /**
     * Bound by ButterKnife in onCreateView and valid only until unbinder.unbind() runs in
     * onDestroyView.
     */
    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;
    /**
     * Holds the ButterKnife binding from onCreateView so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;
    public ProjectListAdapter projectListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the "isSearch" argument in setupPresenter. When true, the filter header,
     * pull-to-refresh, the first automatic load, the header filters in the query and event
     * observing are all skipped.
     */
    private boolean isSearch = false;
    /**
     * Index of the row last tapped or long-pressed. gotoProjectHome, deleteProjectOnSuccess,
     * modifyProjectMemberOnSuccess and onGetRunStepFinishSuccess read it after their request
     * returns, so they act on whatever item sits at that index at that moment.
     */
    private int position;
    /**
     * Request code for the create-project screen opened from the header icon; onActivityResult
     * does not check request codes, so results from both codes are handled the same way.
     */
    private static final int CREATE_PROJECT = 10;
    private static final int PROJECT_HOME = 11;
    /**
     * Header with the three filter labels and the create icon; it is attached to the adapter only
     * outside search mode.
     */
    private View mHeader;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    private TextView head_select_text_attention,head_select_text_department,head_select_text_project;
    private ImageView mProjectListHeaderIv;
    private LinearLayout mProjectHeaderScreenRlt;
    /**
     * Asks whether the step named by a project's FuncId has finished before the project is opened;
     * the answer arrives in onGetRunStepFinishSuccess.
     */
    private GetRunStepFinishPresenter getRunStepFinishPresenter;
    private GetMyDepartmentListPresenter getMyDepartmentListPresenter;

    /**
     * Rows shown by projectListAdapter; it is changed in place and then notifyDataSetChanged or
     * adapter.remove is called.
     */
    public ArrayList<ProjectInfo> projectInfos;
    private DeleteProjectPresenter deleteProjectPresenter;
    private GetProjectByConditionPresenter getProjectByConditionPresenter;
    private GetProjectMemberByConditionPresenter getProjectMemberByConditionPresenter;
    private ModifyProjectMemberSettingPresenter modifyProjectMemberPresenter;
    /**
     * A single popup shared by the attention, department and state menus; each show method swaps
     * in its own adapter and click listener before showing it.
     */
    public FirstPageSelectionDialog firstPageSelectionDialog;

    /**
     * top and Concerned hold the values just sent to the server, so the success callback can write
     * them back to the row and pick the toast text.
     */
    private int top,Concerned,modifyType;//1表示修改置顶 2表示修改关注
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Compared with R.string.all for the header label and with R.string.my_attention to decide
     * whether refreshProject adds Concerned=1.
     */
    public String selectedAttentionString ="我关注的";
    /**
     * Replaced in setupSelectCondition by the sentinel department with id "-1", which means no
     * department filter.
     */
    public DepartmentInfo selectedDepartmentInfo = null;
    public String selectedProjectString = "执行中";
    /**
     * Its first entry is the "-1" sentinel added in setupSelectCondition; departments from the
     * server are appended after it.
     */
    public List<DepartmentInfo> departmentInfos= new ArrayList<>();
    public List<String> AttentionStrings = new ArrayList<>();
    public List<String> ProjectStrings = new ArrayList<>();
    public ArrayList<String> readStrings = new ArrayList<>();
    public SelectStringAdapter firstPageSelectionAttentionAdapter;
    public SelectDepartmentAdapter firstPageSelectionDepartmentAdapter;
    public SelectStringAdapter firstPageSelectionProjectAdapter;
    /**
     * Offset of the next page request. 0 means the reply replaces the list rather than being
     * appended.
     */
    private int startIndex = 0;
    /**
     * When not empty, refreshProject sends it as NameLike. In search mode it also lets
     * getProjectListOnSuccess discard replies for an older keyword.
     */
    public String keyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The bundle must be non-null, because setupPresenter calls containsKey on getArguments()
     * without a null check.
     */
    public static ProjectListFragment newInstance(Bundle bundle) {
        ProjectListFragment projectListFragment = new ProjectListFragment();
        projectListFragment.setArguments(bundle);
        return projectListFragment;
    }

    @Override
    protected void setupPresenter() {
        getRunStepFinishPresenter = new GetRunStepFinishPresenter(this);
        getMyDepartmentListPresenter =  new GetMyDepartmentListPresenter(this);

        Bundle bundle = getArguments();
        // If the key is absent, isSearch keeps its default of false.
        if (bundle.containsKey("isSearch")){
            isSearch = bundle.getBoolean("isSearch",false);
        }
        readStrings.clear();
        readStrings.add(getString(R.string.all));
        readStrings.add(getString(R.string.readed));
        readStrings.add(getString(R.string.unread));

        // Created here so setupView can hand the list to the adapter.
        projectInfos = new ArrayList<>();

        modifyProjectMemberPresenter = new ModifyProjectMemberSettingPresenter(this);
        deleteProjectPresenter = new DeleteProjectPresenter(this);
        getProjectByConditionPresenter = new GetProjectByConditionPresenter(this);
        getProjectMemberByConditionPresenter = new GetProjectMemberByConditionPresenter(this);
    }

    @Override
    protected void setupView() {
        setupSelectCondition();
        // The footer shows the load-more state; onLoadmore adds the next page.
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        layoutManager = new LinearLayoutManager(getActivity());
        mProjectListRv.setLayoutManager(layoutManager);
        projectListAdapter = new ProjectListAdapter(projectInfos);
        projectListAdapter.openLoadAnimation();
        projectListAdapter.setNotDoAnimationCount(3);
        projectListAdapter.isFirstOnly(true);
        projectListAdapter.openLoadAnimation(3);

        // Inflated without a parent; it gets layout params when the adapter adds it as a header.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.project_list_header, null);
        mProjectListHeaderIv = mHeader.findViewById(R.id.m_project_list_header_iv);
        head_select_text_attention = mHeader.findViewById(R.id.head_select_text_one);
        head_select_text_department = mHeader.findViewById(R.id.head_select_text_two);
        head_select_text_project = mHeader.findViewById(R.id.head_select_text_tree);
        mProjectHeaderScreenRlt = mHeader.findViewById(R.id.m_project_header_screen_rlt);
        mProjectListRv.setAdapter(projectListAdapter);
        // In search mode there is no filter header and no pull-to-refresh, because results depend
        // only on the keyword.
        if (!isSearch) {
            projectListAdapter.addHeaderView(mHeader);
            mProjectListSrfl.setEnableRefresh(true);
        } else {
            mProjectListSrfl.setEnableRefresh(false);
        }
        // Request filter for the department list; a JSONException here only prints, and the
        // request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject filterObject = new JSONObject();
            filterObject.put("ShowChildMemberCount",1);
            filterObject.put("ShowChat",1);
            jsonObject.put("_filter", filterObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the first company in GlobalData, so companyInfos must hold at least one entry or
        // get(0) throws.
        getMyDepartmentListPresenter.getMyDepartmentList(GlobalData.getInstace().companyInfos.get(0).getId(),jsonObject);

        // Search instances load nothing at first; a caller must set keyword and call
        // refreshProject.
        if(!isSearch)
            refreshProject(startIndex);
    }
    /**
     * Resets the three filter choices to their defaults and fills the option lists and selection
     * adapters used by the popup menus.
     */
    private void setupSelectCondition() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        selectedAttentionString = "我关注的";
        selectedDepartmentInfo = null;
        selectedProjectString = "执行中";
        // Sentinel "all departments" entry. An id of "-1" is what refreshProject,
        // updateSelectDepartmentShowText and onActivityResult test for.
        DepartmentInfo dap = new DepartmentInfo();
        dap.setName("全部");
        dap.setId("-1");
        // Added before any server departments arrive, so it stays first in the list.
        departmentInfos.add(dap);
        selectedDepartmentInfo = dap;
        ProjectStrings.add("执行中");
        ProjectStrings.add("已归档");
        AttentionStrings.add(getString(R.string.all));
        AttentionStrings.add(getString(R.string.my_attention));

        firstPageSelectionAttentionAdapter = new SelectStringAdapter(getContext());
        firstPageSelectionAttentionAdapter.setSelectString(selectedAttentionString);
        firstPageSelectionAttentionAdapter.setReadList(AttentionStrings);

        firstPageSelectionProjectAdapter = new SelectStringAdapter(getContext());
        firstPageSelectionProjectAdapter.setSelectString(selectedProjectString);
        firstPageSelectionProjectAdapter.setReadList(ProjectStrings);

        firstPageSelectionDepartmentAdapter = new SelectDepartmentAdapter(getContext());
        firstPageSelectionDepartmentAdapter.setDepartmentInfos(departmentInfos);
        firstPageSelectionDepartmentAdapter.setSelectDepartment(dap);


    }
    /**
     * Long-press menu with two entries. Their labels follow the current IsTop and Concerned
     * values, and each entry sends the opposite state.
     */
    private void showMenu(final ProjectInfo projectInfo) {
        String topString = "";
        // Any nonzero IsTop counts as pinned, so the entry offers to unpin.
        if(projectInfo.getIsTop()==0){
            topString = getString(R.string.set_top);
        }else{
            topString = getString(R.string.cancel_top);
        }
        new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                 .addSheetItem(topString, ActionSheetDialog.SheetItemColor.Blue,new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        onTopProject(projectInfo);
                    }
                }).addSheetItem(projectInfo.getConcerned()==0 ? getString(R.string.set_attention):getString(R.string.cancel_attention), ActionSheetDialog.SheetItemColor.Blue,new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        onConcernedProject(projectInfo);
                    }
                })
                .show();
    }

    /**
     * 是否有删除项目权限
     *
     * @param projectInfo
     * @return
     */
    private boolean getProjectDeleteOperation(ProjectInfo  projectInfo ){
      if(projectInfo!=null){
          if(projectInfo.getOperations()!=null){
              ArrayList<OperationInfo> operationInfoArrayList =projectInfo.getOperations().getRows();
              if(operationInfoArrayList!=null){
                  for (OperationInfo operationInfo:operationInfoArrayList){
                      if("SCXM".equals(operationInfo.getCode())){
                          return true;
                      }
                  }
              }
          }
      }
      return false;
    }

    /**
     * 置顶或取消置顶
     * @param projectInfo
     */
    private void onTopProject(ProjectInfo projectInfo) {
        modifyType=1;
        // Pinning uses one more than the first listed project's IsTop. For example, if row 0 has
        // IsTop 3, the new value is 4. Unpinning sends 0. This reads projectInfos.get(0), so the
        // list must not be empty.
        top = projectInfo.getIsTop()==0 ? projectInfos.get(0).getIsTop()+1:0;
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("IsTop", top);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        modifyProjectMemberPresenter.modifyProjectMember(projectInfo.getId(), requestJson);
    }
    /**
     * 是否关注
     * @param projectInfo
     */
    private void onConcernedProject(ProjectInfo projectInfo) {
        modifyType = 2;
        Concerned = projectInfo.getConcerned()==0 ? 1:0 ;
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("Concerned",Concerned);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        modifyProjectMemberPresenter.modifyProjectMember(projectInfo.getId(),requestJson);
    }
    /**
     * 删除项目
     * @param projectInfo
     */
    private void deleteProject(final ProjectInfo projectInfo) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.is_confirm_delete_project)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(projectInfo!=null){
                            deleteProjectPresenter.deleteProject(projectInfo.getId());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel,null)
                .create().show();
    }


    @Override
    protected void setupClick() {
        head_select_text_attention.setOnClickListener(this);
        head_select_text_department.setOnClickListener(this);
        head_select_text_project.setOnClickListener(this);
        // The three popup listeners share one pattern: picking the current choice only closes the
        // popup, and any other choice resets startIndex to 0, updates the label and reloads from
        // the first page.
        onDepartmentItemClickListener =new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentInfo departmentInfo = departmentInfos.get(position);
               // Compared by id, because a server DepartmentInfo and the selected one may be
               // different objects.
               if(departmentInfo.getId().equals(selectedDepartmentInfo.getId())){
                   firstPageSelectionDialog.dismiss();
               }else {
                   startIndex = 0;
                   selectedDepartmentInfo = departmentInfo;
                   updateSelectDepartmentShowText();
                   refreshProject(startIndex);
                   firstPageSelectionDialog.dismiss();
               }
            }
        };

        onAttentionItemClickListener =new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               String attention = AttentionStrings.get(position);
                if(attention.equals(selectedAttentionString)){
                    firstPageSelectionDialog.dismiss();
                }else {
                    startIndex = 0;
                    selectedAttentionString = attention;
                    updateSelectAttentionShowText();
                    refreshProject(startIndex);
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
        onProjectItemClickListener =new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pro = ProjectStrings.get(position);
                if(pro.equals(selectedProjectString)){
                    firstPageSelectionDialog.dismiss();
                }else {
                    startIndex = 0;
                    selectedProjectString = pro;
                     updateSelectProjectStateText();
                    refreshProject(startIndex);
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
        // A row with a non-empty FuncId opens only after the presenter confirms the step has
        // finished; other rows open at once.
        projectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.m_project_list_card_view:
                        // Stored before the request, because gotoProjectHome and
                        // onGetRunStepFinishSuccess read the row back through position.
                        setPosition(position);
                        ProjectInfo projectInfo = projectListAdapter.getItem(position);
                        if (!RUtils.isEmpty(projectInfo.getFuncId())) {
                            getRunStepFinishPresenter.getRunStepIsFinished(projectInfo.getFuncId());
                        } else {
                            gotoProjectHome();
                        }
                        break;
                }
            }
        });
        // Long-press stores the index for modifyProjectMemberOnSuccess and opens the pin and
        // follow menu.
        projectListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.m_project_list_card_view:
                        setPosition(position);
                        ProjectInfo projectInfo = projectListAdapter.getItem(position);
                        showMenu(projectInfo);
                        break;
                }
                // Returning true consumes the long-click after the menu is shown.
                return true;
            }
        });
        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests from the number of rows already loaded. After two pages of 10, _from is
                // 20.
                startIndex = projectInfos.size();
                refreshProject(startIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads from offset 0, so the reply replaces the list.
                startIndex = 0;
                refreshProject(startIndex);
            }
        });

        mProjectListHeaderIv.setOnClickListener(this);
    }
    /**
     * The "-1" sentinel shows the plain department label unselected; any other department shows
     * its name through RUtils.setTextView with the argument 4 and marks the label selected.
     */
    private void updateSelectDepartmentShowText(){
        if(selectedDepartmentInfo.getId().equals("-1")){
            head_select_text_department.setText(R.string.department);
            head_select_text_department.setSelected(false);
        }else{
            RUtils.setTextView(head_select_text_department, selectedDepartmentInfo.getName(), 4);
            head_select_text_department.setSelected(true);
        }
    }
    /**
     * Selected styling marks that a non-default filter is active; only the R.string.all choice
     * clears it.
     */
    private void  updateSelectAttentionShowText(){
        if(selectedAttentionString.equals(getString(R.string.all))){
            head_select_text_attention.setText(R.string.all);
            head_select_text_attention.setSelected(false);
        }else{
            head_select_text_attention.setText(selectedAttentionString);
            head_select_text_attention.setSelected(true);
        }
    }
    /**
     * The label is unselected only when the chosen state equals R.string.project; otherwise it
     * shows the state text as selected.
     */
    private void updateSelectProjectStateText(){
        if(selectedProjectString.equals(getString(R.string.project))){
            head_select_text_project.setText(R.string.project);
            head_select_text_project.setSelected(false);
        }else{
            head_select_text_project.setText(selectedProjectString);
            head_select_text_project.setSelected(true);
        }
    }

    @Override
    public void onResume() {
        // java.util.Observable ignores an observer that is already registered, so adding it on
        // every resume does not duplicate notifications. It is removed in onDestroyView and onDestroy. Search
        // instances never register.
        if (!isSearch) {
            RblProjectEvent.getInstance().addObserver(this);
        }
        super.onResume();
    }
    /**
     * Builds the query and sends it. The reply is handled in getProjectListOnSuccess, and onFinish
     * stops the refresh and load-more indicators.
     */
    public void refreshProject(int startIndex){
        // Stored so getProjectListOnSuccess can tell a first page from an appended one.
        this.startIndex= startIndex;
        if(startIndex==0){
            // A first-page load also clears the shared GlobalData project list.
            GlobalData.getInstace().projectInfos.clear();
        }

        JSONObject condition = new JSONObject();

        try {

            condition.put("State",1);
            if(!RxDataTool.isNullString(keyword)){
                condition.put("NameLike",keyword);
            }
            // The header filters apply only outside search mode. In search mode only State,
            // NameLike and the paging keys are sent.
            if(!isSearch){
                // Only the "已归档" choice sends ProjectState 2; every other choice sends 1.
                if(selectedProjectString.equals("已归档")){
                    condition.put("ProjectState",2);
                }else{
                    condition.put("ProjectState",1);
                }
                if(!selectedDepartmentInfo.getId().equals("-1")){
                    condition.put("DepartmentId",selectedDepartmentInfo.getId());
                }
                if(selectedAttentionString.equals(getString(R.string.my_attention))){
                    condition.put("Concerned",1);
                }
            }

            {
                JSONObject filterObject = new JSONObject();
                filterObject.put("showMyProject",1);
                filterObject.put("showResponsible",1);
                filterObject.put("showHasUnReadMemo",1);
                filterObject.put("showDynamicCount",1);
                condition.put("_filter", filterObject);
            }
                // Page window: start at startIndex, take 10 rows, order 1.
                condition.put("_from",startIndex);
                condition.put("_count",10);
                condition.put("_order",1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getProjectByConditionPresenter.getProjectList(condition);

    }

    @Override
    protected void setupData() {

    }

    /**
     * 根据名字搜索项目
     *
     * @param projectName
     */
    public void searchUsersByConditions(String projectName) {
        projectInfos.clear();
        if(RUtils.isEmpty(projectName)){


        }
    }

    /**
     * Opens the project at position, passing its id as "ProjectId". Type 40 opens screen "375"
     * without a result; all other types open "16" for a PROJECT_HOME result.
     */
    public void gotoProjectHome(){
        String id = "";
        ProjectInfo projectInfo = projectListAdapter.getItem(position);
        if(projectInfo!=null)
            id= projectInfo.getId();
        Intent intent = new Intent();
        intent.putExtra("ProjectId",id);
        if(projectInfo.getProjectType()==40){
            switchToActivity("375",intent);
        }else {
            switchToActivityForResult("16", intent, PROJECT_HOME);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed here as well as in onDestroy; deleting an observer that is not registered has no
        // effect.
        if (!isSearch) {
            RblProjectEvent.getInstance().deleteObserver(this);
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (!isSearch) {
            RblProjectEvent.getInstance().deleteObserver(this);
        }
        super.onDestroy();
    }

    /**
     * Outside search mode, a page at offset 0 replaces the rows and any other page is appended. In
     * search mode a reply is merged only if it is empty or its first row's keyword equals the
     * current keyword.
     */
    @Override
    public void getProjectListOnSuccess(ArrayList<ProjectInfo> projectInfoList) {
        if(projectInfos==null)
            projectInfos = new ArrayList<>();
        if(!isSearch) {
            if (startIndex == 0)
                projectInfos.clear();
            projectInfos.addAll(projectInfoList);
            projectListAdapter.notifyDataSetChanged();
        }else {
            // A reply for an earlier keyword is dropped. For example, if keyword is now "ab" and
            // the first row reports "a", the list is left unchanged.
            if(projectInfoList.size()==0||(projectInfoList.size()>0&& projectInfoList.get(0).getKeyWord().equals(keyword))) {
                if (startIndex == 0)
                    projectInfos.clear();
                projectInfos.addAll(projectInfoList);
                projectListAdapter.notifyDataSetChanged();
            }
        }
        // The tip follows the merged list, so it also reflects a dropped reply: it stays hidden if
        // rows are already shown.
        if (projectInfos.size() == 0) {
            if(isSearch){
                setSearchNoDataTv(View.VISIBLE,getString(R.string.no_search_data));
            }else {
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_data));
            }
        } else {
            setSearchNoDataTv(View.GONE, "");
        }
    }

    /**
     * Runs after a request ends; it stops whichever indicator is active so pull-to-refresh and
     * load-more can be used again.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (mProjectListSrfl.isRefreshing()) {
            mProjectListSrfl.finishRefresh();
        }
        if (mProjectListSrfl.isLoading()) {
            mProjectListSrfl.finishLoadmore();
        }
    }

    /**
     * Removes the row at the index stored when the row was last pressed, then tells
     * RblProjectEvent observers to refresh.
     */
    @Override
    public void deleteProjectOnSuccess() {
        projectListAdapter.remove(position);
        RxToast.success(getString(R.string.delete_project_success));
        RblProjectEvent.getInstance().refreshProjectList();
    }

    /**
     * Handles RESULT_OK from both request codes. A returned ProjectInfo is inserted at the top
     * only when it fits the current filters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ProjectInfo projectInfo = (ProjectInfo) data.getSerializableExtra(ConstantDataBase.INTENT_PROJECT);
                // It is inserted only when the state filter is not "已归档" and the department filter
                // is the "-1" sentinel or matches the project's DepartmentId.
                if(projectInfo!=null&&(!selectedProjectString.equals("已归档"))&&(selectedDepartmentInfo.getId().equals("-1")||selectedDepartmentInfo.getId().equals(projectInfo.getDepartmentId()))) {
                    GlobalData.getInstace().projectInfos.add(0, projectInfo);
                    projectInfos.add(0, projectInfo);
                    noDataTipsTv.setVisibility(View.GONE);
                    // Inserted at index 0, then sorted by ProjectInfo's natural ordering, so the
                    // final position depends on that ordering.
                    Collections.sort(projectInfos);
                    projectListAdapter.notifyDataSetChanged();
                }
            }
        }
    }




    @Override
    public void getProjectMemberListOnSuccess(ArrayList<MemberInfo> memberInfos) {

    }

    /**
     * 修改置顶或关注成功
     */
    @Override
    public void modifyProjectMemberOnSuccess() {
        ProjectInfo projectInfo = projectListAdapter.getItem(getPosition());
        String topString = "";
        if (modifyType == 1) {
            if(projectInfo!=null)
                projectInfo.setIsTop(top);

            if (top == 0) {
                topString = getString(R.string.cancel_top_success);
            } else {
                topString = getString(R.string.set_top_success);
            }
            RxToast.success(topString);
        }else if (modifyType == 2) {
            if(projectInfo!=null)
                projectInfo.setConcerned(Concerned);
            if (Concerned == 0) {
                topString = getString(R.string.cancel_care_success);
            } else {
                topString = getString(R.string.set_care_success);
            }
            // Under the "my attention" filter an unfollowed project no longer qualifies, so its
            // row is removed at once.
            if(!isSearch){
                if(Concerned == 0 && selectedAttentionString.equals(getString(R.string.my_attention)))
                    projectListAdapter.remove(position);
            }
            RxToast.success(topString);
        }
        // Resets the offset so the next load, which the event may trigger, starts from the first
        // page.
        startIndex = 0;
        RblProjectEvent.getInstance().refreshProjectList();
    }

    /**
     * The three header labels open their filter popups, anchored to the tapped label; the header
     * icon opens the create screen for a CREATE_PROJECT result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_select_text_one:
                showProjectAttentionDialog(v);
                break;
            case R.id.head_select_text_two:
                showDepartmentDialog(v);
                break;
            case R.id.head_select_text_tree:
                showProjectStateDialog(v);
                break;
            case R.id.m_project_list_header_iv:
                Intent intent = new Intent();
                switchToActivityForResult("15", intent, CREATE_PROJECT);
                break;
        }
    }
    AdapterView.OnItemClickListener onAttentionItemClickListener,onDepartmentItemClickListener;
    AdapterView.OnItemClickListener onProjectItemClickListener;


    /**
     * The three show methods reset the shared dialog's adapter, current selection and click
     * listener on every call, because the other menus may have replaced them.
     */
    public void showProjectStateDialog(View v) {
        firstPageSelectionProjectAdapter.setReadList(ProjectStrings);

        firstPageSelectionProjectAdapter.setSelectString(selectedProjectString);

        firstPageSelectionDialog
                .setDialogTitle(R.string.project_state)
                .setAdapter(firstPageSelectionProjectAdapter).setOnItemClick(onProjectItemClickListener)
                .showPopupWindow(v);
    }
    public void showProjectAttentionDialog(View v) {
        firstPageSelectionAttentionAdapter.setReadList(AttentionStrings);

        firstPageSelectionAttentionAdapter.setSelectString(selectedAttentionString);

        firstPageSelectionDialog
                .setDialogTitle(R.string.attention)
                .setAdapter(firstPageSelectionAttentionAdapter).setOnItemClick(onAttentionItemClickListener)
                .showPopupWindow(v);
    }
    public void showDepartmentDialog(View v) {
        firstPageSelectionDepartmentAdapter.setDepartmentInfos(departmentInfos);

        firstPageSelectionDepartmentAdapter.setSelectDepartment(selectedDepartmentInfo);

        firstPageSelectionDialog
                .setDialogTitle(R.string.department)
                .setAdapter(firstPageSelectionDepartmentAdapter)
                .setOnItemClick(onDepartmentItemClickListener)
                .showPopupWindow(v);
    }



    /**
     * Appends after the "-1" sentinel, so "all" stays first in the department popup.
     */
    @Override
    public void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        this.departmentInfos.addAll(departmentInfos);
    }

    /**
     * Reacts only to RblProjectEvent. arg is cast to RBLProjectOption without a check, and optType
     * values other than 2, 5, 6, 7 and 8 are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RblProjectEvent) {
            RblProjectEvent.RBLProjectOption rblProjectOption = (RblProjectEvent.RBLProjectOption) arg;
            // optType 5 sets the dynamic count to 0 on every loaded row whose id equals peerId.
            if (rblProjectOption.optType == 5) {
                String id = rblProjectOption.peerId;
                for (ProjectInfo projectInfo : projectInfos) {
                    if (projectInfo.getId().equals(id)) {
                        projectInfo.setDynamicCount(0);
                    }
                }
                projectListAdapter.notifyDataSetChanged();
            } else if (rblProjectOption.optType == 8 || rblProjectOption.optType == 6|| rblProjectOption.optType == 7) {
                refreshProject(0);
            } else if (rblProjectOption.optType == 2) {
                String id = rblProjectOption.peerId;
                int position = -1;
                for (int i = 0; i < projectInfos.size(); i++) {
                    if (id.equals(projectInfos.get(i).getId())) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    projectListAdapter.remove(position);
                } else {
                    projectListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sets the empty-list tip's visibility and text together.
     */
    public void setSearchNoDataTv(int visible, String tipMsg) {
        noDataTipsTv.setVisibility(visible);
        noDataTipsTv.setText(tipMsg);
    }

    /**
     * A flag of 0 means the step is finished. Any other value keeps the project closed and shows a
     * wait toast.
     */
    @Override
    public void onGetRunStepFinishSuccess(int finishFlag) {
        if (finishFlag == 0) {
            ProjectInfo projectInfo = projectListAdapter.getItem(position);
            // Clears FuncId so later taps on this row open it directly without asking again.
            projectInfo.setFuncId(null);
            gotoProjectHome();
        } else {
            RxToast.showToast(R.string.wait_create_project);
        }
    }
}
