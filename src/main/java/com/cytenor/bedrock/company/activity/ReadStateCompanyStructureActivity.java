/*
 * Shows who has read a notice within one level of a company's department tree, and lets the user
 * remind those who have not. Each screen asks GetReadStateListPresenter for the read state of one
 * department. It puts the breadcrumb trail and the subdepartment list in two header rows above a
 * letter-indexed reader list, and tapping a subdepartment starts another instance of this same
 * screen one level deeper. A static list records the open instances in order, so a breadcrumb tap
 * can finish every screen above the chosen level. The three remind paths (one reader, one
 * subdepartment, everyone unread) each fill shared fields with the message and target, then open
 * the same confirm dialog, whose send button hands those fields to SendReadingRemindPresenter.
 */
package com.cytenor.bedrock.company.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.presenter.ChatPresenter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.data.company.ReadStateInfo;
import com.cytenor.bedrock.common.data.project.ProjectUnReadInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.CompanyStructureRvAdapter;
import com.cytenor.bedrock.company.adapter.DepartmentListAdapter;
import com.cytenor.bedrock.company.adapter.HorizontalTitleAdapter;
import com.cytenor.bedrock.company.presenter.GetReadStateListPresenter;
import com.cytenor.bedrock.company.view.GetReadStateListView;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.bedrock.contacts.utils.ViewHolder;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.presenter.SendReadingRemindPresenter;
import com.cytenor.bedrock.project.view.SendReadingRemindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for three presenters. The read-state request reports back through
 * getReadStateListOnSuccess, the remind request through sendReadingRemindSuccess and the user
 * lookup through getUserInfoOnSuccess; pull-to-refresh reruns the read-state request.
 */
public class ReadStateCompanyStructureActivity extends BaseActivity implements OnRefreshListener, GetUserInfoView, GetReadStateListView, SendReadingRemindView {

    /**
     * Static, so every instance of this screen shares it. Each instance adds itself when its
     * layout is set, so the list order is the drill-down order, which finishActivitys and the
     * breadcrumb tap rely on to pick the screens to close.
     */
    public static ArrayList<Activity> activityArrayList = new ArrayList<>();
    @BindView(R.id.m_company_structure_tt)
    TemplateTitle mCompanyStructureTt;
    @BindView(R.id.company_structure_rv)
    RecyclerView companyStructureRv;
    @BindView(R.id.company_structure_indexBar)
    IndexBar companyStructureIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.company_structure_refresh)
    SmartRefreshLayout companyStructureRefresh;
    private String token;
    private String userId;
    private GetUserInfoPresenter getUserInfoPresenter;
    private CompanyStructureRvAdapter companyStructureAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Breadcrumb trail for the first header row: the trail passed in by the parent screen, plus
     * the current department once its read state arrives.
     */
    private ArrayList<DepartmentInfo> titleDepartmentInfos;
    /**
     * Subdepartment rows for the second header. Index 0 holds the department this screen shows,
     * which the remind-all path and the row-click guard both rely on. The list object is handed to
     * the header adapter once and afterwards only cleared and refilled in place.
     */
    private ArrayList<DepartmentInfo> departmentInfos;
    /**
     * Readers listed directly on this screen. The same list object backs the row adapter, the
     * index bar and the group-title decoration, so it is refilled in place rather than replaced.
     */
    private ArrayList<EmployeeInfo> employeeInfos;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SuspensionDecoration mDecoration;
    private GetReadStateListPresenter getReadStateListPresenter;
    private CompanyInfo companyInfo;
    private String companyId = "";
    private String departmentId = "";
    /**
     * Null until the subdepartment header is first bound, so the divider is added to the inner
     * list once, even though the header is rebound on every data change.
     */
    private DividerItemDecoration headDividerItemDecoration = null;
    private String noticeId = "";
    private String Title;
    private int SourceType;
    private String Image;
    private String ModuleInfo;

    private TIMConversationType mChatType;
    private String mStrPeerName;
    private ChatPresenter chatPresenter;
    private String message;
    private String peerId;
    private String Creater;
    /**
     * Set to 1 only when a plain text message is queued in sendCustomShareMessage.
     */
    private int messageType = 0;
    /**
     * Send modes accepted by sendCustomShareMessage: CUSTOM goes through the remind presenter,
     * SENDTEXT through a chat conversation.
     */
    private int CUSTOM = 100;
    private int SENDTEXT = 101;
    private IWXAPI wxapi;
    private String Desc;
    private String text;
    /**
     * 2 when the remind targets a subdepartment, 1 for a single reader or for everyone unread.
     */
    private int peerType;
    private String unread_remind_message = "";//未读提醒消息
    /**
     * Readers of the top-level department, held out of the main list and shown instead behind the
     * locally built "sxc" row. A child screen for that row receives them through the
     * "employeeInfos" extra.
     */
    private ArrayList<EmployeeInfo> sxcEmployeeInfos = new ArrayList<>();
    private String SourceTypes = "";
    /**
     * True only on the remind-all path; sendCustomShareMessage branches on it before it looks at
     * the chat type.
     */
    private boolean remindALL = false;
    /**
     * The reader chosen in the per-reader remind menu, read again when the single-reader remind is
     * sent.
     */
    public EmployeeInfo employeeInfo;
    public SendReadingRemindPresenter sendReadingRemindPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_company_structure);
        ButterKnife.bind(this);
        // Adding this instance during setup makes its position in the shared list match how deep
        // it was opened.
        activityArrayList.add(this);
        Log.e("TAG", "onCreate: activity的数量：" + activityArrayList.size());

    }

    @Override
    public void setupIntent() {
        // The trail must exist before the extras are merged, since the "DepartmentList" trail and
        // then any "departmentInfos" extra are both appended to it.
        titleDepartmentInfos = new ArrayList<>();
        Intent intent = getIntent();
        if (intent.hasExtra("DepartmentList")) {
            titleDepartmentInfos.addAll((ArrayList<DepartmentInfo>) intent.getSerializableExtra("DepartmentList"));
        }
        companyId = intent.getStringExtra("CorporationId");
        departmentId = intent.getStringExtra("DepartmentId");
        noticeId = intent.getStringExtra("NoticeId");
        Title = getIntent().getStringExtra("Title");
        // 310 is used when the caller gives no SourceType; only 210 and 212 change the label used
        // in reminders.
        SourceType = getIntent().getIntExtra("SourceType", 310);
        Image = getIntent().getStringExtra(ConstantDataBase.IMAGE);
        ModuleInfo = getIntent().getStringExtra("ModuleInfo");
        Creater = getIntent().getStringExtra("Creater");
        // These two extras come only from a parent screen opening the "sxc" row. With them the
        // screen starts with its data already filled, and setupView then skips the first
        // read-state request.
        if (intent.hasExtra("departmentInfos")) {
            departmentInfos = (ArrayList<DepartmentInfo>) intent.getSerializableExtra("departmentInfos");
            titleDepartmentInfos.addAll(departmentInfos);
        }
        if (intent.hasExtra("employeeInfos")) {
            employeeInfos = (ArrayList<EmployeeInfo>) intent.getSerializableExtra("employeeInfos");
            // This is an assignment, not a copy, so both fields name one list here, and clearing
            // either one empties both.
            sxcEmployeeInfos = employeeInfos;
        }
    }

    @Override
    protected void setupPresenter() {
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        getReadStateListPresenter = new GetReadStateListPresenter(this);
        sendReadingRemindPresenter = new SendReadingRemindPresenter(this);
    }

    @Override
    protected void setupView() {
        mCompanyStructureTt.setTitleText(getString(R.string.read_));
        mCompanyStructureTt.setMoreImg(R.mipmap.more_point_icon);
        companyInfo = GlobalData.getInstace().getCompany(companyId);
        companyStructureRefresh.setOnRefreshListener(this);
        // Either list may still be null when the parent passed no extras, and the adapters below
        // need real lists to bind to.
        if (departmentInfos == null) {
            departmentInfos = new ArrayList<>();
        }
        if (employeeInfos == null) {
            employeeInfos = new ArrayList<>();
        }
        layoutManager = new LinearLayoutManager(this);
        companyStructureRv.setLayoutManager(layoutManager);
        companyStructureAdapter = new CompanyStructureRvAdapter(R.layout.company_structure_item, employeeInfos);
        companyStructureAdapter.setReadState(true);
        //header adapter
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(companyStructureAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.header_name_title_item:
                        // The bound object is titleDepartmentInfos itself, registered at header
                        // position 0.
                        final ArrayList<DepartmentInfo> simDepartmentInfos = (ArrayList<DepartmentInfo>) o;
                        RecyclerView horizontalRv = (RecyclerView) holder.getView(R.id.header_name_rv);
                        HorizontalTitleAdapter horizontalTitleAdapter = new HorizontalTitleAdapter(R.layout.horizontal_rv_item, simDepartmentInfos);
                        horizontalTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Crumbs line up with the list from its end, so the tapped
                                // crumb's screen stays and the ones above it close.
                                if (position != simDepartmentInfos.size() - 1) {
                                    // Example: with four screens open and a four-crumb trail,
                                    // tapping crumb 1 gives max(0, 4 - 4 + 1 + 1) = 2. The screens
                                    // at indices 3 and 2 finish, and index 1, the tapped level,
                                    // stays. The max keeps the index at 0 or above when the trail
                                    // has more crumbs than there are screens.
                                    finishActivitys(Math.max(0, activityArrayList.size() - simDepartmentInfos.size() + position + 1));
                                }
                            }
                        });
                        horizontalRv.setAdapter(horizontalTitleAdapter);
                        horizontalRv.setLayoutManager(new LinearLayoutManager(ReadStateCompanyStructureActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        // Scrolls to the last crumb, so the current department stays visible when
                        // the trail is wider than the screen.
                        if (simDepartmentInfos.size() > 0) {
                            horizontalRv.scrollToPosition(simDepartmentInfos.size() - 1);
                        }

                        break;
                    case R.layout.structure_child_header_item:
                        ArrayList<DepartmentInfo> departmentInfos = (ArrayList<DepartmentInfo>) o;
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.header_Rv);
                        final DepartmentListAdapter departmentListAdapter = new DepartmentListAdapter(R.layout.department_item, departmentInfos);
                        departmentListAdapter.setReadState(true);
                        departmentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                final DepartmentInfo departmentInfo = (DepartmentInfo) departmentListAdapter.getItem(position);
                                switch (view.getId()) {
                                    // Department remind: the message and target go into the shared
                                    // fields, with the department's chat group id as the
                                    // conversation peer, and the confirm dialog sends them.
                                    case R.id.m_company_structure_un_read_tv:
                                        remindALL = false;
                                        if (SourceType == 210) {
                                            SourceTypes = getString(R.string.notice);
                                        } else if (SourceType == 212) {
                                            SourceTypes = "考核公告";
                                        }
                                        peerType = 2;
                                        unread_remind_message = getString(R.string.unread_notice_remind_message);
                                        String name;
                                        // The sender's name is the first company's employee name,
                                        // or the user's nickname when no company is loaded.
                                        if (GlobalData.getInstace().companyInfos.size() > 0) {
                                            name = GlobalData.getInstace().companyInfos.get(0).getEmployeeName();
                                        } else {
                                            name = GlobalData.getInstace().user.getNickName();
                                        }
                                        // The format string takes three arguments in order: sender
                                        // name, notice-kind label and shortened title.
                                        unread_remind_message = String.format(unread_remind_message, name,
                                                SourceTypes,
                                                RUtils.subTitle(Title)//公告标题
                                        );
                                        // GetDesc reads unread_remind_message, so it must run
                                        // after the message is formatted above.
                                        GetDesc(getString(R.string.remind_read) + SourceTypes);//提醒阅读
                                        mStrPeerName = departmentInfo.getTXGroupId();
                                        peerId = departmentInfo.getId();//群
                                        mChatType = TIMConversationType.Group;
                                        shareCustemDialog();
                                        break;
                                    case R.id.rlt_department:
                                        // Row 0 is the department this screen already shows, so
                                        // only the rows below it open a deeper level.
                                        if (position != 0) {
                                            Intent intent = new Intent(ReadStateCompanyStructureActivity.this, ReadStateCompanyStructureActivity.class);
                                            intent.putExtra("Title", Title);
                                            intent.putExtra(ConstantDataBase.IMAGE, Image);
                                            intent.putExtra("ModuleInfo", ModuleInfo);
                                            intent.putExtra("SourceType", SourceType);
                                            intent.putExtra("DepartmentId", departmentInfo.getId());
                                            intent.putExtra("NoticeId", noticeId);
                                            // The "sxc" row is built locally in
                                            // getReadStateListOnSuccess, so the row and its
                                            // readers are passed along as extras, and the child
                                            // screen then skips its initial request.
                                            if (departmentInfo.getId().equals("sxc")) {
                                                ArrayList<DepartmentInfo> sxcDepartmentInfos = new ArrayList<>();
                                                sxcDepartmentInfos.add(departmentInfo);
                                                intent.putExtra("departmentInfos", sxcDepartmentInfos);
                                                intent.putExtra("employeeInfos", sxcEmployeeInfos);
                                            }
                                            // The child screen starts from this screen's trail, so
                                            // the trail grows by one crumb per level.
                                            intent.putExtra("DepartmentList", titleDepartmentInfos);
                                            startActivity(intent);
                                        }
                                        break;
                                }
                            }
                        });
                        recyclerView.setAdapter(departmentListAdapter);
                        if (headDividerItemDecoration == null) {
                            headDividerItemDecoration = new DividerItemDecoration(ReadStateCompanyStructureActivity.this, DividerItemDecoration.VERTICAL);
                            recyclerView.addItemDecoration(headDividerItemDecoration);
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(ReadStateCompanyStructureActivity.this));
                        break;
                }
            }
        };
        // Breadcrumb trail at header position 0, subdepartments at position 1. Their data objects
        // are the live lists, so notifyDataSetChanged on the wrapper rebinds them with the current
        // contents.
        mHeaderAdapter.setHeaderView(0, R.layout.header_name_title_item, titleDepartmentInfos);
        mHeaderAdapter.setHeaderView(1, R.layout.structure_child_header_item, departmentInfos);
        companyStructureRv.setAdapter(mHeaderAdapter);

        //设置分组栏高度和颜色等
        mDecoration = new SuspensionDecoration(this, employeeInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xFFefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics()))
                .setColorTitleFont(ActivityCompat.getColor(this, R.color.font_black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        companyStructureRv.addItemDecoration(mDecoration);
        companyStructureRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // 设置数据
        initData();

        companyStructureIndexBar
                .setmPressedShowTextView(tvSideBarHint)//设置字母提示控件
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        // 请求部门成员
        if (departmentInfos == null || departmentInfos.size() <= 0) {
            refreshDepartment();
        }
    }

    /**
     * Asks for the notice's read state within departmentId; the reply lands in
     * getReadStateListOnSuccess. It serves both the first load and every pull-to-refresh.
     */
    private void refreshDepartment() {
        JSONObject condition = new JSONObject();
        try {
            condition.put("DepartmentId", departmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getReadStateListPresenter.getReadStateList(noticeId, condition);
    }

    /**
     * Remind-all entry from the title bar's more button. The peer and target department are filled
     * in later by sendCustomShareMessage from the first department row.
     */
    public void more(View view) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        actionSheetDialog.addSheetItem("提醒所有未阅读", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        remindALL = true;
                        // Reset first, so that source types other than 210 and 212 give an empty
                        // label.
                        SourceTypes = "";
                        if (SourceType == 210) {
                            SourceTypes = getString(R.string.notice);
                        } else if (SourceType == 212) {
                            SourceTypes = "考核公告";
                        }
                        peerType = 1;
                        unread_remind_message = getString(R.string.unread_notice_remind_message);
                        String name;
                        if (GlobalData.getInstace().companyInfos.size() > 0) {
                            name = GlobalData.getInstace().companyInfos.get(0).getEmployeeName();
                        } else {
                            name = GlobalData.getInstace().user.getNickName();
                        }
                        unread_remind_message = String.format(unread_remind_message, name,
                                SourceTypes,
                                RUtils.subTitle(Title)//公告标题
                        );
                        GetDesc(getString(R.string.remind_read) + SourceTypes);//提醒阅读
                        // sendCustomShareMessage decides on remindALL before it checks the chat
                        // type.
                        mChatType = TIMConversationType.C2C;
                        shareCustemDialog();
                    }
                })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @Override
    protected void setupClick() {
        mCompanyStructureTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more(v);
            }
        });
        companyStructureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's position counts the header rows, so the header count is
                // subtracted: with two headers, position 5 is reader index 3.
                EmployeeInfo employeeInfo = (EmployeeInfo) companyStructureAdapter.getItem(position - mHeaderAdapter.getHeaderViewCount());
                String userId = employeeInfo.getUserId();
                Intent intent = new Intent();
                intent.putExtra("UserId", userId);
                // Hands the reader's user id to switchToActivity under the key "28".
                switchToActivity("28", intent);
            }
        });
        companyStructureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                EmployeeInfo employeeInfo = (EmployeeInfo) companyStructureAdapter.getItem(position - mHeaderAdapter.getHeaderViewCount());
                switch (view.getId()) {
                    case R.id.m_company_structure_un_read_tv:
                        // Only the unread label opens the remind menu; other child views of a
                        // reader row do nothing here.
                        showRemindMenu(employeeInfo);
                        break;
                }
            }
        });
        mCompanyStructureTt.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen and drops the newest entry from the shared list, as
                // onBackPressedSupport does.
                finish();
                activityArrayList.remove(activityArrayList.size() - 1);
            }
        });
    }

    /**
     * Stores the tapped reader in the field, so sendCustomShareMessage can build the
     * single-recipient list from it after the dialog confirms.
     */
    private void showRemindMenu(final EmployeeInfo employeeInfo) {
        remindALL = false;
        this.employeeInfo = employeeInfo;
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(ReadStateCompanyStructureActivity.this).builder();
        actionSheetDialog.addSheetItem(getString(R.string.heyiju_message), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        SourceTypes = "";
                        if (SourceType == 210) {
                            SourceTypes = getString(R.string.notice);
                        } else if (SourceType == 212) {
                            SourceTypes = "考核公告";
                        }
                        peerType = 1;
                        unread_remind_message = getString(R.string.unread_notice_remind_message);
                        String name;
                        if (GlobalData.getInstace().companyInfos.size() > 0) {
                            name = GlobalData.getInstace().companyInfos.get(0).getEmployeeName();
                        } else {
                            name = GlobalData.getInstace().user.getNickName();
                        }
                        unread_remind_message = String.format(unread_remind_message, name,
                                SourceTypes,
                                RUtils.subTitle(Title)//公告标题
                        );
                        GetDesc(getString(R.string.remind_read) + SourceTypes);//提醒阅读
                        // The reader's TX user id becomes the conversation peer, and the user id
                        // becomes the remind target.
                        mStrPeerName = employeeInfo.getTXUserId();
                        peerId = employeeInfo.getUserId();
                        mChatType = TIMConversationType.C2C;

                        shareCustemDialog();

                    }
                })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();

    }

    /**
     * Empty: data arrives through the request made in setupView and the presenter callback.
     */
    @Override
    public void setupData() {
    }

    /**
     * Finishes and removes tracked screens from the end of the list down to the given index,
     * newest first. An index of 0 closes all of them; an index at or beyond the list size closes
     * none.
     */
    public void finishActivitys(int position) {
        for (int i = activityArrayList.size() - 1; i >= position; i--) {
            activityArrayList.get(i).finish();
            activityArrayList.remove(i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance by identity; if back or finishActivitys already took it out,
        // List.remove(Object) does nothing.
        activityArrayList.remove(this);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Pops the newest entry, which is this screen when it is the top of the drill-down.
        activityArrayList.remove(activityArrayList.size() - 1);
    }

    /**
     * Connects the index bar's letter lookup and the group decoration to the reader list, then
     * redraws. It must run after mHeaderAdapter and mDecoration are built in setupView.
     */
    private void initData() {
        companyStructureIndexBar.setDataHelper(new MyIndexBarDataHelperImpl());
        companyStructureIndexBar.setmSourceDatas(employeeInfos)//设置数据
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                .invalidate();
        mHeaderAdapter.notifyDataSetChanged();
        companyStructureAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(employeeInfos);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshDepartment();
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("UserInfo", userInfo);
        switchToActivity("10", intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {
    }

    /**
     * Matches by department id rather than object identity, so a department arriving again in a
     * fresh reply is recognised as already in the trail.
     */
    public boolean isContains(ArrayList<DepartmentInfo> departmentInfos, DepartmentInfo departmentInfo) {
        for (DepartmentInfo d : departmentInfos) {
            if (d.getId().equals(departmentInfo.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getReadStateListOnSuccess(ReadStateInfo readStateInfo) {
        if (departmentInfos == null) {
            departmentInfos = new ArrayList<>();
        }
        if (employeeInfos == null) {
            employeeInfos = new ArrayList<>();
        }
        // The lists are emptied in place so the adapters, index bar and decoration, which hold
        // these same objects, see the new contents, and a refresh never stacks a second copy.
        departmentInfos.clear();
        employeeInfos.clear();
        sxcEmployeeInfos.clear();
        if (readStateInfo != null) {
            departmentInfos.addAll(readStateInfo.departmentList);
            // Only the first department, the current one, joins the trail, and only if its id is
            // not there yet, so repeated refreshes add no duplicate crumb.
            if (!departmentInfos.isEmpty() && !isContains(titleDepartmentInfos, departmentInfos.get(0))) {
                titleDepartmentInfos.add(departmentInfos.get(0));
            }
            // Example: a reply whose first department has level code "001", with five readers of
            // whom three have hasRead 1, adds an "sxc" row with total 5 and read 3, and leaves the
            // main reader list empty.
            if (!departmentInfos.isEmpty() && "001".equals(departmentInfos.get(0).getLevelCode()) && readStateInfo.readerUserStateList.size() > 0) {
                // 顶级部门下的成员归入"实习生"分组
                DepartmentInfo departmentInfo = new DepartmentInfo();
                departmentInfo.setName("实习生");
                departmentInfo.setId("sxc");
                departmentInfo.setMemberTotal(readStateInfo.readerUserStateList.size());
                int iMemberHasReadTotal = 0;
                for (EmployeeInfo m : readStateInfo.readerUserStateList) {
                    if (m.getHasRead() == 1) {
                        iMemberHasReadTotal++;
                    }
                }
                departmentInfo.setMemberHasReadTotal(iMemberHasReadTotal);
                departmentInfos.add(departmentInfo);
                sxcEmployeeInfos.addAll(readStateInfo.readerUserStateList);
            } else {
                employeeInfos.addAll(readStateInfo.readerUserStateList);
            }
        }
        // Points the index bar at the refilled list again and redraws it; the group decoration
        // already holds the same list object from initData.
        companyStructureIndexBar.setmSourceDatas(employeeInfos)
                .invalidate();
        mHeaderAdapter.notifyDataSetChanged();
        // Runs on every reply, including the first load, which was not started by a pull.
        companyStructureRefresh.finishRefresh();
    }

    /**
     * Builds the confirm dialog from the fields the remind path just set: title from SourceTypes,
     * body from unread_remind_message, picture from Image, plus a free-text field. Send copies the
     * typed text into the text field and calls sendCustomShareMessage in CUSTOM mode.
     */
    public void shareCustemDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_microblog, null);
        LinearLayout llt_share_microblog = (LinearLayout) view.findViewById(R.id.share_microblog_llt);
        llt_share_microblog.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final TextView tv_abstract = (TextView) view.findViewById(R.id.tv_abstract);
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        final EditText editText = (EditText) view.findViewById(R.id.edt_message);

        tv_title.setText(getString(R.string.remind_read) + SourceTypes);
        tv_abstract.setText(unread_remind_message);

        // A non-empty Image with an image extension is loaded with Glide, an empty one shows the
        // default icon, and any other file gets a file-type thumbnail.
        if (!RUtils.isEmpty(Image) && RUtils.isImage(RUtils.getFileExt(Image))) {
            Glide.with(this).load(Image).into(img_title);
        } else {
            if (RUtils.isEmpty(Image)) {
                img_title.setImageResource(R.mipmap.share_notice_default_icon);
            } else {
                RUtils.showProjectFileThumb(img_title, Image);
            }
        }

        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        text = editText.getText().toString();
                        sendCustomShareMessage(CUSTOM, "");
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // AlertDialog creates its buttons only once it is shown, so the colours are set after
        // show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(this, R.color.common_blue));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ActivityCompat.getColor(this, R.color.cancel_btn_color));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the soft keyboard 200 ms after the dialog closes, posted through a Handler
                // on the current (main) thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyBoard();
                    }
                }, 200);
            }
        });
    }

    public void hideKeyBoard() {
        RxKeyboardTool.hideSoftInput(this);
    }

    /**
     * In CUSTOM mode the typed note is read from the text field, not from the text parameter,
     * which only SENDTEXT mode uses.
     */
    public void sendCustomShareMessage(int sendType, String text) {

        if (sendType == CUSTOM) {
            List<ProjectUnReadInfo> projectUnReadInfos = new ArrayList<>();
            JSONArray jsonArray = new JSONArray();
             String SourceId = "";
            JSONObject condition = new JSONObject();
            try {
                // SourceId comes from the ModuleInfo JSON. If parsing throws, SourceId stays empty
                // and the condition holds only the keys put before the exception.
                JSONObject jsonObject = new JSONObject(ModuleInfo);
                SourceId = jsonObject.getString("SourceId");
                // Remind-all targets the department this screen shows: its id becomes the peer,
                // and the condition carries RemindUnReadUser 1 with that department id.
                if (remindALL) {
                    peerId = departmentInfos.get(0).getId();
                    condition.put("RemindUnReadUser", 1);
                    condition.put("DepartmentId", departmentInfos.get(0).getId());
                } else {
                    condition.put("DepartmentId", peerId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (remindALL) {
                // For the "sxc" row the recipients are listed one by one from sxcEmployeeInfos;
                // other departments are sent as a condition instead.
                if (peerId.equals("sxc")) {
                    for (EmployeeInfo employeeInfo : sxcEmployeeInfos) {
                        ProjectUnReadInfo projectUnReadInfo = new ProjectUnReadInfo();
                        projectUnReadInfo.setUserId(employeeInfo.getUserId());
                        projectUnReadInfo.setTXUserId(employeeInfo.getTXUserId());
                        // Only readers with hasRead 0 are included: of five readers with hasRead
                        // 1, 0, 0, 1, 0, three are reminded.
                        if (employeeInfo.getHasRead() == 0) {
                            projectUnReadInfos.add(projectUnReadInfo);
                        }
                    }
                    sendReadingRemindPresenter.sendReadingRemind(2, Image, getString(R.string.remind_read) + SourceTypes, unread_remind_message, SourceType, SourceId, GlobalData.getInstace().user.getNickName(), this.text, null, projectUnReadInfos, jsonArray);
                } else {
                    sendReadingRemindPresenter.sendReadingRemindByCondition(SourceId, condition, 2, Image, getString(R.string.remind_read) + SourceTypes, unread_remind_message, SourceType, SourceId, GlobalData.getInstace().user.getNickName(), this.text);
                }
            } else {

                // A single-reader remind builds a one-entry list from the employeeInfo stored by
                // showRemindMenu.
                if (mChatType == TIMConversationType.C2C) {
                    ProjectUnReadInfo projectUnReadInfo = new ProjectUnReadInfo();
                    projectUnReadInfo.setUserId(employeeInfo.getUserId());
                    projectUnReadInfo.setTXUserId(employeeInfo.getTXUserId());
                    projectUnReadInfos.add(projectUnReadInfo);
                    sendReadingRemindPresenter.sendReadingRemind(2, Image, getString(R.string.remind_read) + SourceTypes, unread_remind_message, SourceType, SourceId, GlobalData.getInstace().user.getNickName(), this.text, null, projectUnReadInfos, jsonArray);
                } else {
                    // A department remind on the "sxc" row lists every held-out reader, read or
                    // not, whereas remind-all keeps only the unread ones.
                    if (peerId.equals("sxc")) {
                        for (EmployeeInfo employeeInfo : sxcEmployeeInfos) {
                            ProjectUnReadInfo projectUnReadInfo = new ProjectUnReadInfo();
                            projectUnReadInfo.setUserId(employeeInfo.getUserId());
                            projectUnReadInfo.setTXUserId(employeeInfo.getTXUserId());
                            projectUnReadInfos.add(projectUnReadInfo);
                        }
                        sendReadingRemindPresenter.sendReadingRemind(2, Image, getString(R.string.remind_read) + SourceTypes, unread_remind_message, SourceType, SourceId, GlobalData.getInstace().user.getNickName(), this.text, null, projectUnReadInfos, jsonArray);
                    } else {
                        sendReadingRemindPresenter.sendReadingRemindByCondition(SourceId, condition, 2, Image, getString(R.string.remind_read) + SourceTypes, unread_remind_message, SourceType, SourceId, GlobalData.getInstace().user.getNickName(), this.text);
                    }
                }
            }
        } else if (sendType == SENDTEXT) {
            // Plain chat path: the text is wrapped in one element. If addElement returns anything
            // but 0, the result is logged and nothing is sent.
            TIMMessage msg = new TIMMessage();
            //添加文本内容
            TIMTextElem timTextElem = new TIMTextElem();
            timTextElem.setText(text);
            //将elem添加到消息
            int iRet = msg.addElement(timTextElem);
            if (iRet != 0) {
                Log.d(TAG, "add element error:" + iRet);
            } else {
                Log.d(TAG, "ready send  msg");
                messageType = 1;
                sendMsgContent(msg);
            }
        }
    }

    /**
     * Sends through the chat SDK conversation for the current chat type and peer name; without a
     * network connection only a toast appears and nothing is sent.
     */
    private void sendMsgContent(TIMMessage msg) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(mChatType, mStrPeerName);
        if (!RxNetTool.isConnected(this)) {
            Toast.makeText(getBaseContext(), R.string.notify_no_network, Toast.LENGTH_LONG).show();
        } else {
            //发送消息
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    // Two known error codes are replaced with readable strings before the error is
                    // logged and shown.
                    if (code == Constant.TEXT_MSG_FAILED_FOR_TOO_LOGNG) {
                        desc = getString(R.string.msg_too_long);
                    } else if (code == Constant.SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN) {
                        desc = getString(R.string.account_not_exist_or_never_login);
                    }
                    Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                    Toast.makeText(getBaseContext(), getString(R.string.send_msg_fail) + ". code: " + code + " errmsg: " + desc, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(TIMMessage arg0) {
                    Log.e(TAG, "Send text Msg ok");
                    final Intent intent = new Intent();
                    // Both branches open the screen keyed "325" with the peer name and differ only
                    // in the conversation type passed.
                    if (mChatType == TIMConversationType.Group) {
                        intent.putExtra("identify", mStrPeerName);
                        intent.putExtra("type", TIMConversationType.Group);
                        switchToActivity("325", intent);
                    } else {
                        intent.putExtra("identify", mStrPeerName);
                        intent.putExtra("type", TIMConversationType.C2C);
                        switchToActivity("325", intent);
                    }

                }

            });
        }
    }

    /**
     * Packs the remind card into Desc as JSON shaped {"Data":{Title, Url "", Abstract, Image,
     * ModuleInfo}, "Code": 2}. Abstract is unread_remind_message, so that message must be
     * formatted first.
     */
    private void GetDesc(String shareTitle) {
        JSONObject jsonObject = new JSONObject();
        JSONObject descJSONObject = new JSONObject();
        try {
            jsonObject.put("Title", shareTitle);
            jsonObject.put("Url", "");
            jsonObject.put("Abstract", unread_remind_message);
            jsonObject.put("Image", Image);
            jsonObject.put("ModuleInfo", ModuleInfo);
            descJSONObject.put("Data", jsonObject);
            descJSONObject.put("Code", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Desc = descJSONObject.toString();
    }

    @Override
    public void sendReadingRemindSuccess() {
        // Shows a success toast once the remind presenter reports the send went through.
        RxToast.success(getString(R.string.send_success));
    }

}
