/*
 * Shows the signed-in user's contacts screen. The screen has two header rows above an
 * alphabetically indexed list of the root department's members. The first header holds the entry
 * points (search, friends, groups, departments) and the company's department list. The second
 * holds starred colleagues. Data comes from two presenters that refreshEmployee starts, and their
 * success callbacks refill the four list fields in place and notify the header-wrapping adapter,
 * which rebinds both headers from those same list instances. setupView relies on the lists that
 * setupPresenter creates, and setupClick relies on the adapter that setupView creates. Company
 * join/leave and friend-request changes arrive through java.util.Observer, and employee updates
 * arrive through EventBus.
 */
package com.cytenor.bedrock.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.event.FriendVerifyApplyEvent;
import com.cytenor.bedrock.common.event.RblCompanyEvent;
import com.cytenor.bedrock.common.event.UpdateEmployInfoEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.company.adapter.CompanyStructureRvAdapter;
import com.cytenor.bedrock.company.adapter.DepartmentListAdapter;
import com.cytenor.bedrock.company.presenter.GetChildDepartmentAndMemberListPresenter;
import com.cytenor.bedrock.company.presenter.GetEmployeeListPresenter;
import com.cytenor.bedrock.company.view.GetChildDepartmentAndMemberListView;
import com.cytenor.bedrock.company.view.GetEmployeeListView;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.bedrock.contacts.utils.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * Serves as the callback view for both presenters and as an Observer of the company and
 * friend-verification event singletons; onClick handles the four entry points bound in the first
 * header.
 */
public class ContactFragment extends BaseFragment implements View.OnClickListener , GetChildDepartmentAndMemberListView , GetEmployeeListView ,Observer{
    private static final String TAG = ContactFragment.class.getSimpleName();
    @BindView(R.id.m_contact_tt)
    TemplateTitle mContactTt;
    @BindView(R.id.m_contacts_srlt)
    SmartRefreshLayout mContactsSrlt;

    @BindView(R.id.company_structure_rv)
    RecyclerView companyStructureRv;
    @BindView(R.id.company_structure_indexBar)//IndexBar
    IndexBar companyStructureIndexBar;
    @BindView(R.id.tvSideBarHint)//When press IndexBar,Display hint.
    TextView tvSideBarHint;

    private View rootView;
    Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private CompanyStructureRvAdapter companyStructureAdapter;
    private GetChildDepartmentAndMemberListPresenter getChildDepartmentAndMemberListPresenter;
    private GetEmployeeListPresenter getEmployeeListPresenter;
    private GetUserInfoPresenter getUserInfoPresenter;
    private SuspensionDecoration mDecoration;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Department rows for the first header. The callbacks clear and refill this list rather than
     * reassigning it (unless it is null), so the instance passed to setHeaderView keeps matching
     * what is shown.
     */
    private ArrayList<DepartmentInfo> departmentInfos;
    /**
     * Members of the root department, kept sorted by the index bar's data helper; setupView and
     * initData hand this same instance to the main adapter, the index bar and the suspension
     * decoration.
     */
    private ArrayList<EmployeeInfo> employeeInfos;
    /**
     * Result of the Favorite/State employee query, shown in the second header and refilled in
     * place by getEmployeeListOnSuccess.
     */
    private ArrayList<EmployeeInfo> starEmployeeInfos;
    /**
     * Holds a single trimmed copy of the root department, sent as the DepartmentList extra when a
     * sub-department row is opened.
     */
    private ArrayList<DepartmentInfo> titleDepartmentInfos;
    private TextView mMyFriendsText;
    private QBadgeView qBadgeView;
    /**
     * Data index of the last tapped member in the main list, with the header rows already
     * subtracted.
     */
    private  int position;

    public int getPosition() {
        return position;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    private CompanyInfo companyInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: " );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Log.e(TAG, "onCreateView: " );
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated: " );
    }

    @Override
    protected void  setupPresenter() {
        // The lists are created here because setupView passes these exact instances to the
        // adapters and decoration; later callbacks only clear and refill them.
        departmentInfos = new ArrayList<>();
        employeeInfos = new ArrayList<>();
        starEmployeeInfos = new ArrayList<>();
        titleDepartmentInfos = new ArrayList<>();
        getChildDepartmentAndMemberListPresenter = new GetChildDepartmentAndMemberListPresenter(this);
        getEmployeeListPresenter = new GetEmployeeListPresenter(this);
    }

    @Override
    protected void  setupView() {
        mContactTt.setLineVisibility(View.GONE);
        // The first company becomes the current one; with no companies, companyInfo stays null and
        // refreshEmployee sends no request.
        if(GlobalData.getInstace().companyInfos.size() > 0){
            companyInfo = GlobalData.getInstace().companyInfos.get(0);
        }
        // Without a company pull-to-refresh is switched off; update turns it back on when a join
        // event (optType 1) arrives.
        if(!GlobalData.getInstace().hasCompany()){
            mContactsSrlt.setEnableRefresh(false);
        }

        mContactTt.setMoreImg(R.mipmap.add_friend);
        mContactTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactFragment.super.switchToActivity("07",null);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        companyStructureRv.setLayoutManager(layoutManager);
        companyStructureAdapter = new CompanyStructureRvAdapter(R.layout.company_structure_item,employeeInfos);
        // Wraps the member adapter so the two header layouts sit above the member rows; every
        // header bind builds a new inner adapter from that header's data object.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(companyStructureAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId){
                    case R.layout.header_department_item:
                        // Wires the four entry views to onClick and keeps a reference to the
                        // friends text, which the badge needs as its target.
                        LinearLayout  mSearchLlt =  (LinearLayout)holder.getView(R.id.m_search_llt);
                        mMyFriendsText =  (TextView)holder.getView(R.id.m_my_friends_text);
                        TextView   mMyGroupsText =  (TextView)holder.getView(R.id.m_my_groups_text);
                        TextView  mMyDepartmentsText =  (TextView)holder.getView(R.id.m_my_departments_text);
                        if(GlobalData.getInstace().hasCompany()){
                            mMyDepartmentsText.setVisibility(View.VISIBLE);
                        }else {
                            mMyDepartmentsText.setVisibility(View.GONE);
                        }

                        if (RUtils.isMedicalApp()){
                            // In the medical build the departments entry gets a different label
                            // text; otherwise the layout's text stays.
                            mMyDepartmentsText.setText("我的科室");
                        }

                        mSearchLlt.setOnClickListener(ContactFragment.this);
                        mMyFriendsText.setOnClickListener(ContactFragment.this);
                        mMyGroupsText.setOnClickListener(ContactFragment.this);
                        mMyDepartmentsText.setOnClickListener(ContactFragment.this);
                        // mMyFriendsText is only assigned in this bind, so badge refreshes
                        // requested before the header is first bound do nothing.
                        freshNewFriendVerifyCount();
                        // The cast relies on this layout having been registered with the
                        // departmentInfos list at header index 0; the local name shadows the field
                        // of the same name.
                        ArrayList<DepartmentInfo> departmentInfos = (ArrayList<DepartmentInfo>)o;
                        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.header_Rv);
                        final DepartmentListAdapter departmentListAdapter = new DepartmentListAdapter(R.layout.department_item,departmentInfos);
                        departmentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                DepartmentInfo departmentInfo = (DepartmentInfo) departmentListAdapter.getItem(position);
                                switch (view.getId()){
                                    case R.id.department_chat_image:
                                        Intent intent =  new Intent();
                                        intent.putExtra("identify", departmentInfo.getTXGroupId());
                                        // Group chat
                                        intent.putExtra("type", TIMConversationType.Group);
                                        ContactFragment.super.switchToActivity("325",intent);
                                        break;
                                    case R.id.rlt_department:
                                        // The root row, flagged as company by the department
                                        // callback, does nothing on tap; only sub-departments
                                        // open, carrying their corporation id, their own id and
                                        // the title list.
                                        if(!departmentInfo.isCompany()){
                                            Intent  departInten = new Intent();
                                            departInten.putExtra("CorporationId",departmentInfo.getCorporationId());
                                            departInten.putExtra("DepartmentId",departmentInfo.getId());
                                            departInten.putExtra("DepartmentList",titleDepartmentInfos);
                                            switchToActivity("27",departInten);
                                        }
                                        break;
                                }
                            }
                        });
                        recyclerView.setAdapter(departmentListAdapter);
                        // The divider is created and added once per fragment, so rebinding this
                        // header does not stack dividers on the list.
                        if(headDividerItemDecoration==null){
                            headDividerItemDecoration = new DividerItemDecoration(
                                    getActivity(), DividerItemDecoration.VERTICAL);
                            recyclerView.addItemDecoration(headDividerItemDecoration);
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        break;
                    case R.layout.structure_child_header_item:
                        ArrayList<EmployeeInfo> employeeInfos =(ArrayList<EmployeeInfo>) o;
                        final RecyclerView  mStarEmployeeRv = (RecyclerView)holder.getView(R.id.header_Rv);
                        final CompanyStructureRvAdapter    starEmployeeAdapter = new CompanyStructureRvAdapter(R.layout.company_structure_item,employeeInfos);
                        starEmployeeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                EmployeeInfo employeeInfo = (EmployeeInfo) starEmployeeAdapter.getItem(position);
                                String userId = employeeInfo.getUserId();
                                Intent   intent = new Intent();
                                intent.putExtra("UserId",userId);
                                switchToActivity("28",intent);
                            }
                        });

                        // The caption view is added only when at least one starred employee
                        // exists; because each bind creates a fresh adapter, the caption is never
                        // added twice to one adapter.
                        if (starEmployeeInfos.size() > 0) {
                            View star_text = LayoutInflater.from(ContactFragment.this.getContext()).inflate(R.layout.star_text_layout, null);
                            starEmployeeAdapter.addHeaderView(star_text);
                        }

                        if(starDividerItemDecoration==null){
                            starDividerItemDecoration = new DividerItemDecoration(
                                    getActivity(), DividerItemDecoration.VERTICAL);
                            mStarEmployeeRv.addItemDecoration(starDividerItemDecoration);
                        }
                        mStarEmployeeRv.setLayoutManager(new LinearLayoutManager(getActivity()));

                        mStarEmployeeRv.setAdapter(starEmployeeAdapter);
                        break;
                    default:
                         break;
                }
            }
        };
        // Index 0 carries departments and index 1 starred employees; the data objects are the list
        // fields themselves, so refilling them and calling notifyDataSetChanged is enough to
        // rebind both headers.
        mHeaderAdapter.setHeaderView(0,R.layout.header_department_item,departmentInfos);
        mHeaderAdapter.setHeaderView(1,R.layout.structure_child_header_item,starEmployeeInfos);
        companyStructureRv.setAdapter(mHeaderAdapter);

        // Sticky letter titles over the member list. For example, 20dp of title height becomes
        // 40px at a display density of 2.0, and the 12sp font also scales with the user's
        // font-size setting.
        mDecoration = new SuspensionDecoration(getActivity(), employeeInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xfff2f2f2)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(ActivityCompat.getColor(getActivity(),R.color.font_black));
        // Gets the same header count that initData gives the index bar, so both skip the two
        // header rows.
        mDecoration.setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        companyStructureRv.addItemDecoration(mDecoration);
        companyStructureRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Must run after mHeaderAdapter and mDecoration exist, since initData notifies the adapter
        // and feeds the decoration.
        initData();
        companyStructureIndexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引   //手动赋值的，就不需要 设置这个了
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        // The first load happens only when a company exists; otherwise loading waits for a company
        // join event.
        if(GlobalData.getInstace().hasCompany()){
            refreshEmployee();
        }

    }

     @Override
      public void onResume() {
        // java.util.Observable does not add an observer twice, so repeated resumes register once.
        // Removal happens only in onDestroy, so updates also arrive while the fragment is paused.
        RblCompanyEvent.getInstance().addObserver(this);
          FriendVerifyApplyEvent.getInstance().addObserver(this);
          super.onResume();
      }

    @Override
    public void onDestroy() {
        FriendVerifyApplyEvent.getInstance().deleteObserver(this);
        RblCompanyEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Starts both loads. The first is the root department with its sub-departments and members,
     * with _count set to 10000. The second is the starred list, filtered by Favorite 1 and State
     * 1. Without companyInfo nothing is requested, and a refresh started from the pull gesture is
     * not finished by this method.
     */
    private void refreshEmployee() {
        JSONObject condition = new JSONObject();
        JSONObject employeeCondition = new JSONObject();
        try {
            employeeCondition.put("Favorite",1);
            employeeCondition.put("State",1);
            condition.put("_count",10000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(companyInfo != null){
            getChildDepartmentAndMemberListPresenter.getChildDepartmentAndMemberList(companyInfo.getDepartmentId(),condition);
            getEmployeeListPresenter.getEmployeeList(companyInfo.getId(),employeeCondition);
        }
    }

    private DividerItemDecoration headDividerItemDecoration = null;
    private DividerItemDecoration starDividerItemDecoration = null;

    private void initData() {
        // The helper is installed first because both success callbacks sort through
        // getDataHelper().
        companyStructureIndexBar.setDataHelper(new MyIndexBarDataHelperImpl());

        companyStructureIndexBar.setmSourceDatas(employeeInfos)//设置数据
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())//设置HeaderView数量(来修复HeaderView存在时触摸IndexBar的角标不对应问题)
                /**
                 * 这个方法一定要调用
                 * 作用：初始化Index索引Bar和HintTextView的可见性
                 * 这样就不需要你在布局中设置它们是否可见了
                 */
                .invalidate();

        //刷新数据
        mHeaderAdapter.notifyDataSetChanged();
        companyStructureAdapter.notifyDataSetChanged();
        // The decoration reads its section letters from the same member list that the adapter
        // shows.
        mDecoration.setmDatas(employeeInfos);
    }

    @Override
    protected void setupClick() {

        // Pulling down re-runs both loads; the indicator is ended by the department success
        // callback or by onFinish.
        mContactsSrlt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               refreshEmployee();
            }
        });

        companyStructureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // For example, with the two headers counted, a tap reported at position 5 is
                // member index 3 in companyStructureAdapter, and that same index is stored as
                // position.
                setPosition(position-mHeaderAdapter.getHeaderViewCount());
                EmployeeInfo employeeInfo = (EmployeeInfo) companyStructureAdapter.getItem(position-mHeaderAdapter.getHeaderViewCount());
                String userId = employeeInfo.getUserId();
                Intent   intent = new Intent();
                intent.putExtra("UserId",userId);
                switchToActivity("28",intent);
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        Log.e(TAG, "onDestroyView: " );
    }
    @Override
    public void onFinish() {
        super.onFinish();
        // Ends the pull-to-refresh indicator whenever BaseFragment calls onFinish, in addition to
        // the department success path.
        mContactsSrlt.finishRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: " );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.m_my_departments_text:
                Intent   departmentIntent = new Intent();
                // With no current company the departments screen opens without a CorporationId
                // extra.
                if(companyInfo != null){
                    departmentIntent.putExtra("CorporationId",companyInfo.getId());
                }
                switchToActivity("26",departmentIntent);
                break;
            case R.id.m_my_groups_text:
                switchToActivity("320",null);
                break;
            case R.id.m_my_friends_text:

                switchToActivity("12",null);
                break;
            case R.id.m_search_llt:
                Intent   searchIntent = new Intent();
                // Search opens with CommonSelectType set to 5.
                searchIntent.putExtra("CommonSelectType", 5);
                switchToActivity("09",searchIntent);
                break;
        }
    }

    @Override
    public void getChildDepartmentAndMemberListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        if(this.departmentInfos == null)
        {
            this.departmentInfos = new ArrayList<>();
        }

        if(employeeInfos == null)
        {
            employeeInfos = new ArrayList<>();
        }

        this.departmentInfos.clear();
        employeeInfos.clear();

        if(departmentInfos != null&&departmentInfos.size()>0){

            DepartmentInfo  info = departmentInfos.get(0);
            // Flagging the root as a company makes its header row ignore taps on rlt_department.
            info.setCompany(true);
            titleDepartmentInfos.clear();
            // The title entry copies only id, name, corporation id and parent id, not the root's
            // child rows or members.
            DepartmentInfo  titleDepartmentInfo = new DepartmentInfo();
            titleDepartmentInfo.setId(info.getId());
            titleDepartmentInfo.setName(info.getName());
            titleDepartmentInfo.setCorporationId(info.getCorporationId());
            titleDepartmentInfo.setParentId(info.getParentId());
            titleDepartmentInfos.add(titleDepartmentInfo);
            this.departmentInfos.add(info);
            // Department rows show the root first, followed by its direct sub-departments; the
            // member list takes only the root's own members.
            this.departmentInfos.addAll(departmentInfos.get(0).getRDepartment().getRows());
            employeeInfos.addAll(departmentInfos.get(0).getRDepartmentMember().getRows());
        }
        // The members are sorted before being handed back to the index bar, so the bar's letters
        // follow the row order; invalidate redraws the bar for the new data.
        companyStructureIndexBar.getDataHelper().sortSourceDatas(employeeInfos);
        companyStructureIndexBar.setmSourceDatas(employeeInfos).invalidate();
        mHeaderAdapter.notifyDataSetChanged();
        mContactsSrlt.finishRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with the unregister in onStop, so employee update events are
        // handled only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }




    @Subscribe
    public void onUpdateEmployeeInfoEvent(UpdateEmployInfoEvent event){
        // Nothing happens without a current company.
        if(companyInfo != null){
            JSONObject employeeCondition = new JSONObject();
            try {
                    employeeCondition.put("Favorite",1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            // Patches the favorite flag of the matching employee in the main list, then reloads
            // the starred list. This reload filters on Favorite only, not State.
            for (EmployeeInfo employeeInfo : employeeInfos) {
                // Members with a null user id are skipped, so the comparison never calls equals on
                // null.
                if (employeeInfo.getUserId() != null && employeeInfo.getUserId().equals(event.getEmployeeInfo().getUserId())) {
                    employeeInfo.setFavorite(event.getEmployeeInfo().getFavorite());
                }
            }
            getEmployeeListPresenter.getEmployeeList(companyInfo.getId(),employeeCondition);

        }
    }


    @Override
    public void getEmployeeListOnSuccess(ArrayList<EmployeeInfo> employeeInfos, int sumTotal) {


    }

    @Override
    public void getEmployeeListOnSuccess(ArrayList<EmployeeInfo> employeeInfos) {

        if(starEmployeeInfos == null){
            starEmployeeInfos = new ArrayList<>();
        }
        starEmployeeInfos.clear();


        // Copies each record's id into its employeeId before it is shown.
        for (EmployeeInfo e : employeeInfos) { e.setEmployeeId(e.getId());}
        starEmployeeInfos.addAll(employeeInfos);
        companyStructureIndexBar.getDataHelper().sortSourceDatas(this.employeeInfos);
        mHeaderAdapter.notifyDataSetChanged();
    }


    @Override
    public void getEmployeeInfoByConditionOnSuccess(ArrayList<EmployeeInfo> employeeInfos) {
        if(employeeInfos != null&&employeeInfos.size()>0){
            Intent  intent = new Intent();
            intent.putExtra("EmployeeInfo",employeeInfos.get(0));
            switchToActivity("28",intent);
        }else{
            RxToast.error(getString(R.string.no_this_employee));
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if(o instanceof FriendVerifyApplyEvent){
            freshNewFriendVerifyCount();
        }
      else if(o instanceof RblCompanyEvent){
            RblCompanyEvent.RBLCompanyOption option=(RblCompanyEvent.RBLCompanyOption)arg;
            // With optType 2, the list is hidden and refresh disabled only if no company remains.
            // With optType 1, the first company becomes current, the list is shown and both loads
            // restart. Any other value is ignored.
            if(option.optType==2){
                if(!GlobalData.getInstace().hasCompany()){
                    companyStructureRv.setVisibility(View.INVISIBLE);
                    mContactsSrlt.setEnableRefresh(false);
                    mHeaderAdapter.notifyDataSetChanged();
                }
            }else if(option.optType==1){
                if(GlobalData.getInstace().companyInfos.size() > 0){
                    companyInfo = GlobalData.getInstace().companyInfos.get(0);
                }
                companyStructureRv.setVisibility(View.VISIBLE);
               refreshEmployee();
                mContactsSrlt.setEnableRefresh(true);
            }
        }
    }

    /**
     * Creates the badge once, attached to the friends entry at the top end. It then reads a count
     * stored under "Friend_verify_count" plus the user id, defaulting to 0. A count of 3 shows 3,
     * while 0 or less clears the badge text.
     */
    public  void  freshNewFriendVerifyCount(){
        if(mMyFriendsText!=null){
            if(qBadgeView==null){
                qBadgeView = new QBadgeView(getActivity());
                qBadgeView.bindTarget(mMyFriendsText).setBadgeGravity(Gravity.END|Gravity.TOP)
                        .setShowShadow(false);
            }
            int count=(int)SharedPreferencesHelper.getInstance().getData("Friend_verify_count"+ GlobalData.getInstace().getUserId(),0);
            if(count>0){
                qBadgeView.setBadgeNumber(count);
            }else{
                qBadgeView.setBadgeText(null);
            }
        }

    }
}
