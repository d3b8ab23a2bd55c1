/*
 * Lets the user pick one or more recipients and then share a payload that arrives in the intent:
 * text, an image, a file, or a custom card described by JSON. The recipients can come from recent
 * conversations, a contacts picker or the company directory. setupData reads descJson and
 * messageType. setupView builds the list and starts loading recent conversations from TIMManager
 * into recentEntities, which is mirrored into the selectedEntitys list that the adapter shows.
 * Chosen recipients collect in selectCommonInfos and appear as avatars in menuLinerLayout. The
 * confirm button, a tap on a row, or a picker result opens a preview dialog chosen by messageType.
 * On send, each recipient gets an SDK message on the conversation picked by sendCard plus a JSON
 * record through ChatMessagePresenter, and the first successful SDK send finishes the activity.
 */
package com.cytenor.bedrock.contacts.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.presenter.ChatMessagePresenter;
import com.cytenor.bedrock.chat.presenter.ChatPresenter;
import com.cytenor.bedrock.chat.view.ChatMessageView;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Conversation;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.MessageFactory;
import com.cytenor.bedrock.common.data.NormalConversation;
import com.cytenor.bedrock.common.data.RecommendCommonInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.event.MessageEvent;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.adapter.NewShareWhereAdapter;
import com.cytenor.bedrock.contacts.adapter.ReceiverHeaderGvAdapter;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.vondear.rxtools.view.RxToast;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener, row-tap listener, row-select listener and ChatMessageView; the
 * two ChatMessageView callbacks at the end of the class have empty bodies.
 */
public class NewShareWhereActivity extends BaseActivity implements ChatMessageView, View.OnClickListener, NewShareWhereAdapter.RvOnItemClickListener, NewShareWhereAdapter.SelectAddRecentListener{

    /**
     * The raw payload from the intent. It is an image URL or local path when messageType is 3, a
     * file path when it is 5, plain text when it is 1, and JSON card data for any other type. For
     * cards it is also sent as the custom element's bytes.
     */
    private String descJson = "";

    private RecyclerView mShareWhereRv;

    private EditText mSearchEdit;
    private LinearLayout company_contact_llt;
    private Button mConfirmBtn;
    private LinearLayout mMoreContactLlt;

    private NewShareWhereAdapter newShareWhereAdapter;
    /**
     * The complete list of recent conversations, built up by updateMessage. It is never handed to
     * the adapter itself; refresh, resetConversation and searchRecentList copy or filter it into
     * selectedEntitys.
     */
    private ArrayList<Conversation> recentEntities;
    private ChatPresenter chatPresenter;
    private ChatMessagePresenter chatMessagePresenter;
    private String userId;
    private int messageType;
    private String token;
    /**
     * The adapter is given this same list object in setupView, so every later change clears and
     * refills this instance rather than replacing it. Otherwise the adapter would keep showing a
     * stale list.
     */
    public ArrayList<Conversation> selectedEntitys;
    private ListView listView;

    private int Code = 1;
    /**
     * setupData overwrites Title, Abstract and Image when the payload is a card. shareCustemDialog
     * shows them in the preview, and sendCustomShareMessage uses Title as the custom element's
     * description.
     */
    private String Title = "英国最近举行公投";
    private String Abstract = "英国公投脱离欧盟，英国公投脱离欧盟，英国公投脱离欧盟，英国公投脱离欧盟，英国公投脱离欧盟，英国公投脱离欧盟，英国公投脱离欧盟，英国公投脱离欧盟，";
    private String Image = "http://203.0.113.5/site/public_html/anteroom/uploadimages/c9e03724-9864-43f9-ab66-c473a825aa26_100x100.png";

    private ImageView iv_search;//标题右边的搜索
    private TextView tv_title;//标题


    //已选中的发送对象
    private ArrayList<RecommendCommonInfo> selectCommonInfos;
    /**
     * Holds one avatar view per selected recipient. Each view is tagged with that recipient's TX
     * id so deleteImage can find and remove it with findViewWithTag.
     */
    private LinearLayout menuLinerLayout;//顶部已选头像容器

    //多选发送模式
    public static final int SEND = 30;

    public static final int SINGLE = 10;
    /**
     * MULTIPLE also serves as the request code for the MoreContactsActivity picker, so that
     * picker's result is handled in the MULTIPLE case of onActivityResult.
     */
    public static final int MULTIPLE = 20;

    private String selectGroup;

    private  int peerType;                  //聊天对象类型
    private  String peerId;                 //聊天对象id

    /**
     * The header row that holds the more-contacts and company-contacts entries. It is detached
     * from the adapter while a search term is typed and attached again when the search box is
     * emptied.
     */
    private View mHeadView;

    //发送对象txId
    private String mStrPeerName;

    //分享的自定义消息
    private ImageView mCardHeadImage;
    private TextView mCardName;
    private ImageView mFileImage;

    //选择的好友
    private LinearLayout mSelectFriendLlt;
    private ImageView mSelectFriendImage;
    private TextView mSelectFriendName;

    //发送给多人时的头像列表
    private GridView mSendHeadGv;

    //发送的消息
    private EditText mSendMessageEdt;

    //sdk的会话属性
    private TIMConversationType mChatType;

    //自定义type
    private  int CUSTOM=100;
    //文本type
    private  int SENDTEXT=101;

    //从企业通讯录打开
    public static final int  FROM_COMPANY=40;

    //选中集合从MoreContacts活动
    private static final int MORECONTACTS=10;

    //多选发送按钮模式
    private int btnType = MULTIPLE;

    //消息
    private  String message;

    private  String text;
    private  String sendTime;
    private FriendInfo friendInfo;
    private  long conversation_num=0L;
    /**
     * Nothing in this class sets this to true. onItemClick passes it to sendCard, and each
     * dialog's send loop later sets the conversation type again for every recipient.
     */
    private boolean isGroup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_share_where);
        // Keeps the keyboard closed when the screen opens, even though the search EditText is on
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void setupIntent() {
    }

    @Override
    protected void setupPresenter() {
        // The presenter gets this activity as its view. sendRblMessage uses it to deliver the JSON
        // record for each recipient.
        chatMessagePresenter =new ChatMessagePresenter(this);
    }


    @Override
    protected void setupData() {


        Intent intent = getIntent();

        descJson = intent.getStringExtra("descJson");
        // A missing extra gives -1, which every dispatch in this class treats like the card type.
        messageType = intent.getIntExtra("messageType",-1);

        // Types 1, 3 and 5 carry raw text or a path. Any other value is parsed as JSON with a
        // numeric Code and a Data object that holds the card's Title, Abstract and Image.
        if (messageType != 1 && messageType != 3 && messageType != 5 ){
            Gson gson = new Gson();
            Map map = gson.fromJson(descJson,Map.class);

            // Gson reads JSON numbers in an untyped Map as Double, so Code goes through double
            // before int. For example, "Code":2 is read as 2.0 and becomes 2.
            Code = (int)((double)map.get("Code"));
            Map dataMap = (Map<String,String>)map.get("Data");
            Title = (String) dataMap.get("Title");
            Abstract = (String)dataMap.get("Abstract");
            Image = (String)dataMap.get("Image");
            String Url = (String)dataMap.get("Url");
            String kUserId = (String)dataMap.get("kUserId");
        }
    }

    @Override
    protected void setupView() {
        menuLinerLayout = (LinearLayout)findViewById(R.id.linearLayoutMenu);
        iv_search = (ImageView) findViewById(R.id.search_image);
        mConfirmBtn = (Button) findViewById(R.id.btn_confirm);
        mShareWhereRv = (RecyclerView) findViewById(R.id.share_where_rv);

        mSearchEdit = (EditText) findViewById(R.id.share_where_search);
        // The list is vertical with a divider between rows. The adapter is given the shared
        // selectedEntitys and selectCommonInfos lists before any data arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mShareWhereRv.setLayoutManager(layoutManager);
        mShareWhereRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        newShareWhereAdapter = new NewShareWhereAdapter(this);
        recentEntities = new ArrayList<>();
        // Each list is created only if absent. The adapter then keeps these exact instances, which
        // is why later code only calls clear and addAll on them.
        if (selectedEntitys == null) {
            selectedEntitys = new ArrayList<>();
        }
        if (selectCommonInfos==null){
            selectCommonInfos = new ArrayList<>();
        }

        newShareWhereAdapter.setListRecentMsg(selectedEntitys);
        newShareWhereAdapter.setSelectlistRecentMsg(selectCommonInfos);
        newShareWhereAdapter.btnType=MULTIPLE;
        RelativeLayout relativeLayout=(RelativeLayout) findViewById(R.id.activity_rlt);
        // The relative layout is passed only for layout parameters, with attachToRoot set to
        // false, because the adapter places this view as its list header.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.recommand_header_view, relativeLayout, false);

        mMoreContactLlt = (LinearLayout) mHeadView.findViewById(R.id.more_contact_llt);
        View company_contact_seq = (View) mHeadView.findViewById(R.id.company_contact_seq);
        company_contact_llt = (LinearLayout) mHeadView.findViewById(R.id.company_contact_llt);
        // The company entry and its separator are hidden when GlobalData reports no company. The
        // click handler for this entry reads companyInfos.get(0).
        if (GlobalData.getInstace().hasCompany()) {
            company_contact_llt.setVisibility(View.VISIBLE);
        } else {
            company_contact_llt.setVisibility(View.GONE);
            company_contact_seq.setVisibility(View.GONE);
        }

        newShareWhereAdapter.setHeaderView(mHeadView);
        newShareWhereAdapter.setRvOnItemClickListener(this);
        newShareWhereAdapter.setSelectAddRecentListener(this);

        mShareWhereRv.setAdapter(newShareWhereAdapter);

        // Runs only after the adapter is attached, because each asynchronous result calls
        // updateMessage, which notifies the adapter.
        getConversation();
    }


    /**
     * Walks the SDK conversations by index, skipping system conversations and the "rbladmin" peer.
     * For each remaining one it asks for its latest message. Each success goes to updateMessage,
     * so rows appear one at a time as callbacks arrive rather than all at once.
     */
    public void getConversation(){
        long size=TIMManager.getInstance().getConversationCount();
        final List<TIMConversation> result=new ArrayList<>();
        for(long i=0;i<size;i++) {
            TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
            if (conversation.getType() != TIMConversationType.System && !"rbladmin".equals(conversation.getPeer()))
                result.add(conversation);
            else continue;

            // Asks for a count of 1 with no anchor message, which returns only the most recent
            // message. The error path only logs, so that conversation simply gets no row.
            conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    // A conversation with no messages is never passed to updateMessage and so
                    // never gets a row.
                    if (msgs.size() > 0) {
                        updateMessage(msgs.get(0));
                    }
                }
            });
        }
    }

    /**
     * Keeps one entry per conversation. If an equal entry already exists, that object is reused
     * and taken out of the list, then given the new last message and added back, then sorted. For
     * example, two callbacks for the same peer leave a single row holding the later call's
     * message. A null message only redraws the list.
     */
    public void updateMessage(TIMMessage msg){
        if (msg == null){
            newShareWhereAdapter.notifyDataSetChanged();
            return;
        }
        NormalConversation conversation = new NormalConversation(msg.getConversation());
        for(Conversation c : recentEntities){
            if (conversation.equals(c)){
                // The cast holds because updateMessage is the only code that adds to
                // recentEntities, and it adds only NormalConversation objects.
                conversation = (NormalConversation) c;
                recentEntities.remove(conversation);
                break;
            }
        }

        conversation.setLastMessage(MessageFactory.getMessage(msg));
        recentEntities.add(conversation);
        // Ordering comes from Conversation's natural order. refresh sorts once more before
        // copying.
        Collections.sort(recentEntities);
        refresh();
    }
    /**
     * Replaces the shown list with the full sorted list. Any conversation that loads while a
     * search term is typed therefore clears the filter on screen.
     */
    public void refresh() {
        Collections.sort(recentEntities);
        selectedEntitys.clear();
        selectedEntitys.addAll(recentEntities);
        newShareWhereAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setupClick() {
        mConfirmBtn.setOnClickListener(this);
        mMoreContactLlt.setOnClickListener(this);
        company_contact_llt.setOnClickListener(this);

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An empty box restores the header and the full list. Any other text removes the
            // header and shows only matching conversations.
            @Override
            public void afterTextChanged(Editable s) {
                if (RUtils.isEmpty(s.toString())) {
                    newShareWhereAdapter.setHeaderView(mHeadView);
                    resetConversation();
                } else {
                    newShareWhereAdapter.setHeaderView(null);
                    searchRecentList(s.toString());
                }
            }
        });
    }

    /**
     * Matching is a case-sensitive substring test on the conversation name. For example, "Li"
     * matches "Lily" but not "lily". An empty term leaves the shown list empty, although
     * afterTextChanged only sends non-empty terms here.
     */
    private void searchRecentList(String contacts) {
        if (selectedEntitys == null) {
            selectedEntitys = new ArrayList<>();
        }
        selectedEntitys.clear();
        if (!RUtils.isEmpty(contacts)) {
            for (Conversation recentEntity : recentEntities) {
                String title = recentEntity.getName();
                if (title.contains(contacts)) {
                    selectedEntitys.add(recentEntity);
                }
            }
        }
        newShareWhereAdapter.notifyDataSetChanged();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // With no recipient selected, confirm only redraws the list.
                if (selectCommonInfos.size()>0){
                    // Dispatch order: 3 is an image, downloaded first when descJson is a URL; 5 is
                    // a file; 1 is text; every other type is a card. onItemClick and the
                    // MORECONTACTS result use the same order.
                    if (messageType == 3){
                        // The "http" prefix also covers "https" URLs. Anything else is treated as
                        // a local file path.
                        if(descJson.startsWith("http")){
                            downloadImage();
                        }else {
                            shareImageDialog(new File(descJson));
                        }

                    }else if(messageType == 5){
                        shareFileDialog(descJson);
                    }else  if (messageType==1){
                        shareTextDialog(descJson);
                    }else {
                        shareCustemDialog();
                    }
                }
                newShareWhereAdapter.notifyDataSetChanged();
                break;
            case R.id.more_contact_llt:
                Intent intent = new Intent(NewShareWhereActivity.this, MoreContactsActivity.class);
                // The picker receives the current selection and returns the new full selection
                // under the MULTIPLE request code.
                intent.putExtra("select_type", "multiple");
                intent.putExtra("selectCommonList",selectCommonInfos);
                startActivityForResult(intent, MULTIPLE);
                break;
            case R.id.company_contact_llt:

                btnType = MULTIPLE;
                if (btnType==MULTIPLE){
                    ArrayList<CommonSelectInfo> selectInfos = new ArrayList<>();
                    // Converts each recipient to the directory's type codes: peerType 1 becomes
                    // type 1, 4 becomes 2, 2 becomes 3, and 3 becomes 4. Any other peerType leaves
                    // the type unset. The FROM_COMPANY case in onActivityResult converts them
                    // back.
                    for (RecommendCommonInfo recommendCommonInfo:selectCommonInfos){
                        CommonSelectInfo commonSelectInfo = new CommonSelectInfo();
                        commonSelectInfo.setHeaderImage(recommendCommonInfo.getHeaderImage());
                        if (recommendCommonInfo.getPeerType()==1){
                            commonSelectInfo.setType(1);
                            commonSelectInfo.setId(recommendCommonInfo.getPeerId());
                        }else {
                            commonSelectInfo.setId(recommendCommonInfo.getPeerId());
                            if (recommendCommonInfo.getPeerType() == 4) {
                                commonSelectInfo.setType(2);
                            } else if (recommendCommonInfo.getPeerType() == 2) {
                                commonSelectInfo.setType(3);
                            } else if (recommendCommonInfo.getPeerType() == 3) {
                                commonSelectInfo.setType(4);
                            }
                        }

                        commonSelectInfo.setName(recommendCommonInfo.getName());
                        commonSelectInfo.setTxId(recommendCommonInfo.getTxId());
                        commonSelectInfo.setSelected(true);
                        selectInfos.add(commonSelectInfo);
                    }
                    Intent forwardIntent = new Intent();
                    // Always opens the first company in companyInfos.
                    forwardIntent.putExtra("CompanyId", GlobalData.getInstace().companyInfos.get(0).getId());
                    forwardIntent.putExtra("SelectData", selectInfos);
                    forwardIntent.putExtra("AdapterSelectType", MULTIPLE);
                    forwardIntent.putExtra("SelectDepartment", true);
                    forwardIntent.putExtra("CompanyContacts", true);
                    forwardIntent.putExtra("IS_CHAT", true);

                    forwardIntent.putExtra("TitleText", "选择部门或同事");
                    // Launched through BaseActivity, with the result coming back under
                    // FROM_COMPANY.
                    switchToActivityForResult("30", forwardIntent, FROM_COMPANY);
                }
                break;
        }
    }

    //更新顶部选择状态
    private void updateView() {

        //判断发送按钮是否显示
        if (selectCommonInfos.size() > 0) {
            // A non-empty selection shows the send button with a count. For example, three
            // recipients give the send label followed by "(3)".
            btnType = MULTIPLE;
            mConfirmBtn.setVisibility(View.VISIBLE);
            mConfirmBtn.setText(getString(R.string.send) + "(" + selectCommonInfos.size() + ")");
            //如果有具体条件就隐藏，选择好友
            if (iv_search.getVisibility() == View.VISIBLE) {
                iv_search.setVisibility(View.GONE);
            }
        }

        //当条件为空，显示search
        if (selectCommonInfos.size() < 1 && iv_search.getVisibility() == View.GONE) {
            // With nothing selected, the search icon is shown again if it was hidden.
            iv_search.setVisibility(View.VISIBLE);

        }
        //不选择人或者没有选中的话。
        if (selectCommonInfos.size() == 0) {
            // With zero selections the button goes back to its plain label and is hidden, so
            // confirm cannot be tapped.
            mConfirmBtn.setText(getString(R.string.send));
            mConfirmBtn.setVisibility(View.GONE);
            btnType = MULTIPLE;
        }

        newShareWhereAdapter.notifyDataSetChanged();

    }

    @Override
    public void back(View view) {
        // Leaves without sending anything.
        finish();
    }



    //下载图片
    public void downloadImage(){

        // Downloads descJson, saving it under the file name RUtils.getAllFileName gives for the
        // URL. A loading dialog is shown from start until completion or error. On completion the
        // image dialog opens with the saved local path. On error only a failure toast is shown.
        EasyHttp.downLoad(descJson)
                .saveName(RUtils.getAllFileName(descJson))
                .execute(new DownloadProgressCallBack<String>() {

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {

                    }

                    @Override
                    public void onStart() {
                        StyledDialog.buildLoading().show();
                    }

                    @Override
                    public void onComplete(String path) {
                        StyledDialog.dismissLoading();
                        shareImageDialog(new File(path));
                    }

                    @Override
                    public void onError(ApiException e) {
                        StyledDialog.dismissLoading();
                        Toast.makeText(getBaseContext(), getString(R.string.send_msg_fail), Toast.LENGTH_SHORT).show();
                    }
                });
    }



    //分享文本消息
    private void shareTextDialog(String descJson) {
        // Each share dialog inflates a fresh view and rebinds the view fields, so those fields
        // always point at the dialog opened most recently.
        View view = LayoutInflater.from(this).inflate(R.layout.custom_share_dialog_view, null);
        tv_title = (TextView) view.findViewById(R.id.custom_share_dialog_title);
        mSendHeadGv = (GridView) view.findViewById(R.id.custom_share_dialog_gv);
        mSelectFriendLlt = (LinearLayout) view.findViewById(R.id.custom_share_dialog_select_friend_llt);
        mSelectFriendImage = (ImageView) view.findViewById(R.id.custom_share_dialog_select_friend_head);
        mSelectFriendName = (TextView) view.findViewById(R.id.custom_share_dialog_select_friend_name);
        mCardName = (TextView) view.findViewById(R.id.custom_share_dialog_send_name);
        mCardHeadImage = (ImageView) view.findViewById(R.id.custom_share_dialog_send_head);
        mFileImage = (ImageView) view.findViewById(R.id.custom_share_dialog_file_image);
        mSendMessageEdt = (EditText) view.findViewById(R.id.custom_share_dialog_edt_message);
        // One recipient shows its name and icon. Two or more show a grid of heads built from
        // selectCommonInfos.
        if (selectCommonInfos.size() == 1) {
            tv_title.setText(R.string.send_one);

            mSendHeadGv.setVisibility(View.GONE);
            mSelectFriendLlt.setVisibility(View.VISIBLE);

            final RecommendCommonInfo m = selectCommonInfos.get(0);
            mSelectFriendName.setText(m.getName());
            // Group recipients get an icon by peerType: 2 for a group chat, 3 for a project, 4 for
            // a department. Any other peerType keeps the layout's default image. Other recipients
            // load their avatar from their header image.
            if (m.getIsGroupMsg()) {
                if (m.getPeerType() == 2) {
                    mSelectFriendImage.setImageResource(R.mipmap.group_chat_icon);
                } else if (m.getPeerType() == 3) {
                    mSelectFriendImage.setImageResource(R.mipmap.project_icon);
                    RUtils.setTextView(mSelectFriendName, m.getName());
                } else if (m.getPeerType() == 4) {
                    mSelectFriendImage.setImageResource(R.mipmap.department_chat_icon);
                    RUtils.setTextView(mSelectFriendName, m.getName());
                }

            } else {
                RUtils.setSmallHead(mSelectFriendImage, m.getHeaderImage());
            }
        } else {
            tv_title.setText(R.string.send_someone);

            mSendHeadGv.setVisibility(View.VISIBLE);
            mSelectFriendLlt.setVisibility(View.GONE);

            ReceiverHeaderGvAdapter headerGvAdapter = new ReceiverHeaderGvAdapter(this);
            headerGvAdapter.setRecentEntities(selectCommonInfos);
            mSendHeadGv.setAdapter(headerGvAdapter);
        }

        //自定义消息
        mCardName.setVisibility(View.VISIBLE);
        mCardHeadImage.setVisibility(View.GONE);
        mFileImage.setVisibility(View.GONE);
        // The preview renders the shared text with emoji spans applied.
        mCardName.setText(EmojiUtil.getInstace().getSpannableString(NewShareWhereActivity.this, descJson,false));

        AlertDialog dialog = new AlertDialog.Builder(this).setView(view)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The optional note is read once, before the loop. For each recipient,
                        // mStrPeerName and mChatType are set first, because sendMsgContent reads
                        // those fields when it looks up the conversation.
                        text = mSendMessageEdt.getText().toString();
                        for (RecommendCommonInfo m:selectCommonInfos){
                            mStrPeerName = m.getTxId();
                            if (m.getIsGroupMsg()) {
                                sendCard(true);
                            } else {
                                sendCard(false);
                            }

                            // The shared text goes first. A non-empty note follows as a second
                            // text message to the same recipient.
                            sendCustomShareMessage(m,SENDTEXT,descJson);
                            if (!RUtils.isEmpty(text)){
                                sendCustomShareMessage(m,SENDTEXT,text);
                            }
                        }

                    }
                }).setNegativeButton(R.string.cancel, null).create();
        dialog.show();
        // AlertDialog.getButton returns the buttons only after show, so the colours are applied
        // afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.font_center_gray));
    }

    //分享文件消息
    public void shareFileDialog(final String filePath) {

        View view = LayoutInflater.from(this).inflate(R.layout.custom_share_dialog_view, null);
        tv_title = (TextView) view.findViewById(R.id.custom_share_dialog_title);
        mSendHeadGv = (GridView) view.findViewById(R.id.custom_share_dialog_gv);
        mSelectFriendLlt = (LinearLayout) view.findViewById(R.id.custom_share_dialog_select_friend_llt);
        mSelectFriendImage = (ImageView) view.findViewById(R.id.custom_share_dialog_select_friend_head);
        mSelectFriendName = (TextView) view.findViewById(R.id.custom_share_dialog_select_friend_name);
        mCardName = (TextView) view.findViewById(R.id.custom_share_dialog_send_name);
        mCardHeadImage = (ImageView) view.findViewById(R.id.custom_share_dialog_send_head);
        mFileImage = (ImageView) view.findViewById(R.id.custom_share_dialog_file_image);
        mSendMessageEdt = (EditText) view.findViewById(R.id.custom_share_dialog_edt_message);
        if (selectCommonInfos.size() == 1) {
            tv_title.setText(R.string.send_one);
            mSendHeadGv.setVisibility(View.GONE);
            mSelectFriendLlt.setVisibility(View.VISIBLE);

            final RecommendCommonInfo m = selectCommonInfos.get(0);
            mSelectFriendName.setText(m.getName());
            if (m.getIsGroupMsg()) {
                if (m.getPeerType() == 2) {
                    mSelectFriendImage.setImageResource(R.mipmap.group_chat_icon);
                } else if (m.getPeerType() == 3) {
                    mSelectFriendImage.setImageResource(R.mipmap.project_icon);
                    RUtils.setTextView(mSelectFriendName, m.getName());
                } else if (m.getPeerType() == 4) {
                    mSelectFriendImage.setImageResource(R.mipmap.department_chat_icon);
                    RUtils.setTextView(mSelectFriendName, m.getName());
                }

            } else {
                RUtils.setSmallHead(mSelectFriendImage, m.getHeaderImage());
            }
        } else {
            tv_title.setText(R.string.send_someone);
            mSendHeadGv.setVisibility(View.VISIBLE);
            mSelectFriendLlt.setVisibility(View.GONE);

            ReceiverHeaderGvAdapter headerGvAdapter = new ReceiverHeaderGvAdapter(this);
            headerGvAdapter.setRecentEntities(selectCommonInfos);
            mSendHeadGv.setAdapter(headerGvAdapter);
        }

        mCardName.setVisibility(View.VISIBLE);
        mCardHeadImage.setVisibility(View.GONE);
        mFileImage.setVisibility(View.VISIBLE);
        // For "/sdcard/a/report.pdf": the name is "report.pdf", fileTypeStr is "/report.pdf" and
        // fileExt is "pdf". With no '/', the index is -1, so the whole path serves as both name
        // and fileTypeStr. With no '.', fileExt is the whole of fileTypeStr.
        int index = filePath.lastIndexOf("/");
        mCardName.setText(filePath.substring(index + 1, filePath.length()));
        String fileTypeStr = filePath.substring(index, filePath.length());
        String fileExt = fileTypeStr.substring(fileTypeStr.lastIndexOf(".") + 1);
        // The generic file icon stays when no check below matches.
        mFileImage.setImageResource(R.mipmap.cloud_file_y);
        // Checks match the start of the extension after the last '.', so '/docs_plan.pdf' gets
        // the pdf icon. RUtils.isImage is checked last and overrides them all.
        if (fileExt.startsWith("doc")) {
            mFileImage.setImageResource(R.mipmap.cloud_file_doc_docx);
        }
        if (fileExt.startsWith("dwg")) {
            mFileImage.setImageResource(R.mipmap.cloud_file_dwg);
        }
        if (fileExt.startsWith("ppt")) {
            mFileImage.setImageResource(R.mipmap.cloud_file_ppt_pptx);
        }
        if (fileExt.startsWith("pdf")) {
            mFileImage.setImageResource(R.mipmap.cloud_file_pdf);
        }
        if (fileExt.startsWith("sk")) {
            mFileImage.setImageResource(R.mipmap.cloud_file_skb_skp);
        }
        if (fileExt.startsWith("txt")) {
            mFileImage.setImageResource(R.mipmap.cloud_file_txt);
        }
        if (fileExt.startsWith("xls")) {
            mFileImage.setImageResource(R.mipmap.cloud_file_xls_xlsx);
        }
        if (RUtils.isImage(fileTypeStr)) {
            mFileImage.setImageResource(R.mipmap.cloud_file_image);
        }

        AlertDialog dialog = new AlertDialog.Builder(this).setView(view)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        text = mSendMessageEdt.getText().toString();
                        for (RecommendCommonInfo m:selectCommonInfos){
                            mStrPeerName = m.getTxId();
                            if (m.getIsGroupMsg()) {
                                sendCard(true);
                            } else {
                                sendCard(false);
                            }

                            // Every caller passes descJson as filePath, so this sends the same
                            // file the preview names, as a file element.
                            sendImage(m,descJson,TIMElemType.File);

                            if (!RUtils.isEmpty(text)){
                                sendCustomShareMessage(m,SENDTEXT,text);
                            }
                        }

                    }
                }).setNegativeButton(R.string.cancel, null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.font_center_gray));
    }

    //分享图片消息
    public void shareImageDialog(final File file) {
        // The bitmap is decoded once through RUtils with its orientation corrected, and only the
        // preview shows it. The send path reads the file again from disk.
        final Bitmap bitmap = RUtils.GetRightOritationNew(file.getAbsolutePath());
        View view = LayoutInflater.from(this).inflate(R.layout.custom_share_dialog_view, null);
        tv_title = (TextView) view.findViewById(R.id.custom_share_dialog_title);
        mSendHeadGv = (GridView) view.findViewById(R.id.custom_share_dialog_gv);
        mSelectFriendLlt = (LinearLayout) view.findViewById(R.id.custom_share_dialog_select_friend_llt);
        mSelectFriendImage = (ImageView) view.findViewById(R.id.custom_share_dialog_select_friend_head);
        mSelectFriendName = (TextView) view.findViewById(R.id.custom_share_dialog_select_friend_name);
        mCardName = (TextView) view.findViewById(R.id.custom_share_dialog_send_name);
        mCardHeadImage = (ImageView) view.findViewById(R.id.custom_share_dialog_send_head);
        mSendMessageEdt = (EditText) view.findViewById(R.id.custom_share_dialog_edt_message);
        if (selectCommonInfos.size() == 1) {
            tv_title.setText(R.string.send_one);
            mSendHeadGv.setVisibility(View.GONE);
            mSelectFriendLlt.setVisibility(View.VISIBLE);

            final RecommendCommonInfo m = selectCommonInfos.get(0);
            mSelectFriendName.setText(m.getName());
            if (m.getIsGroupMsg()) {
                if (m.getPeerType() == 2) {
                    mSelectFriendImage.setImageResource(R.mipmap.group_chat_icon);
                } else if (m.getPeerType() == 3) {
                    mSelectFriendImage.setImageResource(R.mipmap.project_icon);
                } else if (m.getPeerType() == 4) {
                    mSelectFriendImage.setImageResource(R.mipmap.department_chat_icon);
                }

            } else {
                RUtils.setSmallHead(mSelectFriendImage, m.getHeaderImage());
            }
        } else {
            tv_title.setText(R.string.send_someone);
            mSendHeadGv.setVisibility(View.VISIBLE);
            mSelectFriendLlt.setVisibility(View.GONE);
            ReceiverHeaderGvAdapter headerGvAdapter = new ReceiverHeaderGvAdapter(this);
            headerGvAdapter.setRecentEntities(selectCommonInfos);
            mSendHeadGv.setAdapter(headerGvAdapter);
        }
        // In this dialog the text label is hidden and the image view shows the picture.
        mCardName.setVisibility(View.GONE);
        mCardHeadImage.setVisibility(View.VISIBLE);
        mCardHeadImage.setImageBitmap(bitmap);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        text = mSendMessageEdt.getText().toString();
                        for (RecommendCommonInfo m:selectCommonInfos){
                            mStrPeerName = m.getTxId();
                            if (m.getIsGroupMsg()) {
                                sendCard(true);
                            } else {
                                sendCard(false);
                            }

                            // Sends the picture as an image element, then the optional note as
                            // text.
                            sendImageShareMessage(m,file);
                            if (!RUtils.isEmpty(text)){
                                sendCustomShareMessage(m,SENDTEXT,text);
                            }
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.font_center_gray));
    }

    //分享自定义消息
    public void shareCustemDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_share_dialog_view, null);
        tv_title = (TextView) view.findViewById(R.id.custom_share_dialog_title);
        mSendHeadGv = (GridView) view.findViewById(R.id.custom_share_dialog_gv);
        mSelectFriendLlt = (LinearLayout) view.findViewById(R.id.custom_share_dialog_select_friend_llt);
        mSelectFriendImage = (ImageView) view.findViewById(R.id.custom_share_dialog_select_friend_head);
        mSelectFriendName = (TextView) view.findViewById(R.id.custom_share_dialog_select_friend_name);
        mCardName = (TextView) view.findViewById(R.id.custom_share_dialog_send_name);
        mCardHeadImage = (ImageView) view.findViewById(R.id.custom_share_dialog_send_head);
        mSendMessageEdt = (EditText) view.findViewById(R.id.custom_share_dialog_edt_message);
        mFileImage = (ImageView) view.findViewById(R.id.custom_share_dialog_file_image);

        if (selectCommonInfos.size() == 1) {
            tv_title.setText(R.string.send_one);
            mSendHeadGv.setVisibility(View.GONE);
            mSelectFriendLlt.setVisibility(View.VISIBLE);
            final RecommendCommonInfo m = selectCommonInfos.get(0);
            mSelectFriendName.setText(m.getName());
            if (m.getIsGroupMsg()) {
                if (m.getPeerType() == 2) {
                    mSelectFriendImage.setImageResource(R.mipmap.group_chat_icon);
                } else if (m.getPeerType() == 3) {
                    mSelectFriendImage.setImageResource(R.mipmap.project_icon);
                } else if (m.getPeerType() == 4) {
                    mSelectFriendImage.setImageResource(R.mipmap.department_chat_icon);
                }

            } else {
                RUtils.setSmallHead(mSelectFriendImage, m.getHeaderImage());
            }
        } else {
            tv_title.setText(R.string.send_someone);
            mSendHeadGv.setVisibility(View.VISIBLE);
            mSelectFriendLlt.setVisibility(View.GONE);
            ReceiverHeaderGvAdapter headerGvAdapter = new ReceiverHeaderGvAdapter(this);
            headerGvAdapter.setRecentEntities(selectCommonInfos);
            mSendHeadGv.setAdapter(headerGvAdapter);
        }
        // The label is the title in brackets followed by the abstract, shortened by
        // RUtils.getSubString with a limit of 60. For example, title "A" gives "[A]" and then the
        // start of the abstract.
        mCardName.setText("["+ Title +"]" + RUtils.getSubString(Abstract,60));

        // Without an image URL, the fallback icon goes on mFileImage, and the next step hides
        // mCardHeadImage.
        if (!RUtils.isEmpty(Image)) {
            displayCard(mCardHeadImage, Image);
        } else {
            mFileImage.setImageResource(R.mipmap.ic_launcher);
        }

        mCardHeadImage.setVisibility(RUtils.isEmpty(Image) ? View.GONE : View.VISIBLE);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        text = mSendMessageEdt.getText().toString();
                        for (RecommendCommonInfo m:selectCommonInfos){
                            mStrPeerName = m.getTxId();
                            if (m.getIsGroupMsg()) {
                                sendCard(true);
                            } else {
                                sendCard(false);
                            }

                            // The CUSTOM branch ignores its text argument and builds the element
                            // from Title and descJson.
                            sendCustomShareMessage(m,CUSTOM,"");

                            if (!RUtils.isEmpty(text)){
                                sendCustomShareMessage(m,SENDTEXT,text);
                            }
                        }

                    }
                }).setNegativeButton(R.string.cancel, null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.font_center_gray));
    }

    /**
     * Loads the card image through the same small-avatar loader used for recipients.
     */
    public void displayCard(ImageView iv, final String image) {

        RUtils.setSmallHead(iv, image);
    }


    public void sendImageShareMessage(RecommendCommonInfo m ,File file) {

        // Passes the file's path on to the shared image and file sender.
        sendImage(m,file.getPath(),TIMElemType.Image);
    }

    /**
     * Sets message for sendRblMessage first, and leaves messageType as the incoming 3 or 5. It
     * does nothing for an empty path or an empty or missing file, since File.length returns 0 in
     * both cases. It reads the whole file into memory before building the element.
     */
    private void sendImage( RecommendCommonInfo m,String path ,TIMElemType type) {
        if (type==TIMElemType.Image){
            message=getString(R.string.send_one_picture);
        }else if (type==TIMElemType.File){
            message=getString(R.string.send_one_file);
        }
        Log.d(TAG, "ready send  msg");
        if (path.length() == 0) {
            return;
        }

        File f;
         f = new File(path);

        Log.d(TAG, "file len:" + f.length());
        if (f.length() == 0) {
            Log.e(TAG, "file empty!");
            return;
        }

        // The array is sized from File.length cast to int. Only file elements use the bytes; image
        // elements are sent by path.
        byte[] fileData = new byte[(int) f.length()];
        try {
            DataInputStream dis = new DataInputStream(new FileInputStream(f));
            dis.readFully(fileData);
            dis.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }

        TIMMessage msg = new TIMMessage(); //文件消息实例
        try {
            //根据路径添加图片元素
            if (type == TIMElemType.Image) {
                TIMImageElem elem = new TIMImageElem();
                String strLevel = " level:0";
                Log.d(TAG, "pic" + strLevel);
                int level = 0;

                // The image element is sent with level 0.
                elem.setLevel(level);
                elem.setPath(path);
                if (msg.addElement(elem) != 0) {
                    Log.e(TAG, "add image element error");
                    return;
                }
            } else if (type == TIMElemType.File) {
                //添加文件元素
                TIMFileElem elem = new TIMFileElem();
                elem.setFileName(path.substring(path.lastIndexOf("/")+1));
                elem.setData(fileData);
                // The limit is 28 × 1024 × 1024 = 29,360,128 bytes. A larger file shows a toast
                // and returns before anything is sent, including the JSON record.
                if (fileData.length > (int) (28 * 1024 * 1024)) {
                    Toast.makeText(getBaseContext(), "文件超过28M,请选择其他文件!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("TAG", "file size:" + fileData.length);
                if (msg.addElement(elem) != 0) {
                    Log.e(TAG, "add file element error");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON record goes out before the SDK message, whether or not the SDK send later
        // succeeds.
        sendRblMessage(m);
        Log.d(TAG, "ready send rich msg:" + type);

        // The conversation comes from mChatType and mStrPeerName, which the caller's send loop has
        // just set for this recipient.
        TIMConversation c =  TIMManager.getInstance().getConversation(mChatType, mStrPeerName);
        c.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                if (code == Constant.SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN) {
                    desc = getString(R.string.account_not_exist_or_never_login);
                }
                final String str = desc;
                final int err_code = code;
                // The toast is posted through runOnUiThread, so it shows on the main thread
                // whichever thread runs the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), getString(R.string.send_msg_fail) + ". code: " + err_code + " errmsg: " + str, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                MessageEvent.getInstance().onNewMessage(timMessage);
                Log.e(TAG, "SendMsg ok");
                RxToast.success("发送成功");
                // Finishes after the first successful send. A multi-recipient loop has already
                // queued all its sends by then.
                finish();

            }
        });

    }


    public void sendCustomShareMessage(RecommendCommonInfo m, int sendType, String text) {

        if (sendType==CUSTOM) {
            TIMMessage msg = new TIMMessage();
            //CUSTOM
            TIMCustomElem elem = new TIMCustomElem();
            // The description is the card title. The data is descJson encoded with
            // String.getBytes(), which uses the platform's default charset.
            elem.setDesc(Title);

            elem.setData(descJson.getBytes());
            int iRet = msg.addElement(elem);
            if (iRet != 0) {
                Log.d(TAG, "add element error:" + iRet);
            } else {
                Log.d(TAG, "ready send  msg");
                // messageType and message are fields that sendRblMessage reads, so they are set
                // right before calling it. The incoming messageType that onClick and onItemClick
                // dispatch on is restored afterwards.
                int shareType = messageType;
                messageType=8;
                message=descJson;
                sendRblMessage(m);
                messageType = shareType;
                sendMsgContent(msg);


            }
        }else if (sendType==SENDTEXT){
            // Plain text uses a text element. If adding the element fails, the error code is
            // logged and nothing is sent.
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            int iRet = msg.addElement(elem);

            if (iRet != 0) {
                Log.d(TAG, "add element error:" + iRet);
            } else {
                Log.d(TAG, "ready send  msg");
                // The same swap as in the custom branch, with record type 1 and the text itself as
                // the record message.
                int shareType = messageType;
                messageType=1;
                message=text;
                sendRblMessage(m);
                messageType = shareType;
                sendMsgContent(msg);
            }
        }

    }

    //MessageType: 1文本，3图片，5文件，8自定义消息
    public void sendRblMessage(RecommendCommonInfo m){
        // The sender name is the user's nickname when peerType is 1. For other peer types it is
        // the first company's employee name, if any company exists.
        JSONObject jsonObject = new JSONObject();
        try {
            String nickName = GlobalData.getInstace().user.getNickName();
            if (m.getPeerType()!=1 && GlobalData.getInstace().companyInfos.size()>0){
                nickName = GlobalData.getInstace().companyInfos.get(0).getEmployeeName();
            }
            jsonObject.put("SenderNickName",nickName);
            jsonObject.put("MessageType",messageType);
            jsonObject.put("Message",message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The presenter gets the peer type, the peer id and the TX id together with the JSON
        // record.
        chatMessagePresenter.getChatRoomAndSendChatMessage(m.getPeerType(),m.getPeerId(),m.getTxId(),jsonObject);
    }

    /**
     * The conversation is looked up from mChatType and mStrPeerName at the moment of the call, so
     * a caller must set both first. Two known error codes are replaced by readable messages before
     * the toast. On success the original message object is published to MessageEvent, and the
     * activity finishes.
     */
    private void sendMsgContent(final TIMMessage msg) {
        TIMConversation c = null;
        c = TIMManager.getInstance().getConversation(mChatType, mStrPeerName);


        c.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                String errorMessage = desc;
                if (code == Constant.TEXT_MSG_FAILED_FOR_TOO_LOGNG) {
                    errorMessage = getString(R.string.msg_too_long);
                } else if (code == Constant.SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN) {
                    errorMessage = getString(R.string.account_not_exist_or_never_login);
                }
                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + errorMessage);

                Toast.makeText(getBaseContext(), getString(R.string.send_msg_fail) + ". code: " + code + " errmsg: " + errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage sentMessage) {
                Log.e(TAG, "Send text Msg ok");
                MessageEvent.getInstance().onNewMessage(msg);
                finish();

            }
        });
    }

    //点击会话直接分享
    @Override
    public void onItemClick(int position) {
        // Tapping a row replaces the whole selection with that one conversation and rebuilds the
        // avatar strip. It then opens the same dialog that confirm would open.
        Conversation recentEntity = newShareWhereAdapter.getItem(position);
        mStrPeerName = recentEntity.getIdentify();
        Log.e(TAG, "onItemClick: 最近对话txid"+mStrPeerName );
        RecommendCommonInfo commonInfo=new RecommendCommonInfo();
        commonInfo.setName(recentEntity.getName());
        commonInfo.setGroupMsg(recentEntity.getType()==TIMConversationType.Group);
        commonInfo.setTxId(recentEntity.getIdentify());
        commonInfo.setPeerType(recentEntity.getPeerType());
        commonInfo.setPeerId(recentEntity.getPeerId());
        commonInfo.setHeaderImage(recentEntity.getFaceImage());
        selectCommonInfos.clear();
        selectCommonInfos.add(commonInfo);
        menuLinerLayout.removeAllViews();
        showCheckImage(commonInfo);
        updateView();
        // Sets mChatType from isGroup. The dialog's send loop sets it again from each recipient's
        // group flag.
        sendCard(isGroup);

        if (messageType == 3){
            if(descJson.startsWith("http")){
                downloadImage();
            }else {
                shareImageDialog(new File(descJson));
            }
        }else if(messageType == 5){
            shareFileDialog(descJson);
        }else  if (messageType==1){
            shareTextDialog(descJson);
        }else {
            shareCustemDialog();
        }

    }


    private void sendCard(boolean isGroup) {
        if (isGroup) {
            mChatType = TIMConversationType.Group;
        } else {
            mChatType = TIMConversationType.C2C;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the current selection stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MORECONTACTS:
                    // Replaces the selection and opens the share dialog right away. This case does
                    // not rebuild the avatar strip or the button.
                    ArrayList<RecommendCommonInfo> infos= (ArrayList<RecommendCommonInfo>) data.getSerializableExtra("SelectData");
                    selectCommonInfos.clear();
                    selectCommonInfos.addAll(infos);
                    if (messageType == 3){
                        if(descJson.startsWith("http")){
                            downloadImage();
                        }else {
                            shareImageDialog(new File(descJson));
                        }
                    }else if(messageType == 5){
                        shareFileDialog(descJson);
                    }else  if (messageType==1){
                        shareTextDialog(descJson);
                    }else {
                        shareCustemDialog();
                    }
                    break;
                case MULTIPLE:
                    // The picker returns the full new selection, which replaces the old one.
                    ArrayList<RecommendCommonInfo> friendInfo= (ArrayList<RecommendCommonInfo>) data.getSerializableExtra("SelectData");
                    selectCommonInfos.clear();
                    selectCommonInfos.addAll(friendInfo);
                    //清空顶部容器
                    int childCount=menuLinerLayout.getChildCount();
                    if (childCount>0){
                        // Tags are cleared before the views are removed, then one avatar is added
                        // for each new selection.
                        for (int i=0;i<childCount;i++){
                            View view = menuLinerLayout.getChildAt(i);
                            view.setTag(null);
                        }
                    }
                    menuLinerLayout.removeAllViews();
                    if (selectCommonInfos.size()>0){
                        for (RecommendCommonInfo m : selectCommonInfos) {
                            showCheckImage(m);
                        }
                    }

                    updateView();
                    newShareWhereAdapter.notifyDataSetChanged();
                    break;
                case FROM_COMPANY:
                    // The directory's types map back to peer types: 1 becomes 1, 2 becomes 4, 3
                    // becomes 2, and 4 becomes 3. Every non-1 entry is marked as a group. For
                    // example, a department entry of type 2 becomes peerType 4 and shows the
                    // department icon.
                    ArrayList<CommonSelectInfo> companybeans= (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                    ArrayList<RecommendCommonInfo> recommendCommonInfos = new ArrayList<>();
                    for (CommonSelectInfo recommendCommonInfo:companybeans){
                        RecommendCommonInfo h=new RecommendCommonInfo();
                        if (recommendCommonInfo.getType()==1){
                            h.setPeerType(1);
                        }else {
                            if (recommendCommonInfo.getType()==2){
                                h.setPeerType(4);
                            }else if (recommendCommonInfo.getType()==3){
                                h.setPeerType(2);
                            }else if (recommendCommonInfo.getType()==4){
                                h.setPeerType(3);
                            }
                            h.setGroupMsg(true);
                        }
                        h.setTxId(recommendCommonInfo.getTxId());
                        h.setName(recommendCommonInfo.getName());
                        h.setHeaderImage(recommendCommonInfo.getHeaderImage());
                        // The directory entry's id becomes the peer id used in the JSON record.
                        h.setPeerId(recommendCommonInfo.getId());
                        recommendCommonInfos.add(h);

                    }
                    selectCommonInfos.clear();
                    selectCommonInfos.addAll(recommendCommonInfos);
                    //清空顶部容器
                    if (menuLinerLayout.getChildCount()>0){
                        for (int i=0;i<menuLinerLayout.getChildCount();i++){
                            View view = menuLinerLayout.getChildAt(i);
                            view.setTag(null);
                        }
                    }
                    menuLinerLayout.removeAllViews();
                    if (selectCommonInfos.size()>0){
                        for (RecommendCommonInfo m : selectCommonInfos) {
                            showCheckImage(m);
                        }
                    }

                    updateView();
                    newShareWhereAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void SelectAddRecent(int position) {
        // Toggles the row by TX id. A selected row is removed along with its avatar; an unselected
        // row is added with a new avatar.
        Conversation recentEntity = newShareWhereAdapter.getItem(position);
        RecommendCommonInfo m=isContain(recentEntity.getIdentify(),selectCommonInfos);
        if (m!=null){
            selectCommonInfos.remove(m);
            deleteImage(m.getTxId());
        }else {
            RecommendCommonInfo commonInfo=new RecommendCommonInfo();
            commonInfo.setName(recentEntity.getName());
            commonInfo.setGroupMsg(recentEntity.getType()==TIMConversationType.Group);
            commonInfo.setTxId(recentEntity.getIdentify());
            commonInfo.setPeerType(recentEntity.getPeerType());
            commonInfo.setPeerId(recentEntity.getPeerId());
            commonInfo.setHeaderImage(recentEntity.getFaceImage());
            selectCommonInfos.add(commonInfo);
            showCheckImage(commonInfo);
        }
        updateView();
    }


    /**
     * Restores the full recent list after the search box is emptied.
     */
    public void resetConversation() {
        if (selectedEntitys == null) {
            selectedEntitys = new ArrayList<>();
        }
        selectedEntitys.clear();
        selectedEntitys.addAll(recentEntities);
        newShareWhereAdapter.notifyDataSetChanged();
    }
    /**
     * Returns the first recipient whose TX id equals str, or null when none matches.
     */
    public RecommendCommonInfo isContain(String str, ArrayList<RecommendCommonInfo> complexInfos) {
        for (RecommendCommonInfo complexInfo : complexInfos) {
            if (complexInfo.getTxId().equals(str)) {
                return complexInfo;
            }
        }
        return null;
    }
    /**
     * The yes-or-no form of isContain, using the same TX id comparison.
     */
    public boolean isContainInfo(String str, ArrayList<RecommendCommonInfo> complexInfos) {
        for (RecommendCommonInfo complexInfo : complexInfos) {
            if (complexInfo.getTxId().equals(str)) {
                return true;
            }
        }
        return false;
    }

    //对添加显示的头像框处理
    public void showCheckImage(RecommendCommonInfo m) {
        // The LayoutParams(width, height, weight) constructor makes each avatar 108 by 108 raw
        // pixels with weight 1 and a margin of 6 on every side.
        LinearLayout.LayoutParams menuLinerLayoutParames = new LinearLayout.LayoutParams(108, 108, 1);
        View view = LayoutInflater.from(this).inflate(R.layout.item_chatroom_header_item, null);
        ImageView headImage = (ImageView) view.findViewById(R.id.iv_avatar);
        menuLinerLayoutParames.setMargins(6, 6, 6, 6);
        // The TX id tag is what the click handler and deleteImage use to find this avatar.
        view.setTag(m.getTxId());

        if (m.getIsGroupMsg()) {
            if (m.getPeerType() == 2) {
                headImage.setImageResource(R.mipmap.group_chat_icon);
            } else if (m.getPeerType() == 3) {
                headImage.setImageResource(R.mipmap.project_chat_icon);
            } else if (m.getPeerType() == 4) {
                headImage.setImageResource(R.mipmap.department_chat_icon);
            }
        } else {
            RUtils.setSmallHead(headImage, m.getHeaderImage());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an avatar looks up its recipient by tag, removes it together with its
                // view, and then updates the button and list.
                String txId = (String) v.getTag();
                RecommendCommonInfo isContain = isContain(txId, selectCommonInfos);

                if (isContain != null) {

                    selectCommonInfos.remove(isContain);
                    deleteImage(isContain.getTxId());
                }
                updateView();
            }
        });
        menuLinerLayout.addView(view, menuLinerLayoutParames);
    }
    //删除添加头像
    public void deleteImage(String txId) {
        // findViewWithTag finds the view whose tag equals txId, the one showCheckImage tagged for
        // that recipient, and removeView takes it out of the strip.
        View viewByTxId = menuLinerLayout.findViewWithTag(txId);
        menuLinerLayout.removeView(viewByTxId);
    }

    /**
     * Neither ChatMessageView callback does anything here, so the result of the presenter's send
     * is not shown.
     */
    @Override
    public void GetChatRoomSuccess(String roomId) {

    }

    @Override
    public void sendChatMessageSuccess() {

    }
}
