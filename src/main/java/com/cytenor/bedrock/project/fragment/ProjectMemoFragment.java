/*
 * Shows a paged list of memo updates for one project in a RecyclerView, behind a single header row
 * that holds a project-group filter and a link to another screen. On first setup it fetches the
 * project's groups, then GetMemoProjectGroupsSuccess puts an "all" entry with id "-1" at the front
 * and requests the first page for every real group id. Later loads go through getProjectMemoList,
 * which sends either all group ids or only the chosen projectGroupId, with startIndex as the
 * offset. getProjectMemoListSuccess replaces the list when startIndex is 0 and appends otherwise,
 * then stops the owning ProjectHomeFragment's refresh indicators. Picking a group in the dialog,
 * pull-to-refresh and any RESULT_OK from a screen launched with REFRESH_MEMO_LIST all reload from
 * offset 0.
 */
package com.cytenor.bedrock.project.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.cytenor.bedrock.contacts.utils.ViewHolder;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.FirstPageSelectionProjectGroupAdapter;
import com.cytenor.bedrock.project.adapter.ProjectMemoAdapter;
import com.cytenor.bedrock.project.listener.GetSetProjectHomeFragmentInterface;
import com.cytenor.bedrock.project.presenter.GetMemoProjectGroupsPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectGroupInfoPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectMemoListPresenter;
import com.cytenor.bedrock.project.presenter.ProjectPostPresenter;
import com.cytenor.bedrock.project.view.GetMemoProjectGroupsView;
import com.cytenor.bedrock.project.view.GetProjectGroupListView;
import com.cytenor.bedrock.project.view.GetProjectMemoListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Serves as the view for three presenters and as the memo adapter's listener, and is tied to a
 * ProjectHomeFragment whose refresh layout and tab it updates.
 */
public class ProjectMemoFragment extends BaseMemoFragment implements
        GetMemoProjectGroupsView,
        GetProjectMemoListView,
        ProjectMemoAdapter.MemoAdapterListener,
        GetProjectGroupListView, GetSetProjectHomeFragmentInterface {
    @BindView(R.id.lv_modules)
    RecyclerView lvModules;

    private LinearLayoutManager layoutManager;


    Unbinder unbinder;

    /**
     * Read from the arguments in setupView and sent with every memo request and launched screen.
     */
    private String projectId = "";
    private GetProjectMemoListPresenter getProjectMemoListPresenter;

    /**
     * The wrapper puts header rows before the memo rows, so a wrapper position minus
     * getHeaderViewCount gives the index into newsUpdateInfos.
     */
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;//自定义的装饰者Adapter


    private RelativeLayout mSelectProjectGroupRlt;

    public TextView mSelectProjectGroupText;
    public FirstPageSelectionProjectGroupAdapter firstPageSelectionProjectGroupAdapter;
    AdapterView.OnItemClickListener onSelectProjectGroupItemClickListener;
    /**
     * Stays null until the dialog is first shown or an entry is picked; the entry with id "-1"
     * means all groups.
     */
    private ProjectGroupInfo selectSubprojectInfo;

    public FirstPageSelectionDialog firstPageSelectionDialog;//弹出框
    /**
     * Once groups have loaded, entry 0 is the synthetic "all" entry and the real groups follow it.
     */
    public ArrayList<ProjectGroupInfo> subProjectInfos = new ArrayList<>();//二级项目集合

    /**
     * Null or empty means memos from every group are requested; otherwise only this id is sent.
     */
    private String projectGroupId;//项目组id

    private View mHeader;
    private RelativeLayout mProjectMemoListHeader;
    private GetProjectGroupInfoPresenter getProjectGroupInfoPresenter;
    private ProjectMemoAdapter projectMemoAdapter;
    private GetMemoProjectGroupsPresenter getMemoProjectGroupsPresenter;

    /**
     * Request code for launched screens; a RESULT_OK result for it reloads the list from the
     * start.
     */
    public static final int REFRESH_MEMO_LIST = 10010;

    /**
     * Set by the owner through setProjectHomeFragment and null-checked before each use.
     */
    ProjectHomeFragment projectHomeFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_memo, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The bundle must carry "ProjectId", which setupView reads without a null check on the
     * arguments.
     */
    public static ProjectMemoFragment newInstance(Bundle bundle) {
        ProjectMemoFragment fragment = new ProjectMemoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void setupPresenter() {
        // Each presenter gets this fragment as its view, so results come back through the callback
        // methods below.
        getProjectMemoListPresenter = new GetProjectMemoListPresenter(this);
        postPresenter = new ProjectPostPresenter(this);
        getProjectGroupInfoPresenter = new GetProjectGroupInfoPresenter(this);
        getMemoProjectGroupsPresenter = new GetMemoProjectGroupsPresenter(this);
    }

    @Override
    protected void setupView() {
        projectId = getArguments().getString("ProjectId");

        // This one list instance is given to the adapter and is later cleared and appended in
        // place, so the adapter always sees the current items.
        newsUpdateInfos = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getActivity());
        lvModules.setLayoutManager(layoutManager);


        projectMemoAdapter = new ProjectMemoAdapter(R.layout.project_memo_item, newsUpdateInfos);
        projectMemoAdapter.setMemoAdapterListener(this);
        projectMemoAdapter.setItemPostListener(this);

        // The header is bound again whenever it is redrawn, so its views, click listeners and
        // visibility are looked up and set on every bind.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(projectMemoAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.project_memo_list_header:
                        mProjectMemoListHeader = (RelativeLayout) holder.getView(R.id.module_head_rlt);
                        mProjectMemoListHeader.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("ProjectId", projectId);
                                switchToActivityForResult("326", intent, REFRESH_MEMO_LIST);
                            }
                        });
                        // With only the "all" entry, or before any groups load, there is nothing
                        // to filter by, so the link row is hidden.
                        if (subProjectInfos.size() > 1) {
                            mProjectMemoListHeader.setVisibility(View.VISIBLE);
                        } else {
                            mProjectMemoListHeader.setVisibility(View.GONE);
                        }
                        mSelectProjectGroupRlt = (RelativeLayout) holder.getView(R.id.selected_project_group_rlt);
                        mSelectProjectGroupText = (TextView) holder.getView(R.id.select_project_group_text);
                        mSelectProjectGroupRlt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProjectGroupDialog(v);
                            }
                        });
                        break;
                }

            }

        };
        // Registers one header layout with no data object; onBindHeaderHolder fills it.
        mHeaderAdapter.addHeaderView(R.layout.project_memo_list_header, null);

        lvModules.setAdapter(mHeaderAdapter);



        firstPageSelectionProjectGroupAdapter = new FirstPageSelectionProjectGroupAdapter(getActivity());

        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);//声明弹出框

        // With no groups yet, the group list is fetched first and its callback requests the memos.
        // If groups are already present because this instance was kept, the first page loads
        // directly.
        if (subProjectInfos.size() == 0) {
            getMemoProjectGroupsPresenter.getProjectGroupListForMemo(projectId);
        } else {
            startIndex = 0;
            getProjectMemoList();
        }
    }

    @Override
    protected void setupClick() {
        onSelectProjectGroupItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                ProjectGroupInfo subProjectInfo = firstPageSelectionProjectGroupAdapter.getItem(position);
                // The dialog closes without reloading when the picked entry matches the current
                // one, or when nothing is selected yet and "all" is picked.
                if (selectSubprojectInfo == null && subProjectInfo.getId().equals("-1") || (selectSubprojectInfo != null && subProjectInfo.getId().equals(selectSubprojectInfo.getId()))) {
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectSubprojectInfo = subProjectInfo;
                    updateProjectMemoForGroup(selectSubprojectInfo.getId());
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
        projectMemoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.llt_go_detail) {
                    // Subtracts the header count to turn the clicked row position into a memo
                    // index; the same mapping is used for the two branches below.
                    goMemoInfoActivity(projectMemoAdapter.getItem(position - mHeaderAdapter.getHeaderViewCount()));
                } else if (view.getId() == R.id.tv_project_name) {
                    showProject(projectMemoAdapter.getItem(position - mHeaderAdapter.getHeaderViewCount()));
                } else if (view.getId() == R.id.tv_project_group_name) {
                    showProjectGroup(projectMemoAdapter.getItem(position - mHeaderAdapter.getHeaderViewCount()));
                }

            }
        });
    }

    /**
     * Opens screen "16" only when the memo carries a project id; the intent holds this fragment's
     * projectId.
     */
    private void showProject(NewsUpdateInfo newsUpdateInfo) {
        if (!RUtils.isEmpty(newsUpdateInfo.getProjectId())) {
            Intent intent = new Intent();
            intent.putExtra("ProjectId", projectId);
            switchToActivity("16", intent);
        }
    }

    /**
     * The group lookup result comes back in getProjectGroupListOnSuccess, which may open the group
     * chat.
     */
    private void showProjectGroup(NewsUpdateInfo newsUpdateInfo) {
        if (!RUtils.isEmpty(newsUpdateInfo.getProjectGroupId())) {
            getProjectGroupInfoPresenter.getProjectGroupInfo(newsUpdateInfo.getProjectGroupId());
        }
    }

    /**
     * Clears the filter first. Then "" or "-1" restores the default label and deselects the
     * header, while any other id is read again from selectSubprojectInfo, so the caller must set
     * that field before calling.
     */
    private void updateProjectMemoForGroup(String subProjectId) {
        projectGroupId = null;
        if (subProjectId.equals("") || subProjectId.equals("-1")) {
            mSelectProjectGroupText.setText(R.string.project_group_name);
            mSelectProjectGroupRlt.setSelected(false);
        } else {
            projectGroupId = selectSubprojectInfo.getId();
            mSelectProjectGroupText.setText(selectSubprojectInfo.getName());
            mSelectProjectGroupRlt.setSelected(true);
        }
        // A new filter always starts again at offset 0, so the success callback replaces the list.
        startIndex = 0;
        getProjectMemoList();
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The offset is the number of memos already shown; with 20 loaded, the next request starts
        // at 20.
        startIndex = newsUpdateInfos.size();
        getProjectMemoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        startIndex = 0;
        getProjectMemoList();
    }

    @Override
    public void goMemoInfoActivity(NewsUpdateInfo newsUpdateInfo) {
        mHeaderAdapter.notifyItemChanged(mHeaderAdapter.getHeaderViewCount() + newsUpdateInfos.indexOf(targetNewsUpdateInfo));
        Intent intent = new Intent();
        intent.putExtra("ProjectId", projectId);
        intent.putExtra("ModuleId", newsUpdateInfo.getId());
        // Opens screen "331" for this memo, with its id as "ModuleId"; a RESULT_OK result reloads
        // the list.
        switchToActivityForResult("331", intent, REFRESH_MEMO_LIST);
    }

    @Override
    public void updateCurrentItem(NewsUpdateInfo newsUpdateInfo) {
        // The list index is shifted by the header count. An item not in the list gives indexOf -1,
        // which with one header notifies position 0, the header.
        mHeaderAdapter.notifyItemChanged(mHeaderAdapter.getHeaderViewCount() + newsUpdateInfos.indexOf(newsUpdateInfo));
    }

    @Override
    public void getProjectMemoListSuccess(List<NewsUpdateInfo> newsUpdateInfos) {
        // Offset 0 marks a fresh load, so old items are dropped; any other offset appends the
        // page.
        if (startIndex == 0) {
            this.newsUpdateInfos.clear();
        }
        this.newsUpdateInfos.addAll(newsUpdateInfos);
        mHeaderAdapter.notifyDataSetChanged();
        // Stops both indicators because either a refresh or a load-more may have started this
        // request.
        if (getProjectHomeFragment() != null) {
            getProjectHomeFragment().mRefreshLayout.finishLoadmore();
            getProjectHomeFragment().mRefreshLayout.finishRefresh();
        }
        if (this.newsUpdateInfos.size() > 0) {
            // Only the first memo's read flag is checked; 0 turns on the red mark on the owner's
            // tab.
            if (this.newsUpdateInfos.get(0).getIsRead() == 0 && getProjectHomeFragment() != null) {
                getProjectHomeFragment().setRedTab();
            }
            // Passes only the page just received, because the parameter hides the field here.
            updateReadState(newsUpdateInfos);
        }
    }

    @Override
    public void getProjectGroupListOnSuccess(ArrayList<ProjectGroupInfo> projectGroupInfos) {
        // The chat opens only when the first returned group allows it; an empty result does
        // nothing.
        if (projectGroupInfos.size() > 0) {
            if (projectGroupInfos.get(0).getProjectGroupChatOperation()) {
                ChatActivity.navToChat(getActivity(), projectGroupInfos.get(0).getTXGroupId(), TIMConversationType.Group);
            }
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void GetMemoProjectGroupsSuccess(List<ProjectGroupInfo> subProjectInfos) {
        // getString needs an attached fragment, and this callback can arrive after the fragment is
        // detached.
        if (isAdded()) {
            this.subProjectInfos.clear();
            // The "all" entry goes first so it is item 0 in the dialog, which
            // showProjectGroupDialog uses as the default selection.
            ProjectGroupInfo subProjectInfo = new ProjectGroupInfo();
            subProjectInfo.setName(getString(R.string.all));
            subProjectInfo.setId("-1");
            this.subProjectInfos.add(subProjectInfo);
            if (subProjectInfos != null) {
                this.subProjectInfos.addAll(subProjectInfos);
            }
            JSONArray jsonArray = new JSONArray();
            for (ProjectGroupInfo projectGroupInfo : this.subProjectInfos) {
                if (!projectGroupInfo.getId().equals("-1"))//不取“全部”项目组
                    jsonArray.put(projectGroupInfo.getId());
            }
            // Requests memos for every real group at the current startIndex, which is 0 on first
            // setup.
            getProjectMemoListPresenter.getProjectMemoList(projectId, jsonArray, startIndex);


        }
    }

    @Override
    public void refreshData() {
        // Reloads at the current startIndex without resetting it, so a nonzero offset appends
        // instead of replacing.
        getProjectMemoList();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for REFRESH_MEMO_LIST triggers a reload; onRefresh ignores its argument,
        // so passing null is fine.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REFRESH_MEMO_LIST:
                    onRefresh(null);
                    break;

            }
        }
    }

    /**
     * With groups ["-1","a","b"] and no filter the array is ["a","b"]; with projectGroupId "b" it
     * is ["b"]. With no groups loaded it is empty.
     */
    public void getProjectMemoList() {
        JSONArray jsonArray = new JSONArray();
        if (RUtils.isEmpty(projectGroupId)) {
            for (ProjectGroupInfo projectGroupInfo : subProjectInfos) {
                if (!projectGroupInfo.getId().equals("-1"))//不取“全部”项目组
                    jsonArray.put(projectGroupInfo.getId());
            }
            getProjectMemoListPresenter.getProjectMemoList(projectId, jsonArray, startIndex);
        } else {
            jsonArray.put(projectGroupId);
            getProjectMemoListPresenter.getProjectMemoList(projectId, jsonArray, startIndex);
        }
    }

    public void showProjectGroupDialog(View v) {
        // Passes the current list on each opening, so the dialog shows groups loaded since the
        // last time.
        firstPageSelectionProjectGroupAdapter.setSubProjectInfos(subProjectInfos);

        // Defaults to item 0, the "all" entry, so the dialog can mark a selection before any pick.
        if (selectSubprojectInfo == null) {
            selectSubprojectInfo = firstPageSelectionProjectGroupAdapter.getItem(0);
        }
        firstPageSelectionProjectGroupAdapter.setSelectSubProjectInfo(selectSubprojectInfo);
        firstPageSelectionDialog.setAdapter(firstPageSelectionProjectGroupAdapter)
                .setDialogTitle(R.string.project_group)
                .setOnItemClick(onSelectProjectGroupItemClickListener)
                .showPopupWindow(v);
    }

    @Override
    public ProjectHomeFragment getProjectHomeFragment() {
        return projectHomeFragment;
    }

    @Override
    public void setProjectHomeFragment(ProjectHomeFragment projectHomeFragment) {
        this.projectHomeFragment = projectHomeFragment;
    }
}
