/*
 * Shows who has and has not confirmed a notice, with a filter for confirmed or unconfirmed users,
 * and sends reminders to those who have not. The user list arrives either as a serialized intent
 * extra or from GetSignStateListPresenter through getStateStateListOnSuccess. Both paths fill
 * allSignInfos, the master list, and refreshData copies the entries that pass the current filter
 * into signInfos, which the adapter shows. A reminder starts from the "more" action sheet (all
 * unconfirmed users) or from a row's remind callback (one user). Either path formats a message,
 * opens a dialog for an optional note, and sends through SendReadingRemindPresenter.
 */
package com.cytenor.bedrock.project.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.presenter.ChatPresenter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.data.project.ProjectUnReadInfo;
import com.cytenor.bedrock.common.event.MessageEvent;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.GetSignStateListPresenter;
import com.cytenor.bedrock.company.view.GetStateStateListView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.ProjectSignListAdapter;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.bedrock.project.presenter.SendReadingRemindPresenter;
import com.cytenor.bedrock.project.view.SendReadingRemindView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the sign-state list presenter and the reminding presenter, and as the
 * adapter's listener for per-row reminder taps.
 */
public class ProjectSignListActivity extends BaseActivity implements GetStateStateListView, ProjectSignListAdapter.UnSignListRemindListener, SendReadingRemindView {

    private ImageButton btn_more;
    private Intent intent;
    private ListView lv_signs;
    private ProjectSignListAdapter signListAdapter;
    /**
     * Filtered list bound to signListAdapter; refreshData rebuilds it in place from allSignInfos,
     * so the adapter sees changes after notifyDataSetChanged.
     */
    private List<ProjectSignUserInfo> signInfos=new ArrayList<>();
    /**
     * Unfiltered master list; filtering and remind-all read from it, never from signInfos.
     */
    private List<ProjectSignUserInfo> allSignInfos=new ArrayList<>();
    private boolean isShenHe=false;
    private GetSignStateListPresenter getSignStateListPresenter;
    private String ProjectId;
    private TextView tv_sign_title;
    private String Title;
    private int SourceType;
    private String noticeId;
    private String Image;
    private String ModuleInfo;
    private String projectName;
    private String Creater;
    private String SourceId;
    public FirstPageSelectionDialog firstPageSelectionDialog;
    public SelectStringAdapter checkStateAdapter;
    /**
     * Filter labels in index order: 0 all, 1 confirmed, 2 not confirmed. The tapped position is
     * stored directly in state, so this order must match the branches in refreshData.
     */
    public List<String> checkStateStrings = new ArrayList<>();
    AdapterView.OnItemClickListener onStateItemClickListener;
    private ImageView mHeadViewImage;
    private TextView mHeadViewText;
    private Button mHeadViewButton;
    private RelativeLayout mUnReadHeadRlt;
    private View headerView;
    private TextView headerStateTv;
    /**
     * Label of the current filter; compared with the tapped label so that picking the same entry
     * only closes the popup.
     */
    private String selectedState="全部";
    /**
     * Filter index into checkStateStrings, read by refreshData.
     */
    public int state = 0;
    /**
     * True when the reminder targets every unconfirmed user, false when it targets the single user
     * in peerId; set before the dialog opens and read when Send is pressed.
     */
    private boolean remindALL=false;
    /**
     * Optional note typed in the reminder dialog, sent with the remind request.
     */
    private String text = "";
    private TIMConversationType mChatType;
    private String mStrPeerName;
    private String mGroupName;
    private ChatPresenter chatPresenter;
    private String message;
    private int peerType;
    private IWXAPI wxapi;
    private int messageType;
    private String peerId;
    private MemberInfo memberInfo;
    private int startIndex = 0;
    private String roomId = "";
    private String sendTime;
    public SendReadingRemindPresenter sendReadingRemindPresenter;

    /**
     * Formatted reminder body, built by getRemindMessage or getxcRemindMessage before the dialog
     * is shown; the dialog and the request both read it.
     */
    private String unread_remind_message = "";
    /**
     * Source-type label that getRemindMessage or getxcRemindMessage picks from SourceType;
     * appended to the reminder title.
     */
    private String SourceTypes = "";
    /**
     * Send-type selectors for sendCustomShareMessage: CUSTOM sends a remind request, SENDTEXT
     * sends a plain text chat message.
     */
    private int CUSTOM=100;
    private int SENDTEXT=101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_sign_list);
    }


    @Override
    protected void setupView() {
        btn_more=(ImageButton)findViewById(R.id.btn_more);

        btn_more.setVisibility(View.VISIBLE);
        // The filter popup and its adapter are created once here and reused by every
        // showStateDialog call.
        firstPageSelectionDialog = new FirstPageSelectionDialog(this, R.style.FirstPagePopDilaog);
        checkStateAdapter = new SelectStringAdapter(this);
        checkStateAdapter.setSelectString(selectedState);
        checkStateAdapter.setReadList(checkStateStrings);
        // The labels are appended after the adapter receives the list reference, so the adapter
        // sees them because it holds the same list.
        checkStateStrings.add(getString(R.string.all));
        checkStateStrings.add(getString(R.string.confirmed));
        checkStateStrings.add(getString(R.string.not_confirmed));
        isShenHe=getIntent().getBooleanExtra("isShenHe",false);
        tv_sign_title=(TextView)findViewById(R.id.tv_sign_title);
        lv_signs=(ListView)findViewById(R.id.lv_signs);
        signListAdapter=new ProjectSignListAdapter(this);
        signListAdapter.setSignInfos(signInfos);
        signListAdapter.setUnSignListRemindListener(this);
        lv_signs.setAdapter(signListAdapter);
        // The header row holds the filter label and shifts every data row down by one ListView
        // position.
        headerView = LayoutInflater.from(this).inflate(R.layout.check_manage_list_header,null);
        headerStateTv = (TextView) headerView.findViewById(R.id.m_check_state_tv);
        lv_signs.addHeaderView(headerView);
        state=0;
        headerStateTv.setText(R.string.all);
    }

    @Override
    protected void setupClick() {
        // Both the header row and its label open the filter popup, anchored at the tapped view.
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

        onStateItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes checkStateStrings, so it doubles as the new filter index stored
                // in state.
                String stateString = checkStateStrings.get(position);
                if (stateString.equals(selectedState)) {
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedState = stateString;
                    headerStateTv.setText(selectedState);
                    state = position;
                    refreshData();
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
        lv_signs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                ProjectSignUserInfo signUserInfo = signListAdapter.getItem(position - 1);
                // The tapped user's id is passed under "UserId" to the screen opened by
                // switchToActivity with key "28".
                String userId = signUserInfo.getUserId();
                Intent intent = new Intent();
                intent.putExtra("UserId",userId);
                switchToActivity("28",intent);
            }
        });
    }

    /**
     * Rebuilds the visible list from allSignInfos for the current filter. For example, with
     * hasSign values 1, 0, 1: state 0 shows all three, state 1 shows the two with value 1, state 2
     * shows the one with value 0. Any hasSign other than 1 counts as unconfirmed. Any other state
     * leaves the list empty.
     */
    private void refreshData() {
        signInfos.clear();
        if(state == 0){
            signInfos.addAll(allSignInfos);
        }else if(state == 1){
            for(ProjectSignUserInfo projectSignUserInfo : allSignInfos){
                if(projectSignUserInfo.getHasSign() == 1){
                    signInfos.add(projectSignUserInfo);
                }
            }
        }else if(state == 2){
            for(ProjectSignUserInfo projectSignUserInfo : allSignInfos){
                if(projectSignUserInfo.getHasSign() != 1){
                    signInfos.add(projectSignUserInfo);
                }
            }
        }
        signListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setupData() {

    }

    /**
     * Passes the list and current selection to the adapter again before each popup, so the
     * highlight follows selectedState.
     */
    public void showStateDialog(View view){
        checkStateAdapter.setReadList(checkStateStrings);

        checkStateAdapter.setSelectString(selectedState);
        firstPageSelectionDialog.setDialogTitle(R.string.m_state).setAdapter(checkStateAdapter).
                setOnItemClick(onStateItemClickListener).showPopupWindow(view);
    }

    @Override
    public void back(View view) {
        finish();
    }



    @Override
    protected void setupIntent() {
        // Starts a fresh list and copies the serialized extra into it, so signInfos and
        // allSignInfos begin with the same entries.
        signInfos=new ArrayList<>();
        intent=getIntent();
        if(intent.hasExtra("signinfos")){
            List<ProjectSignUserInfo> inputsignInfos= (List<ProjectSignUserInfo>) intent.getSerializableExtra("signinfos");
            for(ProjectSignUserInfo signInfo:inputsignInfos){
                signInfos.add(signInfo);
            }
        }
        allSignInfos.addAll(signInfos);
        // SourceType is read twice; the second read wins, so a missing extra yields 310, not 0.
        SourceType = intent.getIntExtra("SourceType", 0);
        ProjectId = intent.getStringExtra("ProjectId");
        Title = getIntent().getStringExtra("Title");
        SourceType = getIntent().getIntExtra("SourceType", 310);
        Image = getIntent().getStringExtra("Image");
        ModuleInfo = getIntent().getStringExtra("ModuleInfo");
        Creater = getIntent().getStringExtra("Creater");
        projectName=getIntent().getStringExtra("ProjectName");
        SourceId=getIntent().getStringExtra("SourceId");
    }

    @Override
    protected void setupPresenter() {
        sendReadingRemindPresenter = new SendReadingRemindPresenter(this);
        getSignStateListPresenter = new GetSignStateListPresenter(this);
        // The server is queried only when no list came with the intent and a NoticeId did;
        // otherwise the passed list is used as-is.
        if(!intent.hasExtra("signinfos")&&intent.hasExtra("NoticeId")){
            noticeId=intent.getStringExtra("NoticeId");
            getSignStateListPresenter.getSignStateList(noticeId, 0, 0);
        }
    }

    @Override
    public void getStateStateListOnSuccess(ArrayList<ProjectSignUserInfo> signUserInfos) {
        if (signInfos == null) {
            signInfos = new ArrayList<>();
        }
        signInfos.clear();
        allSignInfos.clear();
        if(signUserInfos!=null&&signUserInfos.size()>0){
            for(int i=0;i<signUserInfos.size();i++){
                if(signUserInfos.get(i).getHasSign() == 1)
                    signUserInfos.get(i).setSigned(true);
                signUserInfos.get(i).setCreateDate(signUserInfos.get(i).getSignDate());
            }
            allSignInfos.addAll(signUserInfos);
        }
        refreshData();
    }

    /**
     * Loads the format string from resource id and fills it with four values in order: sender
     * name, project name, source-type label and the shortened Title. Source types 310, 312, 313,
     * 314 and 321 map to labels. Any other type leaves the label empty.
     */
    public void getRemindMessage(int id){
        unread_remind_message = getString(id);
        SourceTypes = "";
        if(SourceType == 310)
            SourceTypes = getString(R.string.memo);
        if(SourceType == 313)
            SourceTypes = "实习考核";
        if(SourceType == 314)
            SourceTypes = "实习公告";
        if(SourceType == 312)
            SourceTypes = "实习培训";
        if(SourceType == 321)
            SourceTypes = "会议公告";
        String name;
        // The sender name is the first company entry's employee name; it falls back to the user's
        // nickname when there is no company entry or the name is empty.
        if(GlobalData.getInstace().companyInfos.size() > 0) {
            name = GlobalData.getInstace().companyInfos.get(0).getEmployeeName();
            if(RUtils.isEmpty(name)){
                name = GlobalData.getInstace().user.getNickName();
            }
        }else {
            name = GlobalData.getInstace().user.getNickName();
        }
        unread_remind_message = String.format(unread_remind_message, name, projectName, SourceTypes, RUtils.subTitle(Title));
    }

    /**
     * Like getRemindMessage but for source type 220, with three format arguments (name, label,
     * shortened Title) and no project name. The employee name is used whenever a company entry
     * exists, with no fallback for an empty name.
     */
    public void getxcRemindMessage(int id){
        unread_remind_message = getString(id);
        SourceTypes = "";
        if(SourceType == 220)
            SourceTypes = getString(R.string.work_report);
        String name;
        if(GlobalData.getInstace().companyInfos.size() > 0) {
            name = GlobalData.getInstace().companyInfos.get(0).getEmployeeName();
        }else {
            name = GlobalData.getInstace().user.getNickName();
        }
        unread_remind_message = String.format(unread_remind_message, name, SourceTypes, RUtils.subTitle(Title));
    }

    /**
     * Shows the reminder preview built from SourceTypes and unread_remind_message, plus a note
     * field. Pressing Send stores the note in text and calls sendCustomShareMessage with CUSTOM,
     * so the message fields must be set before this dialog opens.
     */
    public void shareCustemDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_microblog, null);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.share_microblog_llt);
        linearLayout.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_abstract = (TextView) view.findViewById(R.id.tv_abstract);
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        final EditText editText = (EditText) view.findViewById(R.id.edt_message);
        tv_title.setText(getString(R.string.remind_sign)+ SourceTypes);
        tv_abstract.setText(unread_remind_message);
        // Thumbnail choice: an Image path with an image extension loads through Glide; an empty
        // Image shows the default icon; any other path gets a file-type thumbnail from RUtils.
        if(!RUtils.isEmpty(Image)&&RUtils.isImage(RUtils.getFileExt(Image))){
            Glide.with(this)
                    .load(Image)
                    .into(img_title);
        }else if(RUtils.isEmpty(Image)){
            img_title.setImageResource(R.mipmap.remind_memo_icon);
        }else {
            RUtils.showProjectFileThumb(img_title,Image);
        }

        AlertDialog dialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT).setView(view).setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxKeyboardTool.hideSoftInput(ProjectSignListActivity.this,editText);
                text = editText.getText().toString();
                sendCustomShareMessage(CUSTOM,"");
            }
        }).setNegativeButton(R.string.cancel, null).create();
        dialog.show();
        // Button colours are set after show() because AlertDialog creates its buttons only when
        // first shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.font_black));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the soft keyboard 200 ms after the dialog closes, posted on a new Handler.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                hideKeyBoard();
                            }
                        },
                        200);
            }
        });
    }

    public void hideKeyBoard(){
        RxKeyboardTool.hideSoftInput(this);
    }

    /**
     * The text parameter is used only by the SENDTEXT branch. The CUSTOM branch sends the text
     * field filled in from the dialog.
     */
    public void sendCustomShareMessage(int sendType,String text){
        if(sendType == CUSTOM){
            List<ProjectUnReadInfo> projectUnReadInfos = new ArrayList<>();
            JSONArray tumbNals = new JSONArray();
            // In remind-all mode a ProjectUnReadInfo is created for every user, but only those
            // whose hasSign is not 1 are added. In single mode the one entry uses peerId.
            if (remindALL){
                for(ProjectSignUserInfo projectSignUserInfo : allSignInfos){
                    ProjectUnReadInfo projectUnReadInfo = new ProjectUnReadInfo();
                    if (projectSignUserInfo.getHasSign() != 1){
                        projectUnReadInfo.setUserId(projectSignUserInfo.getUserId());
                        projectUnReadInfos.add(projectUnReadInfo);
                    }
                }
            }else{
                ProjectUnReadInfo projectUnReadInfo = new ProjectUnReadInfo();
                projectUnReadInfo.setUserId(peerId);
                projectUnReadInfos.add(projectUnReadInfo);
            }
            // If nobody is unconfirmed the list is empty and no request is made. ModuleInfo must
            // be valid JSON text; otherwise the JSONException is printed and nothing is sent.
            if(projectUnReadInfos.size() != 0){
                try {
                    sendReadingRemindPresenter.sendReadingRemind(2, Image, getString(R.string.remind_sign)+ SourceTypes, unread_remind_message, SourceType, SourceId, GlobalData.getInstace().user.getNickName(), this.text, new JSONObject(ModuleInfo),projectUnReadInfos,tumbNals);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(sendType == SENDTEXT){
            TIMMessage msg = new TIMMessage();
            TIMTextElem timTextElem = new TIMTextElem();
            timTextElem.setText(text);
            // addElement returns 0 on success; any other code is only logged and the message is
            // not sent.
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
     * Sends through the conversation chosen by mChatType and mStrPeerName. On failure, two known
     * error codes get readable descriptions before being logged and toasted. On success the
     * message goes to MessageEvent so listeners can show it.
     */
    private void sendMsgContent(final TIMMessage msg) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(mChatType, mStrPeerName);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (code == Constant.TEXT_MSG_FAILED_FOR_TOO_LOGNG) {
                    desc = getString(R.string.msg_too_long);
                } else if (code == Constant.SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN) {
                    desc = getString(R.string.account_not_exist_or_never_login);
                }
                Log.e(TAG, "send message failed" + ". code: " + code + " errmsg: " + desc);
                Toast.makeText(getBaseContext(), getString(R.string.send_msg_fail) + ". code: " + code + " errmsg: " + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage arg0) {
                Log.e(TAG, "Send text Msg ok");
                MessageEvent.getInstance().onNewMessage(msg);
            }
        });
    }

    private String Desc;
    /**
     * Builds {"Data": {Title, Url, Abstract, Image, ModuleInfo}, "Code": 2} into Desc, taking
     * Abstract from unread_remind_message, so it must run after the message is formatted.
     */
    private void GetDesc(String title) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("Title", title);
            jsonObject.put("Url", "");
            jsonObject.put("Abstract", unread_remind_message);
            jsonObject.put("Image", Image);
            jsonObject.put("ModuleInfo", ModuleInfo);
            jsonObject1.put("Data", jsonObject);
            jsonObject1.put("Code", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Desc = jsonObject1.toString();
    }

    /**
     * Remind-all path: sets remindALL before building the message, so the later Send targets all
     * unconfirmed users in allSignInfos.
     */
    public void more(View view) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        actionSheetDialog.addSheetItem("提醒所有未确认", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                remindALL = true;
                // Source types outside these six leave unread_remind_message and SourceTypes
                // unchanged from any earlier reminder.
                if (SourceType == 310||SourceType == 313||SourceType == 314||SourceType == 312||SourceType == 321) {
                    getRemindMessage(R.string.unsign_remind_message);
                } else if(SourceType == 220) {
                    getxcRemindMessage(R.string.unsign_notice_remind_message);
                }
                GetDesc(getString(R.string.remind_sign)+ SourceTypes);
                mChatType = TIMConversationType.C2C;
                shareCustemDialog();
            }
        }).setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @Override
    public void onUnSignListRemindListener(ProjectSignUserInfo unReadInfo) {
        remindALL = false;
        if (SourceType == 310||SourceType == 313||SourceType == 314||SourceType == 312||SourceType == 321) {
            getRemindMessage(R.string.unsign_remind_message);
        } else if(SourceType == 220) {
            getxcRemindMessage(R.string.unsign_notice_remind_message);
        }
        GetDesc(getString(R.string.remind_sign)+ SourceTypes);
        peerId = unReadInfo.getUserId();
        mChatType = TIMConversationType.C2C;
        shareCustemDialog();
    }

    @Override
    public void sendReadingRemindSuccess() {
        RxToast.success("提醒成功！");
    }
}
