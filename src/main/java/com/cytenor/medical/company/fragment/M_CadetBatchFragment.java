/*
 * Shows a paged, pull-to-refresh list of trainee records, filtered either by three header
 * selectors (attention, department, state) or, in search mode, by a keyword. Every load goes
 * through refreshProject, which turns the filter fields and startIndex into a JSON search term for
 * the trainee-list presenter. GetTraineeListSuccess then replaces or appends into projectInfos,
 * the list the adapter displays. setupView needs setupPresenter to have run first, since it reads
 * isSearch and wraps projectInfos, and setupClick needs setupView's header and adapter. One shared
 * selection dialog serves all three filters, and RblProjectEvent notifications and child-activity
 * results trigger reloads or in-place edits.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.event.RblProjectEvent;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectDepartmentAdapter;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.bedrock.project.presenter.ModifyProjectMemberSettingPresenter;
import com.cytenor.bedrock.project.view.DeleteProjectView;
import com.cytenor.bedrock.project.view.GetProjectListView;
import com.cytenor.bedrock.project.view.GetProjectMemberListView;
import com.cytenor.bedrock.project.view.GetRunStepFinishView;
import com.cytenor.bedrock.project.view.ModifyProjectMemberView;
import com.cytenor.bedrock.project.view.ModifyProjectView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeInfo;
import com.cytenor.medical.company.adapter.M_cadetBatchListAdapter;
import com.cytenor.medical.company.presenter.GetTraineeListPresenter;
import com.cytenor.medical.company.presenter.ModifyTraineePresenter;
import com.cytenor.medical.company.view.GetTraineeListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class M_CadetBatchFragment extends BaseFragment implements Observer, GetProjectListView, DeleteProjectView, GetProjectMemberListView, ModifyProjectMemberView, View.OnClickListener, GetMyDepartmentListView, GetRunStepFinishView, GetTraineeListView, ModifyProjectView {
    public static String title = "实习批次";
    /**
     * Request codes for switchToActivityForResult; onActivityResult does not check them and
     * reloads from the first page on any RESULT_OK.
     */
    private final static int CREATE_PROJECT = 10;
    private final static int PROJECT_HOME = 11;

    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;

    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;

    private LinearLayout mProjectHeaderScreenRlt;
    public M_cadetBatchListAdapter projectListAdapter;
    private LinearLayoutManager layoutManager;
    private GetTraineeListPresenter getTraineeListPresenter;
    /**
     * The list the adapter is built over in setupView, so it is cleared and refilled in place to
     * keep the adapter and the fragment looking at the same data.
     */
    public ArrayList<M_TraineeInfo> projectInfos;

    public SelectStringAdapter firstPageSelectionAttentionAdapter;
    public SelectDepartmentAdapter firstPageSelectionDepartmentAdapter;
    public SelectStringAdapter firstPageSelectionProjectAdapter;
    public FirstPageSelectionDialog firstPageSelectionDialog;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Adapter position of the last tapped or long-pressed row; gotoProjectHome,
     * deleteProjectOnSuccess, modifyProjectMemberOnSuccess and onGetRunStepFinishSuccess all act
     * on the row at this position.
     */
    private int position;

    /**
     * Current filter choices; setupSelectCondition resets them, and the department default becomes
     * the "all" entry whose id is "-1".
     */
    public String selectedAttentionString = "我关注的";
    public DepartmentInfo selectedDepartmentInfo = null;
    public String selectedProjectString = "进行中";

    /**
     * Index 0 holds the "all" sentinel with id "-1"; departments from getDepartmentListOnSuccess
     * are appended after it.
     */
    public List<DepartmentInfo> departmentInfos = new ArrayList<>();
    public List<String> AttentionStrings = new ArrayList<>();
    public List<String> ProjectStrings = new ArrayList<>();
    public ArrayList readStrings = new ArrayList<>();
    private TextView head_select_text_attention;
    private TextView head_select_text_department;
    private TextView head_select_text_project;
    private View mHeader;
    private ImageView mProjectListHeaderIv;
    /**
     * Offset of the page being requested; when it is 0 the next response replaces the list instead
     * of appending to it.
     */
    private int startIndex = 0;
    /**
     * Chooses which success message and which field update apply once a modify request returns;
     * onSetDefault sets it to 1.
     */
    private int modifyType;
    private ModifyProjectMemberSettingPresenter modifyProjectMemberPresenter;
    private int top;
    private int Concerned;
    /**
     * Read from the fragment arguments; in search mode the header and its filters are left out and
     * nothing loads until refreshProject is called.
     */
    private boolean isSearch = false;
    /**
     * Sent as NameLike when not empty, and compared with each search response so that results for
     * an older keyword are dropped.
     */
    public String keyword = "";

    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the annotated views to this layout; the returned Unbinder is released
        // in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_project_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Expects a non-null bundle, because setupPresenter calls containsKey on getArguments()
     * without a null check.
     */
    public static M_CadetBatchFragment newInstance(Bundle b) {
        M_CadetBatchFragment f = new M_CadetBatchFragment();
        f.setArguments(b);
        return f;
    }

    private ModifyTraineePresenter modifyTraineePresenter;

    @Override
    protected void setupPresenter() {
        // Both presenters report back to this fragment through the view interfaces it implements.
        getTraineeListPresenter = new GetTraineeListPresenter(this);
        modifyTraineePresenter = new ModifyTraineePresenter(this);
        Bundle bundle = getArguments();
        if (bundle.containsKey("isSearch")) {
            isSearch = bundle.getBoolean("isSearch", false);
        }
        // Cleared first so that running setup again does not repeat the three entries.
        readStrings.clear();
        readStrings.add(getString(R.string.all));
        readStrings.add(getString(R.string.readed));
        readStrings.add(getString(R.string.unread));
        // Created here, before setupView builds the adapter over it; replacing this list later
        // would leave the adapter showing the old one.
        projectInfos = new ArrayList<>();
        modifyProjectMemberPresenter = new ModifyProjectMemberSettingPresenter(this);
    }

    @Override
    protected void setupView() {
        setupSelectCondition();
        // The classic footer shows the load-more state that onLoadmore drives.
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        layoutManager = new LinearLayoutManager(getActivity());
        mProjectListRv.setLayoutManager(layoutManager);
        projectListAdapter = new M_cadetBatchListAdapter(projectInfos);
        projectListAdapter.openLoadAnimation();
        // The first three rows are not animated, and each row animates only the first time it
        // appears.
        projectListAdapter.setNotDoAnimationCount(3);
        projectListAdapter.isFirstOnly(true);
        projectListAdapter.openLoadAnimation(3);

        // Inflated without a parent because it is added to the adapter as a header row, not to a
        // layout.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.meeting_list_header, null);
        mProjectListHeaderIv = (ImageView) mHeader.findViewById(R.id.m_project_list_header_iv);
        head_select_text_attention = (TextView) mHeader.findViewById(R.id.head_select_text_one);
        head_select_text_department = (TextView) mHeader.findViewById(R.id.head_select_text_two);
        head_select_text_project = (TextView) mHeader.findViewById(R.id.head_select_text_tree);

        mProjectHeaderScreenRlt = (LinearLayout) mHeader.findViewById(R.id.m_project_header_screen_rlt);
        mProjectListRv.setAdapter(projectListAdapter);

        // In search mode there is no filter header and nothing loads until a search runs. The
        // normal list shows the filter header and loads its first page at once.
        if (!isSearch) {
            projectListAdapter.addHeaderView(mHeader);
            refreshProject(startIndex);
        }
    }

    /**
     * Sets up the filter defaults and the entries for the shared selection dialog. The existing
     * lists are cleared first, so entries are not repeated.
     */
    private void setupSelectCondition() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        departmentInfos.clear();
        ProjectStrings.clear();
        AttentionStrings.clear();
        selectedAttentionString = "我关注的";
        selectedDepartmentInfo = null;
        selectedProjectString = "进行中";
        DepartmentInfo departmentInfo = new DepartmentInfo();
        departmentInfo.setName("全部");
        departmentInfo.setId("-1");
        departmentInfos.add(departmentInfo);
        selectedDepartmentInfo = departmentInfo;
        ProjectStrings.add("进行中");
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
        firstPageSelectionDepartmentAdapter.setSelectDepartment(departmentInfo);
    }


    /**
     * Builds a one-item action sheet whose single entry calls onSetDefault for the given trainee.
     */
    private void showMenu(M_TraineeInfo projectInfo) {
        String setTopString = getString(R.string.m_set_default);
        ActionSheetDialog dialog = new ActionSheetDialog(
                getActivity()).builder().setCancelable(
                true).setCanceledOnTouchOutside(true).addSheetItem(setTopString,
                ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        onSetDefault(projectInfo);
                    }
                });
        dialog.show();
    }

    /**
     * Sets modifyType to 1 so that modifyProjectOnSuccess shows the set-default message, then
     * sends {"Attention":1} for this trainee's id.
     */
    private void onSetDefault(M_TraineeInfo projectInfo) {
        modifyType = 1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Attention", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        modifyTraineePresenter.modifyTrainee(projectInfo.getId(), jsonObject);
    }

    @Override
    protected void setupClick() {
        // Tapping the header anywhere opens the state selector, anchored on the header view.
        mHeader.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                showProjectStateDialog(mHeader);

            }
        });
        head_select_text_attention.setOnClickListener(this);
        head_select_text_department.setOnClickListener(this);
        head_select_text_project.setOnClickListener(this);


        // A pick that matches the current department by id only closes the dialog; otherwise
        // startIndex drops to 0, so the reload replaces the list instead of appending filtered
        // rows to the old ones.
        onDepartmentItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentInfo departmentInfo = departmentInfos.get(position);
                if (departmentInfo.getId().equals(selectedDepartmentInfo.getId())) {
                    firstPageSelectionDialog.dismiss();
                    return;
                }
                startIndex = 0;
                selectedDepartmentInfo = departmentInfo;
                updateSelectDepartmentShowText();
                refreshProject(startIndex);
                firstPageSelectionDialog.dismiss();
            }
        };

        // Same pattern as the department listener, but the match is checked by string equality
        // against the current attention choice.
        onAttentionItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String attentionString = AttentionStrings.get(position);
                if (attentionString.equals(selectedAttentionString)) {
                    firstPageSelectionDialog.dismiss();
                    return;
                }
                startIndex = 0;
                selectedAttentionString = attentionString;
                updateSelectAttentionShowText();
                refreshProject(startIndex);
                firstPageSelectionDialog.dismiss();
            }
        };

        // Same pattern for the state filter; a new choice changes the ProjectState value sent by
        // refreshProject.
        onProjectItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String projectString = ProjectStrings.get(position);
                if (projectString.equals(selectedProjectString)) {
                    firstPageSelectionDialog.dismiss();
                    return;
                }
                startIndex = 0;
                selectedProjectString = projectString;
                updateSelectProjectStateText();
                refreshProject(startIndex);
                firstPageSelectionDialog.dismiss();
            }
        };

        // Records the tapped position, then opens the screen keyed "375" with the trainee id
        // passed as the ProjectId extra.
        projectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setPosition(position);
                M_TraineeInfo projectInfo = projectListAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("ProjectId", projectInfo.getId());
                switchToActivity("375", intent);
            }
        });


        // Only records the position; returning true marks the long press as handled.
        projectListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                setPosition(position);

                return true;
            }
        });

        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts at the current row count: with 20 rows loaded it requests
                // _from 20, _count 10, and because startIndex is not 0 the response is appended.
                startIndex = projectInfos.size();
                refreshProject(startIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts again at offset 0, so the response replaces the whole
                // list.
                startIndex = 0;
                refreshProject(startIndex);
            }
        });


        mProjectListHeaderIv.setOnClickListener(this);

    }

    /**
     * The "-1" sentinel shows the plain department label in the unselected state; any real
     * department shows its name and marks the selector as selected.
     */
    private void updateSelectDepartmentShowText() {
        if (selectedDepartmentInfo.getId().equals("-1")) {
            head_select_text_department.setText(R.string.department);
            head_select_text_department.setSelected(false);
        } else {
            RUtils.setTextView(head_select_text_department, selectedDepartmentInfo.getName(), 4);
            head_select_text_department.setSelected(true);
        }
    }

    /**
     * The header looks unselected only for the "all" choice; any other choice is shown as its text
     * and highlighted.
     */
    private void updateSelectAttentionShowText() {
        if (selectedAttentionString.equals(getString(R.string.all))) {
            head_select_text_attention.setText(R.string.all);
            head_select_text_attention.setSelected(false);
        } else {
            head_select_text_attention.setText(selectedAttentionString);
            head_select_text_attention.setSelected(true);
        }
    }

    /**
     * The header reads unselected only when the choice equals the R.string.project text; otherwise
     * it shows the chosen state and is highlighted.
     */
    private void updateSelectProjectStateText() {
        if (selectedProjectString.equals(getString(R.string.project))) {
            head_select_text_project.setText(R.string.project);
            head_select_text_project.setSelected(false);
        } else {
            head_select_text_project.setText(selectedProjectString);
            head_select_text_project.setSelected(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Example for the normal list with the second state entry, department "7", the my-attention
     * choice and from 10: the term becomes
     * {"ProjectState":2,"DepartmentId":"7","Concerned":1,"_from":10,"_count":10}, so each page
     * holds 10 rows.
     */
    public void refreshProject(int from) {
        startIndex = from;
        JSONObject params = new JSONObject();
        JSONObject searchTerm = new JSONObject();
        try {
            if (!RUtils.isEmpty(keyword)) {
                searchTerm.put("NameLike", keyword);
            }
            // The header filters apply only to the normal list, not to search results.
            if (!isSearch) {
                // The second state entry maps to 2 and every other entry to 1.
                searchTerm.put("ProjectState", selectedProjectString.equals("已归档") ? 2 : 1);
                if (!selectedDepartmentInfo.getId().equals("-1")) {
                    searchTerm.put("DepartmentId", selectedDepartmentInfo.getId());
                }
                if (selectedAttentionString.equals(getString(R.string.my_attention))) {
                    searchTerm.put("Concerned", 1);
                }
            }
            searchTerm.put("_from", from);
            searchTerm.put("_count", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives in GetTraineeListSuccess, where the startIndex stored above decides
        // between replacing and appending.
        getTraineeListPresenter.getTraineeByCondition( searchTerm);
    }

    @Override
    protected void setupData() {

    }


    public void searchUsersByConditions(String searchKeyword) {
        projectInfos.clear();
        if (RUtils.isEmpty(searchKeyword)) {
        }
    }


    /**
     * Falls back to an empty id when the row at position is null, then opens the screen keyed "16"
     * for result, so a RESULT_OK return reloads the list.
     */
    public void gotoProjectHome() {
        String projectId = "";
        ProjectInfo projectInfo = (ProjectInfo) projectListAdapter.getItem(position);
        if (projectInfo != null) {
            projectId = projectInfo.getId();
        }
        Intent intent = new Intent();
        intent.putExtra("ProjectId", projectId);
        switchToActivityForResult("16", intent, PROJECT_HOME);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The no-data tip follows the current size of projectInfos, not the list passed in, and search
     * mode gets its own empty message.
     */
    @Override
    public void getProjectListOnSuccess(ArrayList<ProjectInfo> projectInfoList) {
        if (projectInfos.size() == 0) {
            if (isSearch) {
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_search_data));
            } else {
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_data));
            }
        } else {
            setSearchNoDataTv(View.GONE, "");
        }

    }

    /**
     * Called when a request ends; whichever spinner is active, refresh or load-more, is stopped so
     * it does not keep spinning.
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
     * Removes the row at the stored position, then notifies RblProjectEvent observers so that
     * other lists refresh too.
     */
    @Override
    public void deleteProjectOnSuccess() {
        projectListAdapter.remove(position);
        RxToast.success(getString(R.string.delete_project_success));
        RblProjectEvent.getInstance().refreshProjectList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            startIndex = 0;
            refreshProject(startIndex);
        }
    }

    @Override
    public void getProjectMemberListOnSuccess(ArrayList<MemberInfo> memberInfos) {

    }

    /**
     * With modifyType 1 the row's top flag is set to top; with 2 its concerned flag is set to
     * Concerned. Each case shows the matching set or cancel message.
     */
    @Override
    public void modifyProjectMemberOnSuccess() {
        ProjectInfo projectInfo = (ProjectInfo) projectListAdapter.getItem(getPosition());

        if (modifyType == 1) {
            if (projectInfo != null) {
                projectInfo.setIsTop(top);
            }
            String msg = "";
            if (top == 0) {
                msg = getString(R.string.cancel_top_success);
            } else {
                msg = getString(R.string.set_top_success);
            }
            RxToast.success(msg);
        } else if (modifyType == 2) {
            if (projectInfo != null) {
                projectInfo.setConcerned(Concerned);
            }

            String s = "";
            if (Concerned == 0) {
                s = getString(R.string.cancel_care_success);
            } else {
                s = getString(R.string.set_care_success);
            }

            // When the list is filtered to my attention and attention was just cancelled, the row
            // no longer matches the filter, so it is removed at once rather than waiting for a
            // reload.
            if (!isSearch && Concerned == 0 && selectedAttentionString.equals(getString(R.string.my_attention))) {
                projectListAdapter.remove(position);
            }
            RxToast.success(s);
        }

        // Resets paging so the refresh that follows the event starts from the first page.
        startIndex = 0;
        RblProjectEvent.getInstance().refreshProjectList();
    }

    /**
     * The header icon opens the screen keyed "15" for result; the three selectors open their
     * dialogs anchored on the tapped view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_project_list_header_iv:
                Intent intent = new Intent();
                switchToActivityForResult("15", intent, CREATE_PROJECT);
                break;
            case R.id.head_select_text_one:
                showProjectAttentionDialog(v);
                break;
            case R.id.head_select_text_two:
                showDepartmentDialog(v);
                break;
            case R.id.head_select_text_tree:
                showProjectStateDialog(v);
                break;
        }
    }

    /**
     * Rebinds the shared dialog to the state list, the current choice, its title and its listener
     * every time, because the same dialog instance serves all three filters.
     */
    public void showProjectStateDialog(View view) {
        firstPageSelectionProjectAdapter.setReadList(ProjectStrings);
        firstPageSelectionProjectAdapter.setSelectString(selectedProjectString);
        firstPageSelectionDialog.setDialogTitle(R.string.project_state).setAdapter(firstPageSelectionProjectAdapter).setOnItemClick(onProjectItemClickListener).showPopupWindow(view);

    }

    public void showProjectAttentionDialog(View view) {
        firstPageSelectionAttentionAdapter.setReadList(AttentionStrings);
        firstPageSelectionAttentionAdapter.setSelectString(selectedAttentionString);
        firstPageSelectionDialog.setDialogTitle(R.string.attention).setAdapter(firstPageSelectionAttentionAdapter).setOnItemClick(onAttentionItemClickListener).showPopupWindow(view);

    }

    /**
     * Hands the adapter the current department list, which may have grown since setup, before
     * marking the selected department.
     */
    public void showDepartmentDialog(View view) {
        firstPageSelectionDepartmentAdapter.setDepartmentInfos(departmentInfos);
        firstPageSelectionDepartmentAdapter.setSelectDepartment(selectedDepartmentInfo);
        firstPageSelectionDialog.setDialogTitle(R.string.department).setAdapter(firstPageSelectionDepartmentAdapter).setOnItemClick(onDepartmentItemClickListener).showPopupWindow(view);
    }

    AdapterView.OnItemClickListener onDepartmentItemClickListener;


    AdapterView.OnItemClickListener onAttentionItemClickListener;

    AdapterView.OnItemClickListener onProjectItemClickListener;

    /**
     * Appends after the "all" sentinel, which stays at index 0 and so keeps its default selection.
     */
    @Override
    public void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        this.departmentInfos.addAll(departmentInfos);
    }

    /**
     * Handles project events by optType: 5 zeroes the dynamic count of the row with the matching
     * id and redraws; 6, 7 and 8 reload from offset 0; 2 removes the first row with the matching
     * id, or only redraws when no row matches.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RblProjectEvent) {
            RblProjectEvent.RBLProjectOption projectOption = (RblProjectEvent.RBLProjectOption) arg;
            if (projectOption.optType == 5) {
                String peerId = projectOption.peerId;
                for (ProjectInfo projectInfo : projectInfos) {
                    if (projectInfo.getId().equals(peerId)) {
                        projectInfo.setDynamicCount(0);
                    }
                }
                projectListAdapter.notifyDataSetChanged();
            } else if (projectOption.optType == 8 || projectOption.optType == 6 || projectOption.optType == 7) {
                refreshProject(0);
            } else if (projectOption.optType == 2) {
                String projectId = projectOption.peerId;
                int index = -1;
                for (int i = 0; i < projectInfos.size(); i++) {
                    if (projectId.equals(projectInfos.get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    projectListAdapter.remove(index);
                } else {
                    projectListAdapter.notifyDataSetChanged();
                }
                return;
            }

        }
    }

    /**
     * Shows or hides the empty-list tip and sets its text in one call.
     */
    public void setSearchNoDataTv(int visivla, String content) {
        noDataTipsTv.setVisibility(visivla);
        noDataTipsTv.setText(content);
    }

    /**
     * A result of 0 clears the function id of the row at position and opens its project home; any
     * other value only shows a wait message.
     */
    @Override
    public void onGetRunStepFinishSuccess(int isFinish) {
        if (isFinish == 0) {
            projectListAdapter.getItem(position).setFuncId(null);
            gotoProjectHome();
        } else {
            RxToast.showToast(R.string.wait_create_project);
        }


    }

    @Override
    public void GetTraineeListSuccess(List<M_TraineeInfo> m_traineeInfos) {
        if (projectInfos == null) {
            projectInfos = new ArrayList<>();
        }
        // In search mode a reply is kept only when it is empty or its first item's keyword equals
        // the current keyword. For example, after typing "ab" then "abc", a late reply for "ab" is
        // dropped, so it cannot overwrite the newer results.
        if (!isSearch || (isSearch && ((m_traineeInfos.size() == 0) || (m_traineeInfos.size() > 0 && m_traineeInfos.get(0).getKeyWord().equals(keyword))))) {

            // Offset 0 means a fresh query, so old rows are cleared before the page is added; for
            // any other offset the page is appended.
            if (startIndex == 0) {
                projectInfos.clear();
            }
            projectInfos.addAll(m_traineeInfos);
            projectListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the set-default message only for modifyType 1, then reloads from the first page so the
     * changed record is shown from fresh data.
     */
    @Override
    public void modifyProjectOnSuccess() {
        if (modifyType == 1) {
            RxToast.success(getString(R.string.set_default_success));
        }
        refreshProject(0);
    }

}
