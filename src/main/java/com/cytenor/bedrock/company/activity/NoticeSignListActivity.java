/*
 * Shows who has and has not confirmed a notice, ten users per request with a state filter, and
 * sends reading reminders. setupView builds the filter list and header and makes the first request
 * through refreshData; GetSignStateListPresenter answers in getStateStateListOnSuccess, which
 * either adds a page to signInfos or, when remindALL is set, turns every returned user into a
 * reminder recipient. Reminders start from the title bar's more menu or from a child click in a
 * row: both build the message, then shareCustemDialog asks for an optional note before
 * sendCustomShareMessage passes it to SendReadingRemindPresenter. startIndex, state and remindALL
 * are shared by these callbacks.
 */
package com.cytenor.bedrock.company.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.data.project.ProjectUnReadInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.NoticeSignListAdapter;
import com.cytenor.bedrock.company.presenter.GetSignStateListPresenter;
import com.cytenor.bedrock.company.view.GetStateStateListView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.bedrock.project.presenter.SendReadingRemindPresenter;
import com.cytenor.bedrock.project.view.SendReadingRemindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.tencent.TIMConversationType;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class NoticeSignListActivity extends BaseActivity implements GetStateStateListView, SendReadingRemindView {

    @BindView(R.id.template_title)
    TemplateTitle templateTitle;
    @BindView(R.id.m_notice_sign_list_srlt)
    SmartRefreshLayout mNoticeSignListSrlt;
    @BindView(R.id.m_notice_sign_list_rv)
    RecyclerView mNoticeSignListRv;

    /**
     * Backing list handed to noticeSignListAdapter; rows are cleared and added in place, and the
     * adapter is told through notifyDataSetChanged.
     */
    private ArrayList<ProjectSignUserInfo> signInfos;
    private NoticeSignListAdapter noticeSignListAdapter;
    /**
     * Stays empty unless the NoticeId extra is present; sent with both the page request and the
     * remind-all request.
     */
    private String noticeId = "";
    /**
     * Offset sent as _from; 0 makes the next result replace signInfos, any other value makes it
     * append.
     */
    private int startIndex = 0;

    private String Title;
    /**
     * From the SourceType extra, default 310; 210 and 212 pick a SourceTypes label, other values
     * leave it empty.
     */
    private int SourceType;
    private String Image;
    private String ModuleInfo;
    private String Creater;

    private String token;
    private String userId;
    private IWXAPI wxapi;
    private int CUSTOM = 100;
    private int SENDTEXT = 101;
    private String mStrPeerName; // 聊天对方的 ID
    private String peerId; // 聊天对方的 ID
    private int messageType;
    private String roomId = "";//群组ID
    private TIMConversationType mChatType;//会话类型
    private String message;//分享的消息
    private String text;//分享的消息
    private String sendTime;//分享的时间
    private String Desc;//分享的内容
    private int peerType;//聊天对象的类型
    /**
     * Formatted reminder text: the sender name, SourceTypes and the shortened Title fill the three
     * placeholders of unsign_notice_remind_message.
     */
    private String unread_remind_message = "";
    public FirstPageSelectionDialog firstPageSelectionDialog;
    public SelectStringAdapter checkStateAdapter;
    private View headerView;
    /**
     * Filter labels; the position chosen in this list is stored in state, so their order must
     * match the 0, 1, 2 mapping in refreshData.
     */
    public List<String> checkStateStrings = new ArrayList<>();
    private String SourceTypes = "";
    /**
     * Filter index: 0 sends no HasSign, 1 sends HasSign 1, 2 sends HasSign 0.
     */
    public int state = 0;
    private TextView headerStateTv;
    /**
     * Decides what getStateStateListOnSuccess does with a result: true takes it as reminder
     * recipients, false shows it. showRemindMenu, refreshData and a handled remind-all result set
     * it back to false.
     */
    private boolean remindALL = false;

    /**
     * Label of the current filter; choosing the same label again only closes the dialog and makes
     * no request.
     */
    private String selectedState = "全部";
    private GetSignStateListPresenter getSignStateListPresenter;
    public SendReadingRemindPresenter sendReadingRemindPresenter;
    /**
     * Set in setupClick and passed to the dialog by showStateDialog, so the dialog works only
     * after setupClick has run.
     */
    AdapterView.OnItemClickListener onStateItemClickListener;
    @BindView(R.id.gifview)
    GifImageView gifview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_notice_sign_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // setupView passes this same list to the adapter, so it has to exist before setupView.
        signInfos = new ArrayList<>();
        Intent intent = getIntent();
        if(intent.hasExtra("NoticeId"))
            noticeId = getIntent().getStringExtra("NoticeId");
        Title = getIntent().getStringExtra("Title");
        SourceType = getIntent().getIntExtra("SourceType", 310);
        Image = getIntent().getStringExtra(ConstantDataBase.IMAGE);
        ModuleInfo = getIntent().getStringExtra("ModuleInfo");
        Creater = getIntent().getStringExtra("Creater");
    }

    @Override
    protected void setupPresenter() {
        // Both presenters take this activity as their view; their results come back through
        // getStateStateListOnSuccess, sendReadingRemindSuccess and onFinish.
        getSignStateListPresenter = new GetSignStateListPresenter(this);
        sendReadingRemindPresenter = new SendReadingRemindPresenter(this);
    }

    @Override
    protected void setupView() {
        templateTitle.setMoreImg(R.mipmap.more_point_icon);
        firstPageSelectionDialog = new FirstPageSelectionDialog(this, R.style.FirstPagePopDilaog);
        checkStateAdapter = new SelectStringAdapter(this);
        // showStateDialog sets the list and selection again before each display, so the adapter is
        // current whenever the dialog opens.
        checkStateAdapter.setSelectString(selectedState);
        checkStateAdapter.setReadList(checkStateStrings);
        checkStateStrings.add(getString(R.string.all));
        checkStateStrings.add(getString(R.string.confirmed));
        checkStateStrings.add(getString(R.string.not_confirmed));
        // Pull-down refresh is off; only the footer's load-more asks for further pages.
        mNoticeSignListSrlt.setEnableRefresh(false);
        mNoticeSignListSrlt.setEnableLoadmore(true);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        mNoticeSignListSrlt.setRefreshFooter(classicsFooter);
        noticeSignListAdapter = new NoticeSignListAdapter(R.layout.project_sign_list_item, signInfos);
        mNoticeSignListRv.setLayoutManager(new LinearLayoutManager(this));
        mNoticeSignListRv.setAdapter(noticeSignListAdapter);
        mNoticeSignListRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Header showing the current filter label, added above the user rows; clicks on it or its
        // label open the filter dialog.
        headerView=LayoutInflater.from(this).inflate(R.layout.check_manage_list_header, null);
        headerStateTv=(TextView)headerView.findViewById(R.id.m_check_state_tv);
        noticeSignListAdapter.addHeaderView(headerView);
        state = 0;
        headerStateTv.setText(R.string.all);
        // First request: startIndex and state are both 0, so it asks for the first ten users with
        // no HasSign filter.
        refreshData();
    }

    @Override
    protected void setupClick() {
        templateTitle.setMoreImgAction(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                more(v);
            }
        });
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateDialog(v);
            }
        });
        headerStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateDialog(v);
            }
        });

        // The chosen position becomes state and the label becomes selectedState, which the header
        // then shows.
        onStateItemClickListener=new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String stateString = checkStateStrings.get(position);
                if(stateString.equals(selectedState))
                {
                    firstPageSelectionDialog.dismiss();
                }
                else
                {
                    selectedState = stateString;
                    headerStateTv.setText(selectedState);
                    state = position;
                    // a new filter starts again from the first page
                    startIndex = 0;
                    refreshData();
                    firstPageSelectionDialog.dismiss();
                }
            }
        };

        mNoticeSignListSrlt.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts after the rows already held; with 20 rows loaded, _from is
                // 20. Header views are not in signInfos, so they do not shift the offset.
                startIndex = signInfos.size();
                refreshData();
            }
        });

        noticeSignListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectSignUserInfo projectSignUserInfo = noticeSignListAdapter.getItem(position);
                String userId = projectSignUserInfo.getUserId();
                Intent intent = new Intent();
                intent.putExtra("UserId", userId);
                // Hands the tapped user's id to switchToActivity as the UserId extra.
                switchToActivity("28", intent);
            }
        });

        noticeSignListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectSignUserInfo projectSignUserInfo = noticeSignListAdapter.getItem(position);
                // A child-view click in a row prepares a reminder to that row's user alone.
                showRemindMenu(projectSignUserInfo);
            }
        });
    }
    /**
     * Prepares a remind-all: setting remindALL before the dialog makes sendCustomShareMessage,
     * once Send is tapped, fetch recipients with getAllSignStateList instead of using peerId.
     */
    public void more(View view){
        ActionSheetDialog sheetDialog = new ActionSheetDialog(NoticeSignListActivity.this)
                .builder();

        sheetDialog.addSheetItem("提醒所有未确认", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        remindALL = true;
                        SourceTypes = "";
                        if(SourceType == 210) {
                            SourceTypes = getString(R.string.notice);
                        }
                        if(SourceType == 212) {
                            SourceTypes = "考核公告";
                        }
                        peerType = 1;
                        unread_remind_message = getString(R.string.unsign_notice_remind_message);
                        // The sender name is the first company entry's employee name when any
                        // company is loaded, otherwise the user's nickname.
                        String name;
                        if( GlobalData.getInstace().companyInfos.size() > 0 )
                            name = GlobalData.getInstace().companyInfos.get(0).getEmployeeName();
                        else
                            name =  GlobalData.getInstace().user.getNickName();
                        // Fills the format's placeholders in order: sender name, label, shortened
                        // title.
                        unread_remind_message = String.format(unread_remind_message, name, SourceTypes, RUtils.subTitle(Title));
                        // Builds Desc from unread_remind_message, so the message has to be
                        // formatted first.
                        GetDesc("提醒确认"+SourceTypes);
                        mChatType = TIMConversationType.C2C;
                        shareCustemDialog();
                    }
                }).setCancelable(true).setCanceledOnTouchOutside(true).show();

    }

    /**
     * Prepares a single-recipient reminder: clearing remindALL makes sendCustomShareMessage send
     * to peerId alone, which is taken from the tapped row.
     */
    private void showRemindMenu(ProjectSignUserInfo employeeInfo) {
        remindALL = false;
        SourceTypes = "";
        if(SourceType == 210) {
            SourceTypes = getString(R.string.notice);
        }else if(SourceType == 212) {
            SourceTypes = "考核公告";
        }
        peerType = 1;
        unread_remind_message = getString(R.string.unsign_notice_remind_message);
        // Same sender name rule as in more.
        String name;
        if( GlobalData.getInstace().companyInfos.size() > 0 )
            name = GlobalData.getInstace().companyInfos.get(0).getEmployeeName();
        else
            name =  GlobalData.getInstace().user.getNickName();
        unread_remind_message = String.format(unread_remind_message, name, SourceTypes, RUtils.subTitle(Title));
        GetDesc(getString(R.string.remind_sign)+SourceTypes);

        mStrPeerName = employeeInfo.getTXUserId();
        peerId = employeeInfo.getUserId();
        mChatType = TIMConversationType.C2C;
        shareCustemDialog();
    }

    /**
     * Builds the reminder dialog from the fields set by more or showRemindMenu, so it has to run
     * after them. Send copies the typed note into text and calls sendCustomShareMessage; Cancel
     * only closes.
     */
    public void shareCustemDialog() {
        View v = LayoutInflater.from(NoticeSignListActivity.this).inflate(R.layout.dialog_share_microblog, null);
        LinearLayout share_microblog_llt = (LinearLayout) v.findViewById(R.id.share_microblog_llt);
        share_microblog_llt.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_abstract = (TextView) v.findViewById(R.id.tv_abstract);
        ImageView img_title = (ImageView) v.findViewById(R.id.img_title);
        final EditText editText = (EditText) v.findViewById(R.id.edt_message);

        tv_title.setText(getString(R.string.remind_sign)+SourceTypes);
        tv_abstract.setText(unread_remind_message);
        // With no Image a default icon is shown; a file whose extension is an image type is loaded
        // with Glide, and any other file gets a file-type thumbnail.
        if (RUtils.isEmpty(Image)) {
            img_title.setImageResource(R.mipmap.share_notice_default_icon);
        } else {
            if (RUtils.isImage(RUtils.getFileExt(Image))) {
                Glide.with(NoticeSignListActivity.this).load(Image).into(img_title);
            } else {
                RUtils.showProjectFileThumb(img_title, Image);
            }
        }
        AlertDialog mBuilder = new AlertDialog.Builder(NoticeSignListActivity.this)
                .setView(v)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        text = editText.getText().toString();
                        sendCustomShareMessage(CUSTOM, "");
                    }
                }).setNegativeButton(R.string.cancel, null).create();
        mBuilder.show();
        // AlertDialog creates its buttons during show, so getButton is called after show to colour
        // them.
        mBuilder.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(NoticeSignListActivity.this, R.color.common_blue));
        mBuilder.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ActivityCompat.getColor(NoticeSignListActivity.this, R.color.cancel_btn_color));
        mBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the soft keyboard that the note field may have opened, 200 ms after the
                // dialog closes, posted on a Handler made on the UI thread.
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
        //隐藏软键盘
        RxKeyboardTool.hideSoftInput(this);
    }

    /**
     * In remind-all mode only a fetch happens here; the reminder is sent from
     * getStateStateListOnSuccess once recipients arrive. Otherwise one reminder goes straight to
     * peerId with the typed note.
     */
    public void sendCustomShareMessage(int code, String desc) {
        if( remindALL )
        {
            getSignStateListPresenter.getAllSignStateList(noticeId);
        }
        else
        {
            List<ProjectUnReadInfo> projectUnReadInfos = new ArrayList<>();
            JSONArray jsonArray = new JSONArray();
            ProjectUnReadInfo projectUnReadInfo = new ProjectUnReadInfo();
            projectUnReadInfo.setUserId(peerId);
            projectUnReadInfos.add(projectUnReadInfo);
            // If ModuleInfo cannot be parsed or has no SourceId, the JSONException is printed and
            // the reminder is sent with an empty SourceId.
            String SourceId = "";
            try {
                SourceId = new JSONObject(ModuleInfo).getString("SourceId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendReadingRemindPresenter.sendReadingRemind(2, Image, getString(R.string.remind_sign)+SourceTypes, unread_remind_message, SourceType, SourceId, GlobalData.getInstace().user.getNickName(), text , null, projectUnReadInfos, jsonArray);
        }
    }

    /**
     * Wraps the title, reminder text, image and module info as Data, with Code 2, into the Desc
     * string. A JSONException leaves Desc as whatever was built before the failure.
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


    /**
     * Requests ten users from startIndex under the current filter. Clearing remindALL makes the
     * reply to this request go to the list branch, not the recipient branch.
     */
    private void refreshData() {
        remindALL = false;
        JSONObject condition = new JSONObject();
        try {
            condition.put("_from", startIndex);
            condition.put("_count", 10);
            // For example, with 10 rows loaded and filter 2, the condition is {_from: 10, _count:
            // 10, HasSign: 0}.
            if(state !=0)
            {
                if(state ==1)
                    condition.put("HasSign", 1);
                else if(state ==2)
                    condition.put("HasSign", 0);
            }
            getSignStateListPresenter.getSignStateList(noticeId, condition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected label is set again so the dialog marks the current filter.
     */
    public void showStateDialog(View view) {
        checkStateAdapter.setReadList(checkStateStrings);
        checkStateAdapter.setSelectString(selectedState);
        firstPageSelectionDialog.setDialogTitle(R.string.m_state).setAdapter(checkStateAdapter)
                .setOnItemClick(onStateItemClickListener).showPopupWindow(view);
    }


    @Override
    protected void setupData() {

    }

    /**
     * 加载结束
     */
    @Override
    public void onFinish() {
        // Ends the footer's loading state after a request finishes; the check calls finishLoadmore
        // only while a load-more is running.
        super.onFinish();
        if(mNoticeSignListSrlt.isLoading())
            mNoticeSignListSrlt.finishLoadmore();
    }

    @Override
    public void getStateStateListOnSuccess(ArrayList<ProjectSignUserInfo> signUserInfos) {

        // remindALL set means this reply answers getAllSignStateList from sendCustomShareMessage.
        if( remindALL )
        {
            // Cleared first so the next reply is shown as a list page again.
            remindALL = false;
            List<ProjectUnReadInfo> projectUnReadInfos = new ArrayList<>();
            JSONArray jsonArray = new JSONArray();
            ProjectUnReadInfo projectUnReadInfo = new ProjectUnReadInfo();
            // Each returned user becomes one recipient by user id; an empty result passes an empty
            // recipient list on.
            for (ProjectSignUserInfo projectSignUserInfo : signUserInfos)
            {
                projectUnReadInfo = new ProjectUnReadInfo();
                projectUnReadInfo.setUserId(projectSignUserInfo.getUserId());
                projectUnReadInfos.add(projectUnReadInfo);
            }
            String SourceId = "";
            try {
                SourceId = new JSONObject(ModuleInfo).getString("SourceId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same send as the single-user path, with the fetched users instead of peerId.
            sendReadingRemindPresenter.sendReadingRemind(2, Image, getString(R.string.remind_sign)+SourceTypes, unread_remind_message, SourceType, SourceId, GlobalData.getInstace().user.getNickName(), text , null, projectUnReadInfos, jsonArray);
        }
        else
        {
            // List branch: a page or filter result to show.
            if(signInfos == null) {
                signInfos = new ArrayList<>();
            }
            // startIndex 0 means the first page or a new filter, so old rows are dropped before
            // the new ones are added.
            if(startIndex == 0){
                signInfos.clear();
            }
            if(signUserInfos!=null&&signUserInfos.size()>0){
                for(int i = 0; i < signUserInfos.size(); i++){
                    // HasSign 1 marks the row as signed, and the sign date is copied into
                    // createDate before the rows are added.
                    if(signUserInfos.get(i).getHasSign()== 1) {
                        signUserInfos.get(i).setSigned(true);
                    }
                    signUserInfos.get(i).setCreateDate(signUserInfos.get(i).getSignDate());
                }
                signInfos.addAll(signUserInfos);
            }
            // Runs even for an empty result, so a list cleared for a new filter is redrawn empty.
            noticeSignListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sendReadingRemindSuccess() {
        // Only a toast is shown; the list is not reloaded after a reminder.
        RxToast.success("提醒成功!");
    }
}
