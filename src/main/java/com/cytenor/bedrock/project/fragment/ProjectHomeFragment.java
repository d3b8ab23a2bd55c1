/*
 * Shows one project's header (name, budget, duration in days, responsible person and up to two
 * other members) above a two-tab pager of child fragments, and lets permitted users edit the name
 * and budget. setupView reads the project id from the arguments, starts from the cached project,
 * builds both child fragments, wires the tabs and asks GetProjectInfoPresenter for fresh data.
 * getProjectInfoOnSuccess then requests the member list and fills the header through setupData. An
 * edit passes through switchToActivityForResult, then onActivityResult, then
 * ModifyProjectPresenter, and finally modifyProjectOnSuccess, with the request code and new value
 * carried between them in fields. Pull-to-refresh and load-more are forwarded to the child
 * fragments, and RblProjectEvent notifications, observed from onResume until onDestroy, either
 * reload the header or close the host screen.
 */
package com.cytenor.bedrock.project.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.event.RblProjectEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.project.activity.ProjectHomeActivity;
import com.cytenor.bedrock.project.listener.GetSetProjectHomeFragmentInterface;
import com.cytenor.bedrock.project.presenter.GetProjectInfoPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectMemberByConditionPresenter;
import com.cytenor.bedrock.project.presenter.ModifyProjectPresenter;
import com.cytenor.bedrock.project.view.GetProjectInfoView;
import com.cytenor.bedrock.project.view.GetProjectMemberListView;
import com.cytenor.bedrock.project.view.ModifyProjectView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.RxDataTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenters, the refresh layout and the event bus all call back straight into this fragment
 * through the interfaces listed here.
 */
public class ProjectHomeFragment extends BaseFragment implements OnRefreshListener , OnRefreshLoadmoreListener,ModifyProjectView, Observer, GetProjectMemberListView , GetProjectInfoView, GetUserInfoView {

    public RefreshLayout mRefreshLayout;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Request code of the last RESULT_OK result, kept so modifyProjectOnSuccess knows whether
     * modifyValue is a name (10) or a budget (11).
     */
    private int modifyRequestCode;
    /**
     * Must keep the value 10, because modifyProjectOnSuccess compares against the literal 10
     * rather than this constant; MODIFY_PROJECT_BUDGET likewise must stay 11.
     */
    private static final int MODIFY_PROJECT_NAME = 10;

    private static final int MODIFY_PROJECT_BUDGET = 11;

    /**
     * The order of the entries sets the tab order and must match indexes 0 and 1 of childFragments
     * in setupView; setRedTab also treats the first entry as the tab that can show the unread dot.
     */
    public enum Item {
        NestedInner("备忘录", ProjectMemoFragment.class),
        NestedOuter("项目文件", ProjectFileFragment.class)
        ;
        public
        String name;//页卡标题
        public Class<? extends BaseFragment> clazz;//页卡内容

        Item(String name, Class<? extends BaseFragment> clazz) {
            this.name = name;
            this.clazz = clazz;
        }
    }

    private SmartPagerAdapter mAdapter;

    /**
     * Shared by reference with SmartPagerAdapter, so onRefresh and onLoadmore reach the same
     * instances that were given the arguments and the back-reference in setupView.
     */
    private BaseFragment[] childFragments;
    private String projectId;
    private ProjectInfo projectInfo;
    private int position;
    @BindView(R.id.project_name_go)
    ImageView projectNameGo;
    @BindView(R.id.m_project_name_tv)
    TextView mProjectNameTv;
    @BindView(R.id.m_project_name_rlt)
    RelativeLayout mProjectNameRlt;
    @BindView(R.id.project_budget_go)
    ImageView projectBudgetGo;
    @BindView(R.id.m_project_budget_tv)
    TextView mProjectBudgetTv;
    @BindView(R.id.m_project_budget_rlt)
    RelativeLayout mProjectBudgetRlt;
    @BindView(R.id.project_cycle_go)
    ImageView projectCycleGo;
    @BindView(R.id.m_project_cycle_tv)
    TextView mProjectCycleTv;
    @BindView(R.id.m_project_cycle_rlt)
    RelativeLayout mProjectCycleRlt;
    @BindView(R.id.iv_response_head)
    ImageView ivResponseHead;
    @BindView(R.id.iv_response_name)
    TextView ivResponseName;
    @BindView(R.id.llt_response)
    LinearLayout lltResponse;
    @BindView(R.id.iv_member_one_head)
    ImageView ivMemberOneHead;
    @BindView(R.id.tv_member_one_name)
    TextView tvMemberOneName;
    @BindView(R.id.llt_member_one)
    LinearLayout lltMemberOne;
    @BindView(R.id.iv_member_two_head)
    ImageView ivMemberTwoHead;
    @BindView(R.id.tv_member_two_name)
    TextView tvMemberTwoName;
    @BindView(R.id.llt_member_two)
    LinearLayout lltMemberTwo;
    @BindView(R.id.iv_more_head)
    ImageView ivMoreHead;
    @BindView(R.id.m_more_member_tv)
    TextView mMoreMemberTv;
    @BindView(R.id.llt_member_more)
    LinearLayout lltMemberMore;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.loading)
    LinearLayout loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills every @BindView field from this view; those fields stay null until this
        // has run.
        View view = inflater.inflate(R.layout.fragment_project_home_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private ModifyProjectPresenter modifyProjectPresenter;
    private GetProjectMemberByConditionPresenter getProjectMemberByConditionPresenter;

    private GetProjectInfoPresenter getProjectInfoPresenter;

    @Override
    protected void setupPresenter() {
        // Each presenter is given this fragment as its view, so its results come back to the
        // matching OnSuccess methods below.
        modifyProjectPresenter = new ModifyProjectPresenter(this);
        getProjectMemberByConditionPresenter = new GetProjectMemberByConditionPresenter(this);
        getProjectInfoPresenter = new GetProjectInfoPresenter(this);
    }

    @Override
    protected void setupView() {
        // The arguments must be present and hold "ProjectId"; the same bundle is then passed to
        // both child fragments so they load the same project.
        Bundle bundle = getArguments();
        projectId = bundle.getString("ProjectId");
        // The cached project may be null here; setupData skips the header until the server reply
        // replaces it.
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);

        // getView() is used, so this must run after onCreateView has returned the inflated view.
        mRefreshLayout = (RefreshLayout) getView().findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this.getContext()));

        mViewPager = (ViewPager) getView().findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) getView().findViewById(R.id.tableLayout);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The array is sized from Item, but only indexes 0 and 1 are filled by hand, so a new Item
        // also needs its own lines here.
        childFragments = new BaseFragment[Item.values().length];

        childFragments[0] = new ProjectMemoFragment();
        childFragments[1] = new ProjectFileFragment();

        childFragments[0].setArguments(bundle);
        childFragments[1].setArguments(bundle);

        ((GetSetProjectHomeFragmentInterface) childFragments[0]).setProjectHomeFragment(this);
        ((GetSetProjectHomeFragmentInterface) childFragments[1]).setProjectHomeFragment(this);

        // The adapter is built only after childFragments is filled, because its constructor takes
        // the array reference at that moment.
        mAdapter = new SmartPagerAdapter(Item.values());

        mViewPager.setAdapter(mAdapter);

        // This creates one tab per adapter page, titled from getPageTitle, so it must run before
        // setTabText calls getTabAt.
        mTabLayout.setupWithViewPager(mViewPager, true);//mTabLayout与mViewPager 联动

        setTabText();

        // The request is asynchronous; its result arrives in getProjectInfoOnSuccess, which
        // fetches members and redraws the header.
        getProjectInfoPresenter.getProjectInfo(projectId);

    }

    /**
     * Shows the unread dot only on the tab whose text equals the first Item title, and only while
     * a different tab is current. Example: with the file tab open (current item 1), tab 0's text
     * matches and the current tab's does not, so tab 0's dot appears. The custom views come from
     * setTabText.
     */
    public void setRedTab() {
        for (int j = 0; j < ProjectHomeFragment.Item.values().length; j++) {

            View view = mTabLayout.getTabAt(j).getCustomView();
            if (view != null) {
                if (mTabLayout.getTabAt(j).getText().equals(ProjectHomeFragment.Item.values()[0].name) &&
                        !mTabLayout.getTabAt(mViewPager.getCurrentItem()).getText().equals(ProjectHomeFragment.Item.values()[0].name)) {  //判断 备忘录tab
                    ImageView iv = view.findViewById(R.id.tab_unread_image);
                    iv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void getProjectMembers(){
        // The reply arrives in getProjectMemberListOnSuccess, which fills the two member slots.
        getProjectMemberByConditionPresenter.getProjectMemberList(projectId);
    }

    @Override
    protected void setupClick() {

    }

    /**
     * Gives each tab the tab_item layout, sets its title and colours the current tab blue, then
     * adds a listener that recolours tabs and clears the dot when the selection changes.
     */
    private void setTabText() {
        int tabCount = Item.values().length;
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            // Inflated with no parent; setCustomView then places it inside the tab.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item, null);
            tab.setCustomView(view);//必须用tab.setCustomView(view);这个方法 才可以把自定义的view显示出来

            ImageView unreadImage = (ImageView)view.findViewById(R.id.tab_unread_image) ;

            // At setup only the current page, normally 0, starts blue; the other tab keeps the
            // layout's default colour until the listener recolours it.
            if (i == mViewPager.getCurrentItem()) {
                View view1 = tab.getCustomView();
                if (view1 != null) {
                    TextView tab_text = (TextView) view1.findViewById(R.id.tab_text);
                    tab_text.setTextColor(getResources().getColor(R.color.common_blue));
                }
            }

            TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            tab_text.setText(Item.values()[i].name);

        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tab_text = (TextView) view.findViewById(R.id.tab_text);
                    ImageView tab_unread_image = (ImageView) view.findViewById(R.id.tab_unread_image);

                    // Selecting a tab hides its dot, so opening the first tab clears what
                    // setRedTab showed.
                    if (tab_unread_image.getVisibility() == View.VISIBLE) { //如果小红点显示就隐藏
                        tab_unread_image.setVisibility(View.GONE);
                    }
                    tab_text.setTextColor(getResources().getColor(R.color.common_blue));
                }

                // Keeps the pager on the page of the tab that was just selected.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tab_text = (TextView) view.findViewById(R.id.tab_text);
                    tab_text.setTextColor(getResources().getColor(R.color.font_black));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void setupData() {
        // projectInfo can be null when the cache has no entry, so the header is left as it is
        // until a server reply arrives.
        if(projectInfo != null) {
            mProjectNameTv.setText(projectInfo.getName());
            // The budget is formatted by RUtils.getNumberString and given the unit suffix; the
            // cycle is the day count between the start and end dates.
            mProjectBudgetTv.setText(RUtils.getNumberString(projectInfo.getBudget())+"元");
            mProjectCycleTv.setText(RUtils.getDayCountBetween(projectInfo.getStartDate(), projectInfo.getEndDate(), true)+"天");
            RUtils.setTextView(ivResponseName, RUtils.getSubString(projectInfo.getResponsibleRemarkName(),6));
            RUtils.setSmallHead(ivResponseHead,projectInfo.getResponsibleFaceImage());

            // The edit arrows for name and budget follow the edit permission. The cycle arrow is
            // always hidden because onViewClicked has no case for the cycle row.
            RUtils.showOrHide(projectNameGo,projectInfo.getProjectEditOperation());
            RUtils.showOrHide(projectBudgetGo,projectInfo.getProjectEditOperation());
            RUtils.showOrHide(projectCycleGo,false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void modifyProjectOnSuccess() {
        if(modifyRequestCode == 10){
            projectInfo.setName(modifyValue);
        }else if(modifyRequestCode == 11){
            projectInfo.setBudget(Double.parseDouble(modifyValue));
        }
        setupData();
    }

    /**
     * Text returned by the edit screen, held until modifyProjectOnSuccess applies it to
     * projectInfo.
     */
    private String modifyValue = "";


    /**
     * The name and budget rows open the same screen, "120", and differ only in their extras and
     * request code; they do nothing unless the project is loaded and editable. The member slots
     * read the user id stored as a view tag by getProjectMemberListOnSuccess.
     */
    @OnClick({R.id.m_project_name_rlt,R.id.m_project_budget_rlt, R.id.llt_member_one, R.id.llt_member_two, R.id.llt_response, R.id.llt_member_more})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.m_project_name_rlt:
                if(projectInfo != null && projectInfo.getProjectEditOperation()) {
                    intent = new Intent();
                    intent.putExtra("keyname", "Name");
                    intent.putExtra("keydesc", getString(R.string.project_name));
                    intent.putExtra("value", RUtils.filerEmpty(projectInfo.getName()));
                    switchToActivityForResult("120", intent,MODIFY_PROJECT_NAME);
                }
                break;
            case R.id.m_project_budget_rlt:
                if(projectInfo != null && projectInfo.getProjectEditOperation()){
                    intent = new Intent();
                    intent.putExtra("keyname", "Budget");
                    intent.putExtra("keydesc",getString(R.string.project_budget_));
                    intent.putExtra("value", RUtils.getNumberString(projectInfo.getBudget()));
                    switchToActivityForResult("120", intent,MODIFY_PROJECT_BUDGET);
                }
                break;
            case R.id.llt_member_one:
                // The tag is set only in getProjectMemberListOnSuccess; before that it is null.
                String memberOneId = (String)lltMemberOne.getTag();
                getEmployeeInfo(memberOneId);
                break;
            case R.id.llt_member_two:
                String memberTwoId = (String)lltMemberTwo.getTag();
                getEmployeeInfo(memberTwoId);
                break;
            case R.id.llt_response:
                if(projectInfo != null){
                    String responseUserId = projectInfo.getResponsibleUserId();
                    getEmployeeInfo(responseUserId);
                }
                break;
            // Opens screen "22" with the project id, where members beyond the two shown here can
            // be reached.
            case R.id.llt_member_more:{
                intent = new Intent();
                intent.putExtra("ProjectId",projectId);
                switchToActivity("22",intent);
                break;
            }

        }
    }

    /**
     * Every person tap ends here: screen "28" receives the chosen user id under "UserId".
     */
    private void getEmployeeInfo(String employeeUserId) {
        Intent intent = new Intent();
        intent.putExtra("UserId",employeeUserId);
        switchToActivity("28",intent);
    }

    @Override
    public void onResume() {
        // java.util.Observable ignores an observer it already holds, so repeated resumes do not
        // register twice; removal waits until onDestroy, so events still arrive while paused.
        RblProjectEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        RblProjectEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof RblProjectEvent){
            RblProjectEvent.RBLProjectOption projectOption = (RblProjectEvent.RBLProjectOption) o;
            if (projectOption.optType == 1 && projectOption.peerId.equals(projectId)){//修改项目
                projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
                setupData();
                getProjectMembers();
            }else if(projectOption.optType == 2 && projectOption.peerId.equals(projectId)){//退出项目
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    @Override
    public void getProjectMemberListOnSuccess(ArrayList<MemberInfo> projectMembers) {

        List<MemberInfo> memberInfos = new ArrayList<>();
        for(MemberInfo memberInfo:projectMembers){
            if(!memberInfo.getUserId().equals(projectInfo.getResponsibleUserId())){
                memberInfos.add(memberInfo);
            }
        }

        if(memberInfos.size() == 0){
            lltMemberOne.setVisibility(View.GONE);
            lltMemberTwo.setVisibility(View.GONE);
        }else if(memberInfos.size() == 1){
            lltMemberOne.setVisibility(View.VISIBLE);
            lltMemberTwo.setVisibility(View.GONE);
            RUtils.setSmallHead(ivMemberOneHead, memberInfos.get(0).getFaceImage());
            RUtils.setTextView(tvMemberOneName, RUtils.getSubString(memberInfos.get(0).getRemarkName(), 6));
            lltMemberOne.setTag(memberInfos.get(0).getUserId());
        }else if(memberInfos.size() > 1) {
            lltMemberOne.setVisibility(View.VISIBLE);
            lltMemberTwo.setVisibility(View.VISIBLE);
            RUtils.setSmallHead(ivMemberOneHead, memberInfos.get(0).getFaceImage());
            lltMemberOne.setTag(memberInfos.get(0).getUserId());
            RUtils.setTextView(tvMemberOneName, RUtils.getSubString(memberInfos.get(0).getRemarkName(), 6));

            RUtils.setSmallHead(ivMemberTwoHead, memberInfos.get(1).getFaceImage());
            lltMemberTwo.setTag(memberInfos.get(1).getUserId());
            RUtils.setTextView(tvMemberTwoName, RUtils.getSubString(memberInfos.get(1).getRemarkName(), 6));
        }
    }

    @Override
    public void getProjectInfoOnSuccess(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
        // The reply can arrive after the host is gone, so views and the host are touched only
        // while the activity exists and is not destroyed; a null project closes the host.
        if (getActivity() != null && !((BaseActivity) getActivity()).isDestroyed()) {
            if (projectInfo == null) {
                getActivity().finish();
            } else {
                getProjectMembers();
                setupData();
                ((ProjectHomeActivity) getActivity()).setNewMsgUnreadNumText();
            }
        }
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
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getProjectInfoPresenter.getProjectInfo(projectId);
        for(int i = 0;i<Item.values().length;i++){
            ((OnRefreshListener)mAdapter.fragments[i]).onRefresh(refreshlayout);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ((OnRefreshLoadmoreListener)mAdapter.fragments[mViewPager.getCurrentItem()]).onLoadmore(refreshlayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            modifyRequestCode = requestCode;
            switch (requestCode){
                case MODIFY_PROJECT_NAME:
                    modifyValue = data.getStringExtra("editValue");
                    JSONObject row = new JSONObject();
                        try {
                            row.put("Name",modifyValue);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        modifyProjectPresenter.modifyProject(projectId, row);
                    break;
                case MODIFY_PROJECT_BUDGET:
                    modifyValue = data.getStringExtra("editValue");
                    row = new JSONObject();
                    try {
                        // An empty budget is sent as 0 rather than left blank, so Double.valueOf
                        // here and Double.parseDouble in modifyProjectOnSuccess both get a number.
                        if(RxDataTool.isNullString(modifyValue)) {
                            modifyValue = "0";
                        }
                        row.put("Budget",Double.valueOf(modifyValue));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    modifyProjectPresenter.modifyProject(projectId, row);
                    break;
            }
        }
    }

    /**
     * Hands out the fragments built in setupView instead of creating new ones in getItem, so every
     * call for a position returns the same instance.
     */
    private class SmartPagerAdapter extends FragmentStatePagerAdapter {
        private final Item[] items;
        private BaseFragment[] fragments;

        SmartPagerAdapter(Item... items) {
            // The child manager is used because these pages live inside this fragment rather than
            // directly in the activity.
            super(getChildFragmentManager());
            this.items = items;
            this.fragments = childFragments;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items[position].name;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }

}
