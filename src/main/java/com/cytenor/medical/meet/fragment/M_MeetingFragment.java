/*
 * Lists meetings page by page in a pull-to-refresh RecyclerView, with a header that opens a state
 * filter popup and a header image that starts another screen. setupPresenter creates the
 * presenter, setupView builds the list and sends the first request, and setupClick wires listeners
 * onto views that setupView made, so that order has to hold. Every load goes through
 * refreshProject, which sends the state filter and the paging offset in startIndex. The presenter
 * answers through meetingListOnSuccess, which replaces or extends meetingInfos, and onFinish stops
 * the refresh or load-more spinner.
 */
package com.cytenor.medical.meet.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.MeetingInfo;
import com.cytenor.medical.meet.adapter.M_MeetingListAdapter;
import com.cytenor.medical.meet.presenter.GetMeetingListPresenter;
import com.cytenor.medical.meet.view.MeetingListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M_MeetingFragment extends BaseFragment implements View.OnClickListener , MeetingListView {
    public static String title = "会议列表";
    Unbinder unbinder;

    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    
    /**
     * Stored only for callers through getPosition and setPosition.
     */
    private int position;

    public M_MeetingListAdapter meetingListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Offset of the first meeting to request. A value of 0 makes the next response replace the
     * list, and any other value makes it append.
     */
    private int startIndex = 0;

    /**
     * Backing list shared with meetingListAdapter. It is changed in place and then the adapter is
     * notified, so it must stay the same list object after setupView.
     */
    public ArrayList<MeetingInfo> meetingInfos;
    private View mHeader;
    private TextView head_select_text_project;
    private ImageView mProjectListHeaderIv;

    /**
     * Request code passed when the header image starts the screen for route "15".
     */
    private static final int CREATE_PROJECT = 10;
    private static final int PROJECT_HOME = 11;
    private GetMeetingListPresenter getMeetingListPresenter;

    public FirstPageSelectionDialog firstPageSelectionDialog;  //按项目状态筛选
    public SelectStringAdapter firstPageSelectionProjectAdapter;
    public SelectStringAdapter firstPageSelectionAttentionAdapter;
    /**
     * Current state filter. refreshProject sends ProjectState 2 when it equals the archived text
     * and 1 for any other value.
     */
    public String selectedProjectString = "进行中";  //项目状态
    public List<String> ProjectStrings = new ArrayList<>();  //进行中和已归档


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Builds the fragment and attaches the given Bundle as its arguments.
     */
    public static M_MeetingFragment newInstance(Bundle arg){
        M_MeetingFragment projectListFragment = new M_MeetingFragment();
        projectListFragment.setArguments(arg);
        return projectListFragment;
    }

    @Override
    protected void setupPresenter() {
        getMeetingListPresenter = new GetMeetingListPresenter(this);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupView() {
        // Created before the adapter so that the adapter and meetingListOnSuccess work on the same
        // list.
        meetingInfos = new ArrayList<>();
        setupSelectCondition();
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));

        layoutManager = new LinearLayoutManager(getActivity());
        mProjectListRv.setLayoutManager(layoutManager);
        meetingListAdapter = new M_MeetingListAdapter(meetingInfos);
        // Load animation settings: the first 3 items skip it, and isFirstOnly(true) limits it to
        // an item's first appearance.
        meetingListAdapter.openLoadAnimation();
        meetingListAdapter.setNotDoAnimationCount(3);
        meetingListAdapter.isFirstOnly(true);
        meetingListAdapter.openLoadAnimation(3);

        // Inflated with a null parent and added as the adapter's header, so it scrolls with the
        // list as its first row.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.meeting_list_header,null);
        mProjectListHeaderIv = (ImageView) mHeader.findViewById(R.id.m_project_list_header_iv);

        head_select_text_project = (TextView)mHeader.findViewById(R.id.head_select_text_tree);
        meetingListAdapter.setHeaderView(mHeader);
        mProjectListRv.setAdapter(meetingListAdapter);
        // First request. startIndex is still 0 here, so the response fills the empty list. It
        // needs getMeetingListPresenter, which setupPresenter must already have created.
        refreshProject();
    }


    /**
     * Builds the popup and its adapter, fills the option list with the in-progress and archived
     * texts, and marks the current selection.
     */
    private void setupSelectCondition() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        ProjectStrings.add("进行中");
        ProjectStrings.add("已归档");

        firstPageSelectionProjectAdapter = new SelectStringAdapter(getContext());
        firstPageSelectionProjectAdapter.setSelectString(selectedProjectString);
        firstPageSelectionProjectAdapter.setReadList(ProjectStrings);
    }

    @Override
    protected void setupClick() {
        // A tap anywhere on the header opens the same state popup as a tap on the header text.
        mHeader.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                showProjectStateDialog(mHeader);
            }
        });
        head_select_text_project.setOnClickListener(this);

        onProjectItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ProjectStrings, which the popup adapter shows in the same
                // order. Picking the state that is already selected only closes the popup.
                String projectString = ProjectStrings.get(position);
                if (projectString.equals(selectedProjectString)) {
                    firstPageSelectionDialog.dismiss();
                } else {
                    // Resetting startIndex makes the response for the new state replace the list
                    // instead of being appended to rows of the old state.
                    startIndex = 0;
                    selectedProjectString = projectString;
                    updateSelectProjectStateText();
                    refreshProject();
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
        meetingListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips positions for which getItem returns no meeting.
                MeetingInfo meetingInfo = meetingListAdapter.getItem(position);
                if(meetingInfo != null){
                    switch (view.getId()){
                        case R.id.m_project_list_card_view:
                            Intent intent = new Intent();
                            // The chosen MeetingInfo goes into the Intent under "ModuleInfo", and
                            // the key "421" selects the target screen in switchToActivity.
                            intent.putExtra("ModuleInfo",meetingInfo);
                            switchToActivity("421",intent);
                            break;
                    }
                }
            }
        });
        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex = 0;
                refreshProject();
            }
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more asks for the page after the rows already loaded. For example, with 20
                // meetings shown it sends _from 20 and _count 10.
                startIndex = meetingInfos.size();
                refreshProject();
            }
        });


        mProjectListHeaderIv.setOnClickListener(this);
    }

    AdapterView.OnItemClickListener onProjectItemClickListener;
    AdapterView.OnItemClickListener onAttentionItemClickListener;

    private void updateSelectProjectStateText() {
        // When the selection equals the R.string.project text, the header shows that text
        // unselected. Any other state is shown as its own text, with the view marked selected.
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

    public void refreshProject(){
        // The page size is fixed at 10. A JSONException from put is only printed, and the request
        // is still sent with whatever fields were set.
        JSONObject params = new JSONObject();
        try {
            if (selectedProjectString.equals("已归档")) {
                params.put("ProjectState", 2);
            } else {
                params.put("ProjectState", 1);
            }
            params.put("_from",startIndex);
            params.put("_count", 10);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        getMeetingListPresenter.getMeetingList(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, after which the bound view
        // fields are null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs when a request ends. Each spinner is finished only if it is running, so the first load
     * from setupView leaves both alone.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if(mProjectListSrfl.isRefreshing()){
            mProjectListSrfl.finishRefresh();
        }
        if(mProjectListSrfl.isLoading()){
            mProjectListSrfl.finishLoadmore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_select_text_tree:
                showProjectStateDialog(v);
                break;
            case R.id.m_project_list_header_iv:
                Intent intent = new Intent();
                switchToActivityForResult("15",intent,CREATE_PROJECT);
                break;
            default:
                break;
        }
    }

    public void showProjectStateDialog(View view){
        // The list and selection are applied again on each open, so the popup marks the most
        // recently chosen state.
        firstPageSelectionProjectAdapter.setReadList(ProjectStrings);
        firstPageSelectionProjectAdapter.setSelectString(selectedProjectString);
        firstPageSelectionDialog.setDialogTitle(R.string.project_state)
                .setAdapter(firstPageSelectionProjectAdapter)
                .setOnItemClick(onProjectItemClickListener)
                .showPopupWindow(view);
    }



    /**
     * visible takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setSearchNoDataTv(int visible, String tipMsg) {
        noDataTipsTv.setVisibility(visible);
        noDataTipsTv.setText(tipMsg);
    }

    @Override
    public void meetingListOnSuccess(ArrayList<MeetingInfo> meetingInfos) {
        // The parameter shadows the field: this.meetingInfos is the adapter's list and
        // meetingInfos is the new page. An empty first page shows the no data tip, while an empty
        // later page keeps the current rows and hides the tip.
        if(startIndex == 0){
            this.meetingInfos.clear();
        }
        this.meetingInfos.addAll(meetingInfos);
        meetingListAdapter.notifyDataSetChanged();
        if(this.meetingInfos.size() == 0){
            setSearchNoDataTv(View.VISIBLE,getString(R.string.no_data));
        }else{
            setSearchNoDataTv(View.GONE,"");
        }
    }
}
