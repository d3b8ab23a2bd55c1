/*
 * Shows a project's notice items as a paged RecyclerView list with pull-to-refresh and load-more,
 * optionally narrowed to one project group chosen from a header popup. The fragment arguments set
 * the project id, project state and display flags. setupView either requests the group list first
 * or loads page one at once. GetMemoProjectGroupsSuccess puts an "all" entry with id "-1" in front
 * of the groups and then loads notices. getProjectMemoList sends either a JSON condition query or
 * a plain group-id request, and startIndex decides whether a result replaces newsUpdateInfos or is
 * appended to it.
 */
package com.cytenor.medical.company.fragment;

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
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.FirstPageSelectionProjectGroupAdapter;
import com.cytenor.bedrock.project.adapter.ProjectMemoAdapter;
import com.cytenor.bedrock.project.fragment.BaseMemoFragment;
import com.cytenor.bedrock.project.fragment.ProjectHomeFragment;
import com.cytenor.bedrock.project.listener.GetSetProjectHomeFragmentInterface;
import com.cytenor.bedrock.project.presenter.GetMemoProjectGroupsPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectGroupInfoPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectMemoListPresenter;
import com.cytenor.bedrock.project.presenter.ProjectPostPresenter;
import com.cytenor.bedrock.project.view.GetMemoProjectGroupsView;
import com.cytenor.bedrock.project.view.GetProjectGroupListView;
import com.cytenor.bedrock.project.view.GetProjectMemoListView;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_NoticeMemoFragment extends BaseMemoFragment implements GetMemoProjectGroupsView,GetProjectMemoListView,ProjectMemoAdapter.MemoAdapterListener,GetProjectGroupListView,GetSetProjectHomeFragmentInterface{
    @BindView(R.id.lv_modules)
    RecyclerView lvModules;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_dock_point_srfl)
    SmartRefreshLayout mDockPointSrfl;
    /**
     * Starts empty and is replaced in setupView by the "ProjectId" argument.
     */
    private String projectId = "";
    private RelativeLayout mProjectMemoListHeader;
    private View mHeader;
    private LinearLayoutManager layoutManager;
    private ProjectMemoAdapter projectMemoAdapter;
    private RelativeLayout mSelectProjectGroupRlt;
    public TextView mSelectProjectGroupText;
    public FirstPageSelectionDialog firstPageSelectionDialog;
    /**
     * Null or empty means no single group is chosen, so getProjectMemoList sends every group id
     * except "-1".
     */
    private String projectGroupId;           //发布选取的子项目的ID

    private GetProjectMemoListPresenter getProjectMemoListPresenter;
    private GetProjectGroupInfoPresenter getProjectGroupInfoPresenter;
    private GetMemoProjectGroupsPresenter getMemoProjectGroupsPresenter;


    public FirstPageSelectionProjectGroupAdapter firstPageSelectionProjectGroupAdapter;
    AdapterView.OnItemClickListener onSelectProjectGroupItemClickListener;
    Unbinder unbinder;
    /**
     * Entry currently marked in the group popup. It stays null until the popup is first shown or
     * an item is picked, and it is compared by id so that re-picking the same entry does not
     * reload.
     */
    private ProjectGroupInfo selectSubprojectInfo;
    /**
     * After GetMemoProjectGroupsSuccess, element 0 is always the synthetic "all" entry with id
     * "-1", followed by the fetched groups.
     */
    public ArrayList<ProjectGroupInfo> subProjectInfos = new ArrayList<>();
    /**
     * Read from the "ProjectState" argument with a default of 0. The value 2 keeps the header
     * entry hidden.
     */
    private int ProjectState = 0;
    /**
     * Request code for the activities started from this list. onActivityResult reloads page one
     * when one of them returns RESULT_OK.
     */
    public static final int REFRESH_MEMO_LIST = 10010;
    ProjectHomeFragment projectHomeFragment;
    /**
     * Besides deciding whether the header is shown, false makes getProjectMemoList use the JSON
     * condition query.
     */
    private boolean isAddHeader = true;
    /**
     * Overridden by the "SourceType" argument. The values 312, 313 and 321 add extra filters in
     * getProjectMemoList.
     */
    public int sourceType = 314;
    private boolean canEdit = true;
    public M_NoticeMemoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_memo, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }


    /**
     * Argument keys read later are "ProjectId", "ProjectState", "isAddHeader", "SourceType" and
     * "canEdit".
     */
    public static M_NoticeMemoFragment newInstance(Bundle args) {

        M_NoticeMemoFragment fragment = new M_NoticeMemoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        // Each presenter gets this fragment as its view, so results come back through the callback
        // methods below. postPresenter is a field of the base class.
        getProjectMemoListPresenter = new GetProjectMemoListPresenter(this);
        postPresenter = new ProjectPostPresenter(this);
        getProjectGroupInfoPresenter = new GetProjectGroupInfoPresenter(this);
        getMemoProjectGroupsPresenter = new GetMemoProjectGroupsPresenter(this);
        // Only keys present in the bundle replace the field defaults; a missing key leaves the
        // initial value in place.
        Bundle bundle = getArguments();
        if(bundle.containsKey("isAddHeader"))
            isAddHeader = bundle.getBoolean("isAddHeader");
        if(bundle.containsKey("SourceType"))
            sourceType = bundle.getInt("SourceType");
        if(bundle.containsKey("canEdit")){
            canEdit = bundle.getBoolean("canEdit");
        }
    }

    @Override
    protected void setupView() {
        Bundle bundle = getArguments();
        projectId = bundle.getString("ProjectId");
        ProjectState = bundle.getInt("ProjectState",0);

        // The adapter is built over this same list. Later code changes the list in place and then
        // calls a notify method, and does not hand the adapter a new list.
        newsUpdateInfos = new ArrayList<NewsUpdateInfo>();
        layoutManager = new LinearLayoutManager(getActivity());
        lvModules.setLayoutManager(layoutManager);
        projectMemoAdapter = new ProjectMemoAdapter(R.layout.project_memo_item,newsUpdateInfos);
        projectMemoAdapter.setMemoAdapterListener(this);
        projectMemoAdapter.setItemPostListener(this);
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.m_notice_memo_list_header, null);
        mProjectMemoListHeader = (RelativeLayout)mHeader.findViewById(R.id.module_head_rlt);
        mProjectMemoListHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("ProjectId",projectId);
                intent.putExtra("SourceType",sourceType);
                // Starts activity "326" with the project id and source type. Using
                // REFRESH_MEMO_LIST means a RESULT_OK return reloads the list from the start.
                switchToActivityForResult("326",intent,REFRESH_MEMO_LIST);
            }
        });
        // Requires more than one entry because the "all" entry is counted. One fetched group gives
        // a size of 2, which matches the "> 0" test in GetMemoProjectGroupsSuccess.
        if(subProjectInfos.size()>1&&ProjectState!=2&&canEdit)
            mProjectMemoListHeader.setVisibility(View.VISIBLE);
        else
            mProjectMemoListHeader.setVisibility(View.GONE);
        mSelectProjectGroupRlt = (RelativeLayout) mHeader.findViewById(R.id.selected_project_group_rlt);
        mSelectProjectGroupText = (TextView) mHeader.findViewById(R.id.select_project_group_text);
        mSelectProjectGroupRlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProjectGroupDialog(v);
            }
        });
        // Without the header, mHeader is still built but not attached, so getHeaderLayoutCount
        // stays 0 and list indexes equal adapter positions.
        if (isAddHeader)
            projectMemoAdapter.addHeaderView(mHeader);
        lvModules.setAdapter(projectMemoAdapter);
        firstPageSelectionProjectGroupAdapter = new FirstPageSelectionProjectGroupAdapter(getActivity());
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        // With no groups yet, the group request is sent first and its success callback loads the
        // notices. Otherwise page one is loaded using the groups already held.
        if(subProjectInfos.size()==0){
            getMemoProjectGroupsPresenter.getProjectGroupListForMemo(projectId);
        } else {
            startIndex = 0;
            getProjectMemoList();
        }
        // This fragment is the refresh and load-more listener, so pulling calls onRefresh and
        // scrolling to the end calls onLoadmore.
        mDockPointSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        mDockPointSrfl.setOnRefreshLoadmoreListener(this);
    }

    /**
     * Opens activity "16" for this fragment's projectId, and does so only when the tapped item has
     * a non-empty project id.
     */
    private void showProject(NewsUpdateInfo info){
        if(!RUtils.isEmpty(info.getProjectId())){
            Intent intent = new Intent();
            intent.putExtra("ProjectId",projectId);
            switchToActivity("16",intent);
        }

    }

    /**
     * The group info result arrives in getProjectGroupListOnSuccess, which may open that group's
     * chat.
     */
    private void showProjectGroup(NewsUpdateInfo info){
        if(!RUtils.isEmpty(info.getProjectGroupId())){
            getProjectGroupInfoPresenter.getProjectGroupInfo(info.getProjectGroupId());
        }

    }

    @Override
    protected void setupClick() {
        // Picking the entry that is already selected only closes the popup. When nothing has been
        // selected yet, the "-1" entry counts as the current one.
        onSelectProjectGroupItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProjectGroupInfo selectProject = firstPageSelectionProjectGroupAdapter.getItem(position);

                if( (selectSubprojectInfo == null && selectProject.getId().equals("-1")) ||
                        (selectSubprojectInfo != null && selectProject.getId().equals(selectSubprojectInfo.getId()))){
                    firstPageSelectionDialog.dismiss();
                } else {

                    selectSubprojectInfo = selectProject;
                    updateProjectMemoForGroup(selectSubprojectInfo.getId());
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
        // This needs projectMemoAdapter, which is created in setupView, so setupView must run
        // before this method. The id of the tapped child view decides between opening the detail,
        // the project or the group.
        projectMemoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.llt_go_detail){
                    goMemoInfoActivity(newsUpdateInfos.get(position));
                }else if(view.getId() == R.id.tv_project_name){
                    showProject(newsUpdateInfos.get(position));
                }else if(view.getId()==R.id.tv_project_group_name){
                    showProjectGroup(newsUpdateInfos.get(position));
                }
            }
        });
    }

    /**
     * 修改子项目后，更新提醒列表
     */
    private void updateProjectMemoForGroup(String subProjectId) {
        // Cleared first so that choosing "all" leaves no stale group id behind.
        projectGroupId = null;
        // Both "" and "-1" mean all groups. For example, the "All" entry restores the default
        // label and clears the selected state.
        if (subProjectId.equals("") || subProjectId.equals("-1")) {
            mSelectProjectGroupText.setText(R.string.release_range);
            mSelectProjectGroupRlt.setSelected(false);
        } else {

            // Reads selectSubprojectInfo rather than the parameter. The only caller passes that
            // object's id, so the two agree.
            projectGroupId = selectSubprojectInfo.getId();
            mSelectProjectGroupText.setText(selectSubprojectInfo.getName());
            mSelectProjectGroupRlt.setSelected(true);
        }
        // Paging restarts at 0, so the success callback replaces the list instead of appending to
        // it.
        startIndex = 0;
        getProjectMemoList();
    }

    public void getProjectMemoList(){
        JSONArray projectGroupIds = new JSONArray();
        // Takes the condition-query path when there is no header or the source type is 321;
        // otherwise it uses the plain list request.
        if(!isAddHeader||sourceType==321){
            // Example: with entries [all(-1), A, B] and no group chosen, the ids sent are [A, B];
            // with B chosen, only [B] is sent.
            if (RUtils.isEmpty(projectGroupId)){
                for (ProjectGroupInfo projectGroup: subProjectInfos) {
                    if(!projectGroup.getId().equals("-1"))
                        projectGroupIds.put(projectGroup.getId());
                }
            } else {
                projectGroupIds.put(projectGroupId);
            }
            JSONObject jsonObject = new JSONObject();
            JSONObject filterJson = new JSONObject();
            try {
                filterJson.put("showPostsSum",1);
                filterJson.put("showProjectMember",1);
                filterJson.put("showDetail",1);
                filterJson.put("showSignStateList",1);
                filterJson.put("showPosts",1);
                filterJson.put("showFiles",1);
                // For users where isOuter() is true, SourceTypes is limited to five fixed values
                // and two extra keys are set. A later sourceType branch that also puts SourceTypes
                // replaces this array, because JSONObject.put overwrites the key.
                if(GlobalData.getInstace().user.isOuter()){
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(310);
                    jsonArray.put(312);
                    jsonArray.put(313);
                    jsonArray.put(314);
                    jsonArray.put(315);
                    jsonObject.put("SourceTypes",jsonArray);
                    jsonObject.put("FilterReaderUser",0);
                    JSONArray jsonArray1 = new JSONArray();
                    jsonArray1.put(4);
                    jsonObject.put("NotExistPostOperationTypes",jsonArray1);
                }
                // StartDate and EndDate get the same value, computed from the current date through
                // RUtils.secondToYM.
                if(sourceType == 312){
                    filterJson.put("showMonthTraining",1);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(sourceType);
                    jsonObject.put("SourceTypes",jsonArray);
                    jsonObject.put("StartDate", RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
                    jsonObject.put("EndDate",RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
                }
                if(sourceType == 313){
                    filterJson.put("showMonthAssess",1);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(sourceType);
                    jsonObject.put("SourceTypes",jsonArray);
                    jsonObject.put("StartDate",RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
                    jsonObject.put("EndDate",RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
                }

                // Only source type 321 adds ProjectGroupIds to the condition query.
                if(sourceType == 321){
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(sourceType);
                    jsonObject.put("SourceTypes",jsonArray);
                    jsonObject.put("ProjectGroupIds",projectGroupIds);
                }
                // Paging is sent as _from = startIndex with a fixed page size of 10 in _count.
                jsonObject.put("ProjectId",projectId);
                jsonObject.put("_filter",filterJson);
                jsonObject.put("_from",startIndex);
                jsonObject.put("_count",10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getProjectMemoListPresenter.getProjectMemoByCondition(projectId,jsonObject);
        } else {
            if (RUtils.isEmpty(projectGroupId)){
                for (ProjectGroupInfo projectGroup: subProjectInfos) {
                    if(!projectGroup.getId().equals("-1"))
                        projectGroupIds.put(projectGroup.getId());
                }
            } else {
                projectGroupIds.put(projectGroupId);
            }
            // Header mode sends the group ids and the offset directly, without the filter object.
            getProjectMemoListPresenter.getProjectMemoList(projectId,projectGroupIds,startIndex);
        }

    }

    /**
     * Reloads the popup items from subProjectInfos and marks item 0 when nothing is selected yet.
     * After the groups have loaded, item 0 is the "all" entry. The popup is anchored to the tapped
     * view.
     */
    public void showProjectGroupDialog(View view){

        firstPageSelectionProjectGroupAdapter.setSubProjectInfos(subProjectInfos);
        if (selectSubprojectInfo == null)
            selectSubprojectInfo = firstPageSelectionProjectGroupAdapter.getItem(0);
        firstPageSelectionProjectGroupAdapter.setSelectSubProjectInfo(selectSubprojectInfo);
        firstPageSelectionDialog.setAdapter(firstPageSelectionProjectGroupAdapter).setDialogTitle(R.string.release_range).
                setOnItemClick(onSelectProjectGroupItemClickListener).showPopupWindow(view);
    }


    @Override
    protected void setupData() {

    }

    @Override
    public void goMemoInfoActivity(NewsUpdateInfo memoInfo) {
        // Adapter positions include header rows, so the list index is offset by the header count.
        // For example, with one header, list index 2 is adapter position 3.
        projectMemoAdapter.notifyItemChanged(newsUpdateInfos.indexOf(memoInfo)+projectMemoAdapter.getHeaderLayoutCount());
        Intent intent = new Intent();
        intent.putExtra("ProjectId", projectId);

        intent.putExtra("ModuleId", memoInfo.getId());
        intent.putExtra("SourceType", memoInfo.getSourceType());
        // Chooses the activity code from the item's source type: 321, 310, 313 and 314 map to
        // "331"; 211 and 312 map to "365"; 315 maps to "385". Any other type keeps the empty code.
        String activityCode = "";
        if(memoInfo.getSourceType() == 321 ||memoInfo.getSourceType() == 310
                || memoInfo.getSourceType() == 313||memoInfo.getSourceType() == 314)
            activityCode = "331";
        else if(memoInfo.getSourceType() == 211 || memoInfo.getSourceType() == 312)
            activityCode = "365";
        // For type 315, ModuleId is replaced by the item's link id instead of its own id.
        if(memoInfo.getSourceType() == 315)
        {
            intent.putExtra("ModuleId", memoInfo.getLinkId());
            activityCode = "385";
        }
        switchToActivityForResult(activityCode,intent,REFRESH_MEMO_LIST);
    }

    @Override
    public void updateCurrentItem(NewsUpdateInfo newsUpdateInfo) {
        // Uses the same header-offset rule as goMemoInfoActivity to refresh a single row.
        int i = newsUpdateInfos.indexOf(newsUpdateInfo);
        i+=projectMemoAdapter.getHeaderLayoutCount();
        projectMemoAdapter.notifyItemChanged(newsUpdateInfos.indexOf(newsUpdateInfo)+projectMemoAdapter.getHeaderLayoutCount());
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
        // Releases the bound views so that the fragment holds no references to a destroyed layout.
        unbinder.unbind();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The next page starts at the current item count. For example, 20 loaded items lead to a
        // request with _from 20.
        startIndex = newsUpdateInfos.size();
        getProjectMemoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Offset 0 makes getProjectMemoListSuccess clear the list before adding the new page.
        startIndex = 0;
        getProjectMemoList();
    }

    @Override
    public void getProjectMemoListSuccess(List<NewsUpdateInfo> infos) {
        // Only a first-page result clears the list; any other offset appends the new items.
        if (startIndex == 0) {
            newsUpdateInfos.clear();
        }

        newsUpdateInfos.addAll(infos);
        projectMemoAdapter.notifyDataSetChanged();
        // The parent home fragment's refresh layout is stopped as well, but only when a parent has
        // been set.
        if(getProjectHomeFragment()!=null){
            getProjectHomeFragment().mRefreshLayout.finishLoadmore();
            getProjectHomeFragment().mRefreshLayout.finishRefresh();
        }

        // Only the first item is checked for unread state to decide whether to mark the parent's
        // tab red. updateReadState then receives just the newly arrived page.
        if(newsUpdateInfos.size()>0){
            if(newsUpdateInfos.get(0).getIsRead() == 0&&getProjectHomeFragment()!=null)
                getProjectHomeFragment().setRedTab();
            updateReadState(infos);
        }
    }

    @Override
    public void getProjectGroupListOnSuccess(ArrayList<ProjectGroupInfo> projectGroupInfos) {
        // Only the first returned group is used, and chat opens only when that group allows chat
        // operations.
        if(projectGroupInfos.size()>0){
            if(projectGroupInfos.get(0).getProjectGroupChatOperation()){
                ChatActivity.navToChat(getActivity(), projectGroupInfos.get(0).getTXGroupId(), TIMConversationType.Group);
            }
        }

    }

    @Override
    public void GetMemoProjectGroupsSuccess(List<ProjectGroupInfo> projectGroupInfos) {
        // The fetched list here excludes the "all" entry, so "> 0" matches the "> 1" test used in
        // setupView.
        if(projectGroupInfos.size()>0&&ProjectState!=2&&canEdit)
            mProjectMemoListHeader.setVisibility(View.VISIBLE);
        else
            mProjectMemoListHeader.setVisibility(View.GONE);

        // The list is rebuilt so the "all" entry with id "-1" comes first. getProjectMemoList
        // skips that id, and the popup treats it as no group selected.
        subProjectInfos.clear();
        ProjectGroupInfo projectGroupInfo = new ProjectGroupInfo();
        projectGroupInfo.setName(getString(R.string.all));
        projectGroupInfo.setId("-1");
        subProjectInfos.add(projectGroupInfo);
        if(projectGroupInfos!=null)
            subProjectInfos.addAll(projectGroupInfos);
        getProjectMemoList();

    }

    @Override
    public void refreshData() {
        getProjectMemoList();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when the result is RESULT_OK and the request code is REFRESH_MEMO_LIST. null
        // is passed because onRefresh does not use its argument.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REFRESH_MEMO_LIST:
                    onRefresh(null);
                    break;
            }
        }
    }

    @Override
    public ProjectHomeFragment getProjectHomeFragment() {
        return projectHomeFragment;
    }

    @Override
    public void setProjectHomeFragment(ProjectHomeFragment projectHomeFragment) {
        this.projectHomeFragment = projectHomeFragment;
    }

    @Override
    public void onFinish() {
        // The field becomes null after unbind, so the guard skips stopping the animations once the
        // view has been destroyed.
        if (mDockPointSrfl != null) {
            mDockPointSrfl.finishRefresh();
            mDockPointSrfl.finishLoadmore();
        }
        super.onFinish();
    }
}
