/*
 * Lets the user pick the people and project groups who should get a "remind to read" notice about
 * one shared file or folder. Intent extras describe the item, and from them a ModuleInfo JSON
 * string is built. setupView asks the presenter for the item's existing share targets, and the
 * list callbacks fill allFileShareInfos, dropping the current user. For folders, members of the
 * project groups found there are also fetched 20 at a time on load-more and added as friend
 * targets. Taps toggle selectShareInfos, the confirm button builds the abstract and Desc and opens
 * a send dialog, and sending calls sendReadingRemindPresenter, whose success callback closes the
 * activity.
 */
package com.cytenor.bedrock.project.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.project.ProjectUnReadInfo;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.adapter.SelectShareFriendAdapter;
import com.cytenor.bedrock.project.presenter.GetProjectGroupMembersPresenter;
import com.cytenor.bedrock.project.presenter.ProjectFileSharePresenter;
import com.cytenor.bedrock.project.presenter.SendReadingRemindPresenter;
import com.cytenor.bedrock.project.view.GetProjectGroupMembersView;
import com.cytenor.bedrock.project.view.ProjectFileShareView;
import com.cytenor.bedrock.project.view.SendReadingRemindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileShareListActivity extends BaseActivity implements SelectShareFriendAdapter.OnClickSelectItemListener, ProjectFileShareView, SendReadingRemindView, GetProjectGroupMembersView, OnLoadmoreListener {
    /**
     * Filled in the confirm click from a format string with the project name, the file or folder
     * name and the sender name. It stays empty when projectInfo is null.
     */
    private String fileAbstract = "";

    /**
     * JSON string built once in setupIntent. GetDesc embeds it as a string, and
     * sendCustomShareMessage parses it back into a JSONObject for the remind request.
     */
    private String ModuleInfo;
    private String Desc;

    private RecyclerView mSelectRecycleView;
    private TextView mSelectTitleText;
    private TextView mNoListTipsText;
    private Button mConfirmBtn;

    /**
     * Selectors that sendCustomShareMessage compares its sendType against.
     */
    private int CUSTOM = 100;
    private int SENDTEXT = 101;
    private String text = "";//发送的文字

    /**
     * The peer fields below are assigned in the dialog's send loop, and sendMsgContent reads
     * mChatType and mStrPeerName to open the conversation.
     */
    private String mStrPeerName;//对方userId
    private TIMConversationType mChatType;
    private int peerType;
    private String peerId;//项目分组id/友人
    private String mGroupName;//项目分组名称/用户名称

    private String token;
    private String userId;
    private int messageType;
    private String message;

    /**
     * Offset sent as "_from" in member paging. It grows by the size of each page received.
     */
    private int startIndex = 0;

    /**
     * 1 shows the anteroom title and 2 the wx title. The adapter also receives it as share_way.
     */
    private int tipWay;
    /**
     * 2 means a file, whose name comes from getFileName. Any other value is treated as a folder
     * and uses getFolderName.
     */
    private int fileType;
    private FolderInfo folderInfo;
    private String projectId;
    private ProjectInfo projectInfo;

    private SelectShareFriendAdapter selectShareAdapter;
    private ArrayList<FileShareInfo> fileShareInfos;
    /**
     * The same instance is handed to the adapter in setupView, so later mutations plus
     * notifyDataSetChanged are what update the list. Replacing the reference would detach it from
     * the adapter.
     */
    private ArrayList<FileShareInfo> allFileShareInfos;
    /**
     * Targets currently ticked by the user. selectAppShare toggles entries in and out.
     */
    private ArrayList<FileShareInfo> selectShareInfos;
    private int total = 0;
    private boolean isMeeting = false;

    private IWXAPI wxapi;

    private ProjectFileSharePresenter projectFileSharePresenter;
    public SendReadingRemindPresenter sendReadingRemindPresenter;

    private SmartRefreshLayout refreshLayout;
    public GetProjectGroupMembersPresenter getProjectGroupMembersPresenter;
    /**
     * Set only by onGetFolderShareListSuccess. While it is null or empty, onLoadmore just ends the
     * footer without loading.
     */
    private JSONArray projectGroupIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_file_share_list);
    }

    @Override
    protected void setupIntent() {
        // Falls back to GlobalData by projectId when no ProjectInfo extra is given. folderInfo and
        // projectInfo are both dereferenced below, so both must be available. A JSONException is
        // only printed, and ModuleInfo then holds whatever keys were put before it.
        Intent intent = getIntent();
        isMeeting = getIntent().getBooleanExtra(ConstantDataBase.IS_MEETING, false);
        tipWay = intent.getIntExtra("tipWay", 0);
        fileShareInfos = (ArrayList<FileShareInfo>) intent.getSerializableExtra("shareList");
        fileType = intent.getIntExtra("fileType", 0);
        folderInfo = (FolderInfo) intent.getSerializableExtra("folderInfo");
        projectId = intent.getStringExtra("projectId");
        projectInfo = (ProjectInfo) intent.getSerializableExtra("projectInfo");
        if (projectInfo == null) {
            projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        }

        // For example, fileType 2 with a file named "a.pdf" gives FileName "a.pdf", and any other
        // fileType takes the folder name instead.
        JSONObject moduleInfo = new JSONObject();
        try {
            moduleInfo.put("FileId", folderInfo.getId());
            if (fileType == 2)
                moduleInfo.put("FileName", folderInfo.getFileName());
            else
                moduleInfo.put("FileName", folderInfo.getFolderName());

            moduleInfo.put("StorageId", folderInfo.getStorageId());
            moduleInfo.put("ProjectId", projectId);
            moduleInfo.put("FileType", fileType);
            moduleInfo.put("ProjectType",projectInfo.getProjectType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleInfo = moduleInfo.toString();
    }

    @Override
    protected void setupPresenter() {
        projectFileSharePresenter = new ProjectFileSharePresenter(this);
        sendReadingRemindPresenter = new SendReadingRemindPresenter(this);

        getProjectGroupMembersPresenter = new GetProjectGroupMembersPresenter(this);
    }

    @Override
    protected void setupView() {
        // Both lists are created here, before any request is issued, so the presenter callbacks
        // and selection taps find them non-null.
        allFileShareInfos = new ArrayList<>();
        selectShareInfos = new ArrayList<>();

        // Pull-to-refresh is off and only load-more is on. Reaching the footer therefore calls
        // onLoadmore.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);

        mSelectTitleText = (TextView) findViewById(R.id.select_share_title_text);
        mNoListTipsText = (TextView) findViewById(R.id.no_list_tips);
        mConfirmBtn = (Button) findViewById(R.id.btn_confirm);

        mSelectRecycleView = (RecyclerView) findViewById(R.id.select_share_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSelectRecycleView.setLayoutManager(layoutManager);
        mSelectRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        selectShareAdapter = new SelectShareFriendAdapter(this);
        selectShareAdapter.share_way = tipWay;
        Collections.sort(allFileShareInfos);
        selectShareAdapter.setFileShareInfos(allFileShareInfos);
        selectShareAdapter.setOnClickSelectItemListener(this);
        mSelectRecycleView.setAdapter(selectShareAdapter);
        // Relies on setupPresenter having already created projectFileSharePresenter. An item type
        // of 2 requests the file target list, and anything else requests the folder list. Only the
        // folder path, onGetFolderShareListSuccess, goes on to fetch group members.
        if (folderInfo.getItemType() == 2)
            projectFileSharePresenter.getFileShareTargetList(folderInfo.getStorageId(), folderInfo.getId(), folderInfo);
        else
            projectFileSharePresenter.getFolderShareTargetList(folderInfo.getStorageId(), folderInfo.getId(), folderInfo);
    }

    @Override
    protected void setupClick() {
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast and no dialog.
                if(selectShareInfos.size()==0){
                    RxToast.showToast("请选择分享的对象");

                }else {
                    String text = getString(R.string.unread_file_xcwxmessage);
                    String filePath;
                    if (fileType == 2)
                        filePath = folderInfo.getFileName();
                    else
                        filePath = folderInfo.getFolderName();

                    // The sender name defaults to the user's nickname. It is replaced by the
                    // employee name of the first company entry when at least one exists.
                    String name = GlobalData.getInstace().user.getNickName();
                    if (GlobalData.getInstace().companyInfos.size() > 0) {
                        name = GlobalData.getInstace().companyInfos.get(0).getEmployeeName();
                    }
                    if (projectInfo != null) {
                        fileAbstract = String.format(text, projectInfo.getName(), filePath, name);
                    }
                    // Must run after fileAbstract is set, because GetDesc copies fileAbstract into
                    // Desc. It also runs before the dialog, so Desc is ready when Send is pressed.
                    GetDesc(getString(R.string.remind_read)+getString(R.string.file_title));

                    shareCustemDialog();
                }
            }
        });
    }

    @Override
    protected void setupData() {
        // Any tipWay other than 1 or 2 keeps the title from the layout.
        if (tipWay == 1)
            mSelectTitleText.setText(R.string.anterroom_tip);
        else if (tipWay == 2)
            mSelectTitleText.setText(R.string.wx_tip);
    }

    @Override
    public void selectAppShare(int position) {
        // Toggles by list membership, so the contains and remove calls rely on FileShareInfo
        // equality. Tapping the same row twice leaves it unselected.
        FileShareInfo fileShareInfo = selectShareAdapter.getItem(position);
        if (selectShareInfos == null) {
            selectShareInfos = new ArrayList<>();
        }
        if (selectShareInfos.contains(fileShareInfo)) {
            selectShareInfos.remove(fileShareInfo);
        } else {
            selectShareInfos.add(fileShareInfo);
        }
    }

    @Override
    public void selectWXShare(int position) {
        FileShareInfo fileShareInfo = selectShareAdapter.getItem(position);
        if (fileShareInfo.getShareTargetType() == Constant.SHARE_TO_FRIEND) {
        } else if (fileShareInfo.getShareTargetType() == Constant.SHARE_TO_PROJECT_GROUP) {
        }
    }

    public void shareWX(String url, int flag) {
        // Passes url and flag to RUtils.shareWX and then closes the activity.
        RUtils.shareWX(wxapi, url, flag);
        finish();
    }

    @Override
    public void onGetShareListSuccess(ArrayList<FileShareInfo> fileShareInfos,FolderInfo folderInfo) {
        // Looks for the entry whose target id equals the current user. If several match, the last
        // one is kept, and remove drops only one occurrence of it. With no match, remove(null) is
        // called, which leaves a list without null elements unchanged.
        FileShareInfo me=null;
        for(FileShareInfo fileShareInfo:fileShareInfos){
            if(fileShareInfo.getShareTargetId().equals(GlobalData.getInstace().getUserId())){
                me=fileShareInfo;
            }
        }
        fileShareInfos.remove(me);
        // Appends to the adapter's list, sorts it by FileShareInfo's natural order and refreshes.
        // The empty-list tip appears only when nothing remains.
        allFileShareInfos.addAll(fileShareInfos);
        Collections.sort(allFileShareInfos);
        selectShareAdapter.notifyDataSetChanged();
        if(allFileShareInfos.size()==0){
            mNoListTipsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetFolderShareListSuccess(ArrayList<FileShareInfo> fileShareInfos,FolderInfo folderInfo) {
        // Same self-removal as onGetShareListSuccess. It also collects the id of every
        // project-group target into a fresh projectGroupIds, replacing any earlier array.
        FileShareInfo me=null;

        projectGroupIds=new JSONArray();
        for(FileShareInfo fileShareInfo:fileShareInfos){
            if(fileShareInfo.getShareTargetId().equals(GlobalData.getInstace().getUserId())){
                me=fileShareInfo;
            }
            if(fileShareInfo.getShareTargetType()== Constant.SHARE_TO_PROJECT_GROUP){
                projectGroupIds.put(fileShareInfo.getShareTargetId());
            }
        }

        fileShareInfos.remove(me);
        allFileShareInfos.addAll(fileShareInfos);
        Collections.sort(allFileShareInfos);
        selectShareAdapter.notifyDataSetChanged();
        if(allFileShareInfos.size()==0){
            mNoListTipsText.setVisibility(View.VISIBLE);
        }

        // The first member page is requested only when at least one group target exists. Later
        // pages come through onLoadmore.
        if(projectGroupIds.length()>0){
            getProjectGroupMembers();
        }
    }

    /**
     * Builds a condition with the group ids, a filter of showUser 1 and distinct 1, "_from" set to
     * startIndex and "_count" 20. For example, after a first page of 20 members startIndex is 20,
     * so the next request asks for members 20 to 39. The reply arrives in
     * getProjectMemberByConditionSuccess.
     */
    public void getProjectGroupMembers(){
        JSONObject conditon=new JSONObject();
        JSONObject _filter=new JSONObject();
        try {
            conditon.put("ProjectGroupIds",projectGroupIds);

            _filter.put("showUser",1);
            _filter.put("distinct",1);
            conditon.put("_filter",_filter);

            conditon.put("_from",startIndex);
            conditon.put("_count",20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getProjectGroupMembersPresenter.getProjectGroupMemberByCondition(projectId,null,conditon);
    }

    private void shareCustemDialog() {
        // Builds the send dialog from dialog_share_microblog. The title is remind_read followed by
        // the file or folder title, and the body shows fileAbstract.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_microblog, null);
        LinearLayout llt = (LinearLayout) view.findViewById(R.id.share_microblog_llt);
        llt.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_abstract = (TextView) view.findViewById(R.id.tv_abstract);
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        final EditText editText = (EditText) view.findViewById(R.id.edt_message);

        String title;
        if (fileType == 2)
            title = getString(R.string.file_title);
        else
            title = getString(R.string.folder_title);
        tv_title.setText(getString(R.string.remind_read)+title);
        tv_abstract.setText(fileAbstract);

        // The suffix checks run in order, and a later match overrides an earlier one. Matching is
        // on the raw suffix without a dot, so "x.skp" and "x.dskp" both match "skp".
        if (fileType == 2) {
            // Generic file icon, replaced below when the name matches a known suffix.
            img_title.setImageResource(R.mipmap.cloud_file_y);
            if (folderInfo.getFileName().endsWith("doc") || folderInfo.getFileName().endsWith("docx")) {
                img_title.setImageResource(R.mipmap.cloud_file_doc_docx);
            }
            if (folderInfo.getFileName().endsWith("dwg")) {
                img_title.setImageResource(R.mipmap.cloud_file_dwg);
            }
            if (folderInfo.getFileName().endsWith("ppt") || folderInfo.getFileName().endsWith("pptx")) {
                img_title.setImageResource(R.mipmap.cloud_file_ppt_pptx);
            }
            if (folderInfo.getFileName().endsWith("pdf")) {
                img_title.setImageResource(R.mipmap.cloud_file_pdf);
            }
            if (folderInfo.getFileName().endsWith("skp") || folderInfo.getFileName().endsWith("skb")) {
                img_title.setImageResource(R.mipmap.cloud_file_skb_skp);
            }
            if (folderInfo.getFileName().endsWith("txt")) {
                img_title.setImageResource(R.mipmap.cloud_file_txt);
            }
            if (folderInfo.getFileName().endsWith("xls") || folderInfo.getFileName().endsWith("xlsx")) {
                img_title.setImageResource(R.mipmap.cloud_file_xls_xlsx);
            }
            // A file name without a dot is not treated as an image. The extension
            // passed is everything from the first dot, e.g. "plan.v2.png" gives ".v2.png".
            if (folderInfo.getFileName().indexOf(".") >= 0 && RUtils.isImage(folderInfo.getFileName().substring(folderInfo.getFileName().indexOf(".")))) {
                RUtils.setIcon(img_title, folderInfo.getFilePreview());
            }
        } else {
            // Folders always get the folder icon, with no suffix checks.
            img_title.setImageResource(R.mipmap.cloud_folder);
        }
        AlertDialog dialog = new AlertDialog.Builder(FileShareListActivity.this, AlertDialog.THEME_HOLO_LIGHT)
                .setView(view)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Stores the typed note in the text field, which is then passed on as the
                        // remind message body.
                        text = editText.getText().toString();
                        // Each iteration overwrites the same peer fields, so after the loop they
                        // describe only the last selected target. A target that is neither a group
                        // nor a friend leaves mChatType and peerType at their previous values.
                        for (FileShareInfo fileShareInfo : selectShareInfos) {
                            peerId = fileShareInfo.getShareTargetId();
                            mStrPeerName = fileShareInfo.getTXUserId();
                            mGroupName = fileShareInfo.getName();
                            if (fileShareInfo.getShareTargetType() == Constant.SHARE_TO_PROJECT_GROUP) {
                                mChatType = TIMConversationType.Group;
                                peerType = 2;
                            } else if (fileShareInfo.getShareTargetType() == Constant.SHARE_TO_FRIEND) {
                                mChatType = TIMConversationType.C2C;
                                peerType = 1;
                            }
                        }

                        sendCustomShareMessage(CUSTOM, text);
                    }
                }).setNegativeButton(R.string.cancel, null).create();
        dialog.show();
        // The dialog buttons exist only after show(), so the colours have to be set after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.font_black));
    }


    /**
     * In the CUSTOM branch the TIMMessage is not sent through the conversation. The return code of
     * addElement only decides whether the reading-remind request goes out, and a non-zero code
     * just logs and sends nothing.
     */
    private void sendCustomShareMessage(int sendType, String text) {
        if (sendType == CUSTOM) {
            TIMMessage msg = new TIMMessage();
            //添加自定义消息
            TIMCustomElem e = new TIMCustomElem();
            e.setDesc(Desc);//这里把我们自己的消息封装成了json字符串存放在了descs里面同志们可以自定义
            int ret = msg.addElement(e);
            //添加到消息实体里面如果
            //为0证明添加成功
            if (ret != 0) {
                Log.d(TAG, "add element error:" + ret);
            } else {
                // 发送消息
                Log.d(TAG, "ready send  msg");
                messageType = 8;
                message = Desc;
                token = GlobalData.getInstace().user.getToken();
                userId = GlobalData.getInstace().user.getId();

                String title;
                if (fileType == 2)
                    title = getString(R.string.file_title);
                else
                    title = getString(R.string.folder_title);
                try {
                    List<ProjectUnReadInfo> projectUnReadInfos = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray();
                    // Friend targets other than the current user become ProjectUnReadInfo entries
                    // with both ids. Every non-friend target, such as a project group, contributes
                    // its id to jsonArray. For example, selecting friend A, group G and yourself
                    // as a friend gives unread [A] and ids [G].
                    for (FileShareInfo fileShareInfo : selectShareInfos) {
                        if (fileShareInfo.getShareTargetType() == Constant.SHARE_TO_FRIEND && !fileShareInfo.getShareTargetId().equals(GlobalData.getInstace().getUserId())) {
                            ProjectUnReadInfo projectUnReadInfo = new ProjectUnReadInfo();
                            projectUnReadInfo.setUserId(fileShareInfo.getShareTargetId());
                            projectUnReadInfo.setTXUserId(fileShareInfo.getTXUserId());
                            projectUnReadInfos.add(projectUnReadInfo);
                        }
                        if (fileShareInfo.getShareTargetType() != Constant.SHARE_TO_FRIEND) {
                            jsonArray.put(fileShareInfo.getShareTargetId());
                        }
                    }

                    // A preview image is attached only when the item type is 2 and the name has an
                    // image extension. Otherwise null is passed.
                    String ImageTitle=null;
                    if(folderInfo.getItemType()==2 && folderInfo.getFileName().indexOf(".") >= 0 && RUtils.isImage(folderInfo.getFileName().substring(folderInfo.getFileName().indexOf(".")))){
                        ImageTitle=folderInfo.getFilePreview();
                    }
                    // ModuleInfo is parsed back into a JSONObject here. A parse failure lands in
                    // the catch below, and no request is made.
                    sendReadingRemindPresenter.sendReadingRemind(3, ImageTitle, getString(R.string.remind_read)+title, fileAbstract, 320,
                            folderInfo.getId(), GlobalData.getInstace().user.getNickName(), text, new JSONObject(ModuleInfo), projectUnReadInfos, jsonArray);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        } else if (sendType == SENDTEXT) {
            // The SENDTEXT branch wraps the text in a text element and sends it directly with
            // sendMsgContent.
            TIMMessage msg = new TIMMessage();
            //添加文本内容
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            //将elem添加到消息
            int ret = msg.addElement(elem);
            //添加到消息实体里面如果
            //为0证明添加成功
            if (ret != 0) {
                Log.d(TAG, "add element error:" + ret);
            } else {
                // 发送消息
                Log.d(TAG, "ready send  msg");
                messageType = 1;
                sendMsgContent(msg);
            }
        }
    }

    private void sendMsgContent(final TIMMessage msg) {
        // The conversation is keyed by mChatType and mStrPeerName, so this must run after the
        // dialog loop has assigned them.
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                mChatType,    //会话类型
                mStrPeerName);//会话对方用户帐号

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {@Override
        public void onError(int code, String desc) {
            // Two known error codes get localized descriptions. All errors are then logged and
            // shown in a toast that includes the code.
            if (code == Constant.TEXT_MSG_FAILED_FOR_TOO_LOGNG) {
                desc = getString(R.string.msg_too_long);
            }

            if (code == Constant.SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN) {
                desc = getString(R.string.account_not_exist_or_never_login);
            }

            Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            Toast.makeText(getBaseContext(), getString(R.string.send_msg_fail) + ". code: " + code + " errmsg: " + desc, Toast.LENGTH_SHORT).show();
        }

            @Override
            public void onSuccess(TIMMessage arg0) {
                // On success the activity is closed.
                Log.e(TAG, "Send text Msg ok");
                finish();
                if (!FileShareListActivity.this.isDestroyed()) {
                    finish();
                }
            }
        });
    }

    private void GetDesc(String shareTitle){
        // Produces a payload like
        // {"Code":3,"Data":{"Title":shareTitle,"Url":"","Abstract":fileAbstract,"Image":"","ModuleInfo":ModuleInfo}}.
        // ModuleInfo is nested as a JSON string rather than an object.
        JSONObject jsonObject=new JSONObject();
        JSONObject descJSONObject=new JSONObject();
        try {
            jsonObject.put("Title",shareTitle);
            jsonObject.put("Url","");
            jsonObject.put("Abstract",fileAbstract);
            jsonObject.put("Image","");
            jsonObject.put("ModuleInfo",ModuleInfo);

            descJSONObject.put("Data",jsonObject);
            descJSONObject.put("Code",3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Desc=descJSONObject.toString();
    }

    @Override
    public void sendReadingRemindSuccess() {
        // Reached after the presenter's remind request succeeds. It shows a success toast and
        // closes the activity.
        RxToast.success("发送成功");
        finish();
    }

    public boolean containsMember(MemberInfo memberInfo){
        // Linear scan that matches a member's user id against every listed target id, so the cost
        // grows with the list size for each member checked.
        for(FileShareInfo fileShareInfo:allFileShareInfos){
            if(fileShareInfo.getShareTargetId().equals(memberInfo.getUserId())){
                return true;
            }
        }
        return false;
    }


    @Override
    public void getProjectMemberByConditionSuccess(ArrayList<MemberInfo> memberInfos) {
        // Stops the load-more footer animation whether or not the page had members. An empty page
        // leaves startIndex unchanged.
        refreshLayout.finishLoadmore();

        // advance the paging offset by the number of members received
        startIndex+=memberInfos.size();
        for(MemberInfo memberInfo:memberInfos){
            // Skips members already present by target id, including ones added earlier in this
            // same loop, and skips the current user. The rest are appended as friend targets under
            // their remark name. The list is not re-sorted, so they follow the sorted entries.
            if(!containsMember(memberInfo) && !memberInfo.getUserId().equals(GlobalData.getInstace().getUserId())){
                FileShareInfo fileShareInfo=new FileShareInfo();
                fileShareInfo.setName(memberInfo.getRemarkName());
                fileShareInfo.setFaceImage(memberInfo.getFaceImage());
                fileShareInfo.setShareTargetId(memberInfo.getUserId());
                fileShareInfo.setTXUserId(memberInfo.getTXUserId());
                fileShareInfo.setShareTargetType(Constant.SHARE_TO_FRIEND);

                allFileShareInfos.add(fileShareInfo);
            }
        }
        selectShareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Pages only when group ids were collected. Otherwise it ends the footer at once so the
        // spinner does not hang.
        if(projectGroupIds!=null && projectGroupIds.length()>0){
            getProjectGroupMembers();
        }else {
            refreshLayout.finishLoadmore();
        }
    }
}
