/*
 * Runs one chat conversation screen. It reads the peer id and conversation type from the launching
 * intent, builds a ChatPresenter and several side presenters, and renders the presenter's message
 * callbacks into messageList through ChatAdapter. Each text, voice, picture or file it sends goes
 * through the presenter and is then mirrored as a JSON notice to the chat room whose id arrives in
 * GetChatRoomSuccess; messageType and the message field carry the send path's state into
 * sendRblMessage. Group chats also query remote-show applications and show a banner and member
 * popup when the current user is a receiver. Long-press dialogs forward, copy, save to a project
 * or delete messages, while a proximity sensor, a wake lock and AudioManager route voice playback
 * between speaker and earpiece by a saved per-user mode.
 */
package com.cytenor.bedrock.chat.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.PhotoSelectActivity;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.adapter.ChatAdapter;
import com.cytenor.bedrock.chat.adapter.RemoteShowMemberAdapter;
import com.cytenor.bedrock.chat.audio.AudioFileFunc;
import com.cytenor.bedrock.chat.listener.GetTxGroupListener;
import com.cytenor.bedrock.chat.listener.GotoUserInfoListener;
import com.cytenor.bedrock.chat.listener.OnChatItemLongClickListener;
import com.cytenor.bedrock.chat.presenter.AddChatAvPresenter;
import com.cytenor.bedrock.chat.presenter.ChatMessagePresenter;
import com.cytenor.bedrock.chat.presenter.ChatPresenter;
import com.cytenor.bedrock.chat.presenter.LiveApplyPresenter;
import com.cytenor.bedrock.chat.presenter.LiveMessagePresenter;
import com.cytenor.bedrock.chat.view.AddChatAvView;
import com.cytenor.bedrock.chat.view.ChatMessageView;
import com.cytenor.bedrock.chat.view.ChatView;
import com.cytenor.bedrock.chat.view.LiveApplyView;
import com.cytenor.bedrock.chat.view.LiveMessageView;
import com.cytenor.bedrock.chat.widget.ChatInput;
import com.cytenor.bedrock.chat.widget.EaseVoiceRecorderView;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.CustomMessage;
import com.cytenor.bedrock.common.data.FileMessage;
import com.cytenor.bedrock.common.data.GroupTipMessage;
import com.cytenor.bedrock.common.data.ImageMessage;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.Message;
import com.cytenor.bedrock.common.data.MessageApplyInfo;
import com.cytenor.bedrock.common.data.MessageFactory;
import com.cytenor.bedrock.common.data.TextMessage;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.VideoMessage;
import com.cytenor.bedrock.common.data.VoiceMessage;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;
import com.cytenor.bedrock.common.event.ChatAvRefreshEvent;
import com.cytenor.bedrock.common.event.RBLGroupEvent;
import com.cytenor.bedrock.common.event.RblNetEvent;
import com.cytenor.bedrock.common.event.RblProjectEvent;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.TxGroupProfileHelper;
import com.cytenor.bedrock.common.global.TxUserProfileHelper;
import com.cytenor.bedrock.common.service.project.RTUploadManagerService;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.FileUtil;
import com.cytenor.bedrock.common.util.MediaUtil;
import com.cytenor.bedrock.common.util.NetWorkUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.company.presenter.CompanyStoragePresenter;
import com.cytenor.bedrock.company.presenter.NoticePostPresenter;
import com.cytenor.bedrock.company.presenter.WorkReportPostPresenter;
import com.cytenor.bedrock.contacts.activity.NewShareWhereActivity;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.activity.PreviewFileActivity;
import com.cytenor.bedrock.project.activity.ProjectFilesActivity;
import com.cytenor.bedrock.project.activity.ProjectPickerActivity;
import com.cytenor.bedrock.project.presenter.ProjectPostPresenter;
import com.cytenor.bedrock.project.presenter.StoragePresenter;
import com.cytenor.bedrock.project.view.ProjectPostView;
import com.cytenor.bedrock.project.view.StorageView;
import com.cytenor.medical.common.data.WeekInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.CosXmlResultListener;
import com.vondear.rxtools.RxBarTool;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity implements MediaUtil.StartPlayListener, SensorEventListener, ChatView, GotoUserInfoListener, GetUserInfoView, ChatMessageView, LiveApplyView, LiveMessageView, Observer, AddChatAvView, StorageView, ProjectPostView, OnChatItemLongClickListener {
    private static final String TAG = "ChatActivity";

    /**
     * Request codes matched in onActivityResult; the project picker uses the literal code 10
     * instead of one of these constants, and that result is handled in a separate if so it is
     * checked for every result.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    private static final int FILE_CODE = 300;
    private static final int IMAGE_PREVIEW = 400;
    private static final int VIDEO_RECORD = 500;

    /**
     * Remote-show banner views: the banner becomes visible only when onGetMessageApplySuccess
     * finds an application addressed to the current user, and tapping it opens the member popup.
     */
    private RelativeLayout mRltRemoteShowing;
    private TextView mTextRemoteShowingName;
    private RecyclerView mRvRemoteShowMember;
    private RelativeLayout mainRlt;
    private TemplateTitle mRltTopBar;
    /**
     * Kind of the message just sent, set by each send path right before sendRblMessage: text sets
     * 1, voice 2, pictures 3, files 5, and takeVideo sets 99. sendRblMessage writes it as
     * MessageType and picks a fixed body for 2, 3 and 5.
     */
    private int messageType;
    /**
     * Peer classification read from profile custom fields; it stays a decimal string because it
     * goes through Integer.parseInt and is compared with "2" and "3" in update. The defaults "0"
     * and "" hold until a profile callback fills them in.
     */
    private String peerType = "0";
    private String peerId = "";
    /**
     * Room id delivered by GetChatRoomSuccess; while it is empty, onResume skips the remote-show
     * query, and every chat-room notice and live apply uses whatever value it holds at that
     * moment.
     */
    private String chatRoomId = "";

    /**
     * Created by whichever of setupView or onGetMessageApplySuccess runs first; showRemoteMember
     * reads its item count, so it must exist before the banner can be tapped.
     */
    private RemoteShowMemberAdapter remoteShowMemberAdapter;

    /**
     * Backing list shared by reference with ChatAdapter, ordered oldest first: history pages are
     * inserted at index 0 and live messages appended at the end. List-view and context-menu
     * positions index straight into it, so each change needs an adapter notify to stay in step.
     */
    private List<Message> messageList = new ArrayList<>();
    private ListView listView;
    private ChatInput input;
    private TemplateTitle title;
    private ChatAdapter adapter;
    private ChatPresenter presenter;
    private GetUserInfoPresenter getUserInfoPresenter;
    private ChatMessagePresenter chatMessagePresenter;
    private LiveApplyPresenter liveApplyPresenter;
    private LiveMessagePresenter liveMessagePresenter;
    private AddChatAvPresenter addChatAvPresenter;
    private StoragePresenter storagePresenter;
    private CompanyStoragePresenter companyStoragePresenter;
    private ProjectPostPresenter projectPostPresenter;

    /**
     * Used only by modifyReadState, which picks one of the three post presenters by source type.
     */
    private NoticePostPresenter noticePostPresenter;
    private WorkReportPostPresenter workReportPostPresenter;

    private RelativeLayout rlt_listen_or_speeker;
    private ImageView iv_listen_or_speeker;
    private TextView tv_listen_or_speeker_title;
    private TextView tv_title;

    /**
     * Created on each showRemoteMember call; onGetMessageApplySuccess checks whether it is showing
     * so it can relayout or dismiss an open popup.
     */
    private PopupWindow popupWindow;

    /**
     * Built while the activity is constructed, so it posts to the main thread; the storage
     * download listener uses it to get back to the UI.
     */
    private Handler handler = new Handler();
    /**
     * Rebuilt by createFunctionConfig before each gallery open; the builder is a shared field, so
     * settings accumulate on the same instance.
     */
    public FunctionConfig functionConfig;
    public FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
    /**
     * MediaStore entry the camera writes into, set by sendPhoto; showImagePreview may replace it
     * with the URI of a rotated copy before starting the preview.
     */
    private Uri fileUri;

    private LinearLayout btnVideo;

    /**
     * Peer id from the intent; ChatPresenter is bound to it, and onNewIntent compares against it
     * to decide whether to relaunch.
     */
    private String identify;
    private TIMConversationType type;
    private  String titleStr;
    private ClipboardManager mClipboard;
    /**
     * Message last long-pressed. onActivityResult reads it when the project picker (code 10)
     * returns, so it must still refer to the image or file whose dialog launched the picker.
     */
    private Message contextMenuEntity;
    /**
     * Set to 0 when the gallery returned originals and to 1 otherwise.
     */
    private int mPicLevel;
    /**
     * Its mPttRecordTime is read by endSendVoice to enforce the length limits.
     */
    private EaseVoiceRecorderView voiceRecorderView;

    private Sensor mSensor;
    private SensorManager mSensorManager;
    private AudioManager audioManager;
    /**
     * Proximity wake lock: holding it lets the system switch the screen off while something covers
     * the sensor, so the cheek doesn't tap the screen while listening through the earpiece.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Receives gallery picks. Each selected photo becomes its own ImageMessage and its own
     * chat-room notice, so picking three photos sends three IM messages and three type-3 notices.
     * The original flag is read from a static on PhotoSelectActivity after the gallery has closed.
     */
    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                if (PhotoSelectActivity.original) {
                    mPicLevel = 0;
                } else {
                    mPicLevel = 1;
                }
                // The flag is read once per photo, so every photo in one pick is sent with the
                // same original setting.
                for (PhotoInfo photoInfo : resultList) {
                    Message message = new ImageMessage(photoInfo.getPhotoPath(), PhotoSelectActivity.original);
                    presenter.sendMessage(message.getMessage());
                    messageType = 3;
                    sendRblMessage();
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Gallery failures only show the library's message; nothing is sent.
            Toast.makeText(ChatActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Looks the title view up again and puts titleStr back on it whenever this runnable runs.
     */
    private Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            TemplateTitle title = (TemplateTitle) findViewById(R.id.chat_title);
            title.setTitleText(titleStr);
        }
    };

    /**
     * Entry point for opening a conversation; identify and type are the only extras setupIntent
     * reads, and type travels as a Serializable enum.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type){
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent){
        String identify = intent.getStringExtra("identify");
        if (!this.identify.equals(identify)) {
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mVoiceMode is loaded and the proximity listener
        // registered ahead of anything the base class sets up.
        setupAudioMode();
        super.onCreate(savedInstanceState);
        // Registers as MediaUtil's start-play listener so onStartPlay can route audio before each
        // voice clip plays.
        MediaUtil.getInstance().setStartPlayListener(this);
        mClipboard  = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        //获取电源管理器对象
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        //距离传感器感应到遮挡时关闭屏幕
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, this.getClass().getName());
        // A non-counted lock: one release undoes any number of acquires. This matters because
        // onSensorChanged may acquire on every near reading while a clip plays, and onPause
        // releases only once.
        wakeLock.setReferenceCounted(false);

        // Without storage permission, the user is told and asked for write permission with request
        // code 1; setup itself has already finished in super.onCreate.
        if(!RUtils.hasExternalStoragePermission(this)){
            RxToast.showToast(getString(R.string.open_permission_storage));
            //权限判断
            int hasStoragePermission= ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(hasStoragePermission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            }
        }
    }

    /**
     * Playback mode saved per user under userId + "voiceMode". 0 plays through the speaker and
     * lets the proximity sensor switch to the earpiece when covered; any other value (the toggle
     * stores 3) plays through the earpiece.
     */
    private int mVoiceMode = 0;
    /**
     * Loads the mode and registers this activity for proximity readings. The listener is removed
     * only in onDestroy, so readings keep arriving while the activity is paused.
     */
    public void setupAudioMode(){
        mVoiceMode = (int)SharedPreferencesHelper.getInstance().getData(GlobalData.getInstace().getUserId()+"voiceMode", 0);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE); // 获得传感器管理器对象
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mSensorManager.registerListener(this, mSensor,SensorManager.SENSOR_DELAY_NORMAL);
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_chat);
    }

    /**
     * The status bar colour is set only on Lollipop and later; older versions keep the theme
     * default.
     */
    @Override
    public void setStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RxBarTool.setStatusBarColor(this, R.color.light_black);
        }
    }

    @Override
    protected void onResume() {
        ChatAvRefreshEvent.getInstance().addObserver(this);
        RBLGroupEvent.getInstance().addObserver(this);
        RblProjectEvent.getInstance().addObserver(this);
        RblNetEvent.getInstance().addObserver(this);
        if(!RUtils.isEmpty(chatRoomId) && type == TIMConversationType.Group){
            getRemoteShowRoomId();
        }
        super.onResume();
    }

    @Override
    protected void setupPresenter() {
        presenter = new ChatPresenter(this, identify, type);
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        chatMessagePresenter = new ChatMessagePresenter(this);
        liveApplyPresenter = new LiveApplyPresenter(this);
        liveMessagePresenter = new LiveMessagePresenter(this);
        addChatAvPresenter = new AddChatAvPresenter(this);

        storagePresenter = new StoragePresenter(this);
        companyStoragePresenter = new CompanyStoragePresenter(this);

        projectPostPresenter = new ProjectPostPresenter(this);
        noticePostPresenter = new NoticePostPresenter(this);
        workReportPostPresenter = new WorkReportPostPresenter(this);
    }

    @Override
    protected void setupIntent() {
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
    }

    @Override
    protected void setupView() {
        tv_title = (TextView) findViewById(R.id.title);
        // Needs tv_title found just above and mVoiceMode already loaded by setupAudioMode.
        changeTvTitle();
        rlt_listen_or_speeker = (RelativeLayout) findViewById(R.id.rlt_listen_or_speeker);
        iv_listen_or_speeker =  (ImageView) findViewById(R.id.iv_listen_or_speeker);
        tv_listen_or_speeker_title= (TextView) findViewById(R.id.tv_listen_or_speeker_title);
        if(remoteShowMemberAdapter == null)
        {
            remoteShowMemberAdapter=new RemoteShowMemberAdapter(ChatActivity.this);
        }
        mRltTopBar= (TemplateTitle) findViewById(R.id.chat_title);


        mRltRemoteShowing= (RelativeLayout) findViewById(R.id.rlt_remote_showing);
        mRltRemoteShowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoteMember();
            }
        });
        mTextRemoteShowingName=(TextView) findViewById(R.id.text_remote_showing_name);
        mTextRemoteShowingName.setText("");

        input = (ChatInput) findViewById(R.id.input_panel);
        input.setChatView(this);
        // The adapter gets the same list instance, so edits to messageList show up after
        // notifyDataSetChanged without handing over a new list.
        adapter = new ChatAdapter(ChatActivity.this, R.layout.item_message, messageList);
        adapter.setGotoUserInfoListener(this);
        listView = (ListView) findViewById(R.id.list);
        mainRlt= (RelativeLayout) findViewById(R.id.main_rlt);
        listView.setAdapter(adapter);
        // NORMAL transcript mode scrolls to the newest row on data change only when the last row
        // is already visible, so reading older history isn't interrupted by new messages.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        btnVideo = (LinearLayout) findViewById(R.id.btn_video);
        title = (TemplateTitle) findViewById(R.id.chat_title);
        // Only C2C and Group get a title, peer data and a more-button action; any other
        // conversation type keeps the defaults. In both handled types the video button is hidden.
        switch (type) {
            case C2C:
                btnVideo.setVisibility(View.GONE);
                title.setMoreImg(R.drawable.btn_person);
                // The title and peer fields are filled in asynchronously. Until onSuccess runs,
                // peerType and peerId keep their defaults, and an error leaves the title unset.
                TxUserProfileHelper.getInstace().getTIMUserProfile(presenter.getConversation(), new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {

                    }
                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        title.setTitleText(TxUserProfileHelper.getInstace().getMessageUserName(presenter.getConversation()));
                        TIMUserProfile userProfile = TxUserProfileHelper.getInstace().getMessageUserProfile(presenter.getConversation());
                        if(userProfile != null)
                        {
                            Map<String, byte[]> customMap = userProfile.getCustomInfo();
                            // Reset first, so a profile without these keys leaves the defaults
                            // rather than values from an earlier profile.
                            peerType = "0";
                            peerId="";
                            if(customMap.containsKey("Tag_Profile_Custom_PeerType") )
                            {
                                // Custom fields arrive as byte arrays and are decoded with the
                                // platform default charset.
                                peerType = new String(customMap.get("Tag_Profile_Custom_PeerType"));
                            }
                            if(customMap.containsKey("Tag_Profile_Custom_PeerId") )
                            {
                                peerId = new String(customMap.get("Tag_Profile_Custom_PeerId"));
                            }
                            // Asks for the chat room tied to this peer; the answer comes back in
                            // GetChatRoomSuccess. peerType must hold a decimal integer here,
                            // because Integer.parseInt throws NumberFormatException otherwise.
                            chatMessagePresenter.getChatRoom(Integer.parseInt(peerType), peerId,identify);

                            // The listener reads the peerType and peerId fields at click time, so
                            // later profile updates change where the button leads; with an empty
                            // peerId the click does nothing.
                            title.setMoreImgAction(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(!RUtils.isEmpty(peerId))
                                        gotoUserInfo(peerType, peerId);
                                }
                            });
                        }
                    }
                });
                break;
            case Group:
                btnVideo.setVisibility(View.GONE);
                title.setMoreImg(R.drawable.btn_group);
                TxGroupProfileHelper.getInstace().getGroupName(presenter.getConversation(), new GetTxGroupListener() {
                    @Override
                    public void getGroupName(String groupName) {
                        title.setTitleText(groupName);
                        // Unlike the C2C branch, the fields aren't reset first, so a missing
                        // PeerType or PeerId key keeps the previous value.
                        TIMGroupDetailInfo detailInfo = TxGroupProfileHelper.getInstace().getTxGroupProfile(presenter.getConversation());
                        if(detailInfo != null)
                        {
                            Map<String, byte[]> customMap = detailInfo.getCustom();
                            if(customMap.containsKey("PeerType") )
                            {
                                peerType = new String(customMap.get("PeerType"));
                            }
                            if(customMap.containsKey("PeerId") )
                            {
                                peerId = new String(customMap.get("PeerId"));
                            }
                            // Final copies fix the values as of this callback for the click
                            // listener below.
                            final String FinalPeerType = peerType;
                            final String FinalPeerId = peerId;
                            chatMessagePresenter.getChatRoom(Integer.parseInt(peerType), peerId,identify);
                            title.setMoreImgAction(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(!RUtils.isEmpty(FinalPeerId))
                                    {
                                        // Routes by group peer type: 2 opens screen "323", 4 opens
                                        // "343", 5 opens "343" with isCompany set, and 3 opens
                                        // "25". Types 4 and 5 need at least one company entry, and
                                        // any other type makes the click do nothing.
                                        if(Integer.parseInt(FinalPeerType) == 2){
                                            Intent intent = new Intent();
                                            intent.putExtra("groupId", FinalPeerId);
                                            switchToActivity("323", intent);
                                        }else if(Integer.parseInt(FinalPeerType) == 4){
                                            if(GlobalData.getInstace().companyInfos.size() > 0)
                                            {
                                                Intent intent = new Intent();
                                                intent.putExtra("groupId", FinalPeerId);
                                                switchToActivity("343", intent);
                                            }
                                        }else if(Integer.parseInt(FinalPeerType) == 5){
                                            if(GlobalData.getInstace().companyInfos.size() > 0)
                                            {
                                                Intent intent = new Intent();
                                                intent.putExtra("groupId", FinalPeerId);
                                                intent.putExtra("isCompany", true);
                                                switchToActivity("343", intent);
                                            }
                                        }else if(Integer.parseInt(FinalPeerType) == 3){
                                            Intent intent = new Intent();
                                            intent.putExtra("groupId", FinalPeerId);
                                            switchToActivity("25", intent);
                                        }
                                    }
                                }
                            });
                        }

                    }
                });

                break;
        }

        // The recorder view needs the activity before onPressToSpeakBtnTouch can forward touches
        // to it.
        voiceRecorderView = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        voiceRecorderView.setActivity(this);

        // Started last, because its callbacks write into messageList and the adapter set up above.
        presenter.start();
    }

    public void changeTvTitle(){
        // A non-zero mode means earpiece playback, so the title carries an ear icon on its right;
        // mode 0 clears all compound drawables.
        if (mVoiceMode != 0){
            // 使用getResources().getDrawable(int id)函数
            Drawable img_listener = getResources().getDrawable(R.mipmap.ear_gray);
            // 这一步必须要做,否则不会显示.
            img_listener.setBounds(0, 0, img_listener.getMinimumWidth(), img_listener.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, img_listener, null);
        }else {
            tv_title.setCompoundDrawables(null, null, null, null);
        }
    }

    public void updateChatTitle() {
        // Re-applies the title and peer data. showMessage calls it for every live or sent message,
        // and the RBLGroupEvent observer calls it after clearing cached groups. Unlike setupView,
        // it doesn't request the chat room again.
        switch (type) {
            case C2C:
                btnVideo.setVisibility(View.GONE);
                title.setMoreImg(R.drawable.btn_person);
                String name = TxUserProfileHelper.getInstace().getMessageUserName(presenter.getConversation());
                // A cached name skips the network fetch; only an empty name triggers the async
                // profile lookup.
                if(RUtils.isEmpty(name))
                {
                    TxUserProfileHelper.getInstace().getTIMUserProfile(presenter.getConversation(), new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {

                        }
                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            title.setTitleText(TxUserProfileHelper.getInstace().getMessageUserName(presenter.getConversation()));
                            TIMUserProfile userProfile = TxUserProfileHelper.getInstace().getMessageUserProfile(presenter.getConversation());
                            if(userProfile != null)
                            {
                                Map<String, byte[]> customMap = userProfile.getCustomInfo();
                                peerType = "0";
                                peerId="";
                                if(customMap.containsKey("Tag_Profile_Custom_PeerType") )
                                {
                                    peerType = new String(customMap.get("Tag_Profile_Custom_PeerType"));
                                }
                                if(customMap.containsKey("Tag_Profile_Custom_PeerId") )
                                {
                                    peerId = new String(customMap.get("Tag_Profile_Custom_PeerId"));
                                }
                                title.setMoreImgAction(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(!RUtils.isEmpty(peerId))
                                            gotoUserInfo(peerType, peerId);
                                    }
                                });
                            }
                        }
                    });
                }else {
                    title.setTitleText(name);
                    // The cached path doesn't reset peerType or peerId, so a missing key keeps the
                    // value from earlier.
                    TIMUserProfile userProfile = TxUserProfileHelper.getInstace().getMessageUserProfile(presenter.getConversation());
                    if(userProfile != null)
                    {
                        Map<String, byte[]> customMap = userProfile.getCustomInfo();
                        if(customMap.containsKey("Tag_Profile_Custom_PeerType") )
                        {
                            peerType = new String(customMap.get("Tag_Profile_Custom_PeerType"));
                        }
                        if(customMap.containsKey("Tag_Profile_Custom_PeerId") )
                        {
                            peerId = new String(customMap.get("Tag_Profile_Custom_PeerId"));
                        }
                        final String FinalPeerType = peerType;
                        final String FinalPeerId = peerId;
                        title.setMoreImgAction(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!RUtils.isEmpty(FinalPeerId))
                                    gotoUserInfo(FinalPeerType, FinalPeerId);
                            }
                        });
                    }
                }
                break;
            case Group:
                btnVideo.setVisibility(View.GONE);
                title.setMoreImg(R.drawable.btn_group);
                // Group handling matches setupView, including the same peer-type routing, but
                // doesn't repeat the chat-room request.
                TxGroupProfileHelper.getInstace().getGroupName(presenter.getConversation(), new GetTxGroupListener() {
                    @Override
                    public void getGroupName(String groupName) {
                        title.setTitleText(groupName);
                        TIMGroupDetailInfo detailInfo = TxGroupProfileHelper.getInstace().getTxGroupProfile(presenter.getConversation());
                        if(detailInfo != null)
                        {
                            Map<String, byte[]> customMap = detailInfo.getCustom();
                            if(customMap.containsKey("PeerType") )
                            {
                                peerType = new String(customMap.get("PeerType"));
                            }
                            if(customMap.containsKey("PeerId") )
                            {
                                peerId = new String(customMap.get("PeerId"));
                            }
                            final String FinalPeerType = peerType;
                            final String FinalPeerId = peerId;
                            title.setMoreImgAction(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(!RUtils.isEmpty(FinalPeerId))
                                    {
                                        if(Integer.parseInt(FinalPeerType) == 2){
                                            Intent intent = new Intent();
                                            intent.putExtra("groupId", FinalPeerId);
                                            switchToActivity("323", intent);
                                        }else if(Integer.parseInt(FinalPeerType) == 4){
                                            if(GlobalData.getInstace().companyInfos.size() > 0)
                                            {
                                                Intent intent = new Intent();
                                                intent.putExtra("groupId", FinalPeerId);
                                                switchToActivity("343", intent);
                                            }
                                        }else if(Integer.parseInt(FinalPeerType) == 5){
                                            if(GlobalData.getInstace().companyInfos.size() > 0)
                                            {
                                                Intent intent = new Intent();
                                                intent.putExtra("groupId", FinalPeerId);
                                                intent.putExtra("isCompany", true);
                                                switchToActivity("343", intent);
                                            }
                                        }else if(Integer.parseInt(FinalPeerType) == 3){
                                            Intent intent = new Intent();
                                            intent.putExtra("groupId", FinalPeerId);
                                            switchToActivity("25", intent);
                                        }
                                    }
                                }
                            });
                        }

                    }
                });
                break;
        }
    }

    private void showRemoteMember() {
        // Opens a full-width popup under the title bar that lists remote-show members. It does
        // nothing when the adapter has no members, which also keeps the grid's span count above
        // zero.
        if(remoteShowMemberAdapter.getItemCount() ==0)
            return;
        // Stays -1 if the platform has no status_bar_height dimen, which makes the popup one pixel
        // taller than screen minus title bar.
        int result = -1;

        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }

        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        // Fills the space below the title bar. For example, a 1920 px screen, a 144 px bar and a
        // 72 px status bar give 1920 - 144 - 72 = 1704 px.
        popupWindow.setHeight(screenHeight-mRltTopBar.getHeight()-result);

        Log.e("ChatActivity", "showRemoteMember: 屏幕高度："+((outMetrics.heightPixels) )+"--topBar高度："+((mRltTopBar.getHeight()) )
                +"--转换后：dp2px"+(RUtils.dp2px(ChatActivity.this,mRltTopBar.getHeight()) )
                +"--转换后：px2dp+"+(RUtils.px2dp(ChatActivity.this,mRltTopBar.getHeight()) )
                +"--系统状态栏高度："+result
        );
        popupWindow.setFocusable(true);
        // A null background with focusable set lets taps on the popup's own views, such as Cancel,
        // close it.
        popupWindow.setBackgroundDrawable(null);
        View mPopRemoteShow=LayoutInflater.from(ChatActivity.this).inflate(R.layout.pop_remote_show_member, null);
        mRvRemoteShowMember=(RecyclerView)mPopRemoteShow.findViewById(R.id.rv_remote_show_member);
        // At most six columns, fewer when there are fewer members: 4 members give 4 columns, and 9
        // give 6 columns over two rows.
        int spanCount = 6;
        if(remoteShowMemberAdapter.getItemCount() < spanCount)
            spanCount = remoteShowMemberAdapter.getItemCount();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ChatActivity.this, spanCount);
        mRvRemoteShowMember.setLayoutManager(gridLayoutManager);
        mRvRemoteShowMember.setAdapter(remoteShowMemberAdapter);
        TextView mTextCancel=(TextView)mPopRemoteShow.findViewById(R.id.text_cancel);
        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView mTextJoin=(TextView)mPopRemoteShow.findViewById(R.id.text_join);
        mTextJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the single application stored at index 0 by onGetMessageApplySuccess.
                // States 1, 2 and 4 join the running session through addChatAV, and any other
                // state accepts the application through processLiveApply with 1. Either way the
                // popup closes right away, and results arrive in the presenter callbacks.
                if(GlobalData.getInstace().messageApplyInfo.get(0).getState()==2 ||
                        GlobalData.getInstace().messageApplyInfo.get(0).getState()==4||
                        GlobalData.getInstace().messageApplyInfo.get(0).getState()==1)
                    addChatAvPresenter.addChatAV(GlobalData.getInstace().messageApplyInfo.get(0).getId());
                else
                    liveApplyPresenter.processLiveApply(GlobalData.getInstace().messageApplyInfo.get(0).getId(), 1);
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(mPopRemoteShow);
        // Anchored below the title bar, matching the height computed above.
        popupWindow.showAsDropDown(mRltTopBar);
    }

    @Override
    protected void setupClick() {
        // Picks the dialog by message class; returning true consumes the press. The position
        // indexes messageList directly because the list has no header rows, and contextMenuEntity
        // is kept for the project-picker result.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                Message data = messageList.get(position);
                contextMenuEntity = data;
                if (data instanceof TextMessage) {
                    OnTextLongClickListener(data);
                } else if (data instanceof ImageMessage) {
                   OnPictureLongClickListener(data);
                } else if (data instanceof VoiceMessage) {
                    OnVoiceLongClickListener(data);
                } else if (data instanceof CustomMessage) {
                    OnCustomCardLongClickListener(data);
                } else if (data instanceof FileMessage) {
                    OnFileLongClickListener(data);
                }
                return true;
            }
        });
        // A touch-down anywhere on the list collapses the input panel. Returning false lets the
        // list still scroll and handle clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        input.setInputMode(ChatInput.InputMode.NONE);
                        break;
                }
                return false;
            }
        });
        // Loads older history when scrolling stops with the first row at the top. The oldest
        // loaded message is the anchor, and an empty list passes null so the presenter starts from
        // the latest page.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstItem;
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && firstItem == 0){
                    presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (input.getText().length() > 0){
            TextMessage message = new TextMessage(input.getText());
            presenter.saveDraft(message.getMessage());
        }else presenter.saveDraft(null);

        presenter.readMessages();
        MediaUtil.getInstance().stop();
        wakeLock.release();
    }

    @Override
    protected void onDestroy() {
        ChatAvRefreshEvent.getInstance().deleteObserver(this);
        RBLGroupEvent.getInstance().deleteObserver(this);
        RblProjectEvent.getInstance().deleteObserver(this);
        RblNetEvent.getInstance().deleteObserver(this);
        mSensorManager.unregisterListener(this);
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void showMessage(TIMMessage message) {
        // Runs for every message, so in C2C with no cached name each call can start another
        // profile fetch.
        updateChatTitle();
        if (message == null) {
            adapter.notifyDataSetChanged();
        }
        else {
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                // The first message has nothing before it, so setHasTime gets null.
                if (messageList.size() == 0) {
                    mMessage.setHasTime(null);
                }
                else {
                    mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                }
                messageList.add(mMessage);
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
            }
        }
    }

    @Override
    public void showMessage(List<TIMMessage> message, List<TIMGroupMemberInfo> infoList) {
        adapter.setInfoList(infoList);
        int newMsgNum = 0;
        for (int i = 0; i < message.size(); ++i) {
            Message mMessage = MessageFactory.getMessage(message.get(i));
            // Skips messages the factory can't convert, deleted ones, group tips marked for
            // removal, and typing or invalid custom messages; skipped entries are not counted.
            if (mMessage == null
                    || message.get(i).status() == TIMMessageStatus.HasDeleted
                    || (mMessage instanceof GroupTipMessage && ((GroupTipMessage) mMessage).needRemove())
                    || (mMessage instanceof CustomMessage
                    && (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING
                    || ((CustomMessage) mMessage).getType() == CustomMessage.Type.INVALID))
                    ) {
                continue;
            }
            ++newMsgNum;
            // The time flag compares with the next page entry, which is the message just above it
            // in time; the page's oldest entry has nothing above, so it gets null.
            if (i != message.size() - 1) {
                mMessage.setHasTime(message.get(i + 1));
                messageList.add(0, mMessage);
            }
            else {
                mMessage.setHasTime(null);
                messageList.add(0, mMessage);
            }
        }
        adapter.setInfoList(infoList);
        adapter.notifyDataSetChanged();
        // Keeps the previous top row in view: with 3 kept messages, row 3 is the message that was
        // first before the page loaded.
        listView.setSelection(newMsgNum);
    }

    @Override
    public void clearAllMessage() {
        messageList.clear();
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        showMessage(message);
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        long id = message.getMsgUniqueId();
        for (Message msg : messageList) {
            if (msg.getMessage().getMsgUniqueId() == id) {
                switch (code) {
                    case 80001:
                        //发送内容包含敏感词
                        msg.setDesc(getString(R.string.chat_content_bad));
                        adapter.notifyDataSetChanged();
                        continue;
                    default:
                        continue;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void sendImage() {
        createFunctionConfig();
        GalleryFinal.openGalleryMuti(1001, functionConfig, mOnHanlderResultCallback);
    }

    public void createFunctionConfig() {
        // Allows up to 9 photos with preview and no camera entry; setChat is applied to the built
        // config, not the builder.
        functionConfigBuilder
                .setMutiSelectMaxSize(9)
                .setEnableCamera(false)
                .setEnablePreview(true);

        functionConfig = functionConfigBuilder.build();
        functionConfig.setChat(true);
    }

    @Override
    public void sendPhoto() {
        try{
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            ContentValues values = new ContentValues();
            // The display name is the current time in the pattern "_yyyyMMdd_HHmmss" plus ".jpg".
            values.put(MediaStore.Images.Media.DISPLAY_NAME,getFileName() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getImageByCamera.putExtra(MediaStore.Images.ImageColumns.ORIENTATION,0);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
            startActivityForResult(getImageByCamera,CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }catch(Exception e){
            if(!RUtils.hasExternalStoragePermission(this)){
                RxToast.showToast(getString(R.string.open_permission_storage));
                //权限判断
                int hasStoragePermission= ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if(hasStoragePermission != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }
            }
        }
    }

    private String getFileName() {
        // java.sql.Date is a java.util.Date, so SimpleDateFormat formats it like any date, using
        // the default locale and time zone.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss");
        return dateFormat.format(date);
    }

    private static String pathInDir(String dir, String fileName) {
        // Joins dir with only the last path component of fileName: "a/../b.txt" becomes "b.txt", a
        // bare "." or ".." becomes "_", and a null name becomes "null". The file can't land
        // outside dir, and dir must end with a separator because it is concatenated directly.
        String name = new File(String.valueOf(fileName)).getName();
        if (name.equals("..") || name.equals(".")) {
            name = "_";
        }
        return dir + name;
    }

    @Override
    public void sendText() {
        // Text over 2000 characters is refused with a toast and the input is kept. Otherwise the
        // text is sent, the box cleared and a type-1 notice posted. The String field message keeps
        // the raw text, and sendRblMessage uses it as the notice body because type 1 has no fixed
        // text.
        message = input.getText().toString();
        if (message.length() > 2000) {
            RxToast.error("您输入的文字过长，无法发送");
        }
        else {
            // This local Message shadows the String field inside the else block; the field still
            // holds the typed text when sendRblMessage reads it.
            Message message = new TextMessage(input.getText());
            presenter.sendMessage(message.getMessage());
            input.setText("");
            messageType = 1;
            sendRblMessage();
        }
    }

    @Override
    public void sendFile() {
        //调用系统文件管理器
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, FILE_CODE);
    }

    @Override
    public void startSendVoice() {
    }

    // 发送语音
    @Override
    public void endSendVoice() {
        // Recorded length rules: below 1 is rejected as too short and above 60 as too long; values
        // from 1 through 60 are sent from the recorder's raw file with a type-2 notice.
        if (voiceRecorderView.mPttRecordTime<1) {
            Toast.makeText(this, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
            return;
        }
        if (voiceRecorderView.mPttRecordTime>60) {
            Toast.makeText(this, getResources().getString(R.string.chat_audio_too_long), Toast.LENGTH_SHORT).show();
        }
        else{
            Message message = new VoiceMessage(voiceRecorderView.mPttRecordTime, AudioFileFunc.getRawFilePath());
            presenter.sendMessage(message.getMessage());
            messageType = 2;
            sendRblMessage();
        }
    }

    @Override
    public void sendVideo(String fileName) {
        Message message = new VideoMessage(fileName);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void sending() {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        input.getText().append(TextMessage.getString(draft.getElems(), this));
    }

    @Override
    public void videoAction() {
        takeVideo();
    }
    private  void takeVideo(){
        // Requests a live session based on network type: none, 2G or unknown refuse with a tip;
        // any other non-Wi-Fi type asks for confirmation first; Wi-Fi sends at once. The apply
        // carries peerId, identify, chatRoomId and 3, and success opens LiveApplyActivity.
        messageType = 99;
        String netString = NetWorkUtil.getCurrentNetworkType();
        if(netString.equals("无")||netString.equals("2G")||netString.equals("未知"))
        {
            showToast(getString(R.string.unknownet_live_tip));
        }else if(!netString.equals("Wi-Fi")) {
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.warm_tips).setMessage(R.string.sg_4g_live_tip)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            liveApplyPresenter.sendLiveApply(peerId, identify, chatRoomId, 3);
                        }
                    }).setCancelable(true).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }else {
            liveApplyPresenter.sendLiveApply(peerId, identify, chatRoomId, 3);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        // The recorder handles the touch and calls back when recording ends, which routes into
        // endSendVoice and its length checks.
        return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
            @Override
            public void onVoiceRecordComplete() {
                endSendVoice();
            }
        });
    }

    @Override
    public void closeView(String data) {
        if(presenter.getConversation().getPeer().equals(data))
            finish();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Message data = messageList.get(adapterMenuInfo.position);
        contextMenuEntity = data;
        if (data instanceof TextMessage) {
            OnTextLongClickListener(data);
        }
        else if (data instanceof ImageMessage) {
            OnPictureLongClickListener(data);
        }
        else if (data instanceof VoiceMessage) {
           OnVoiceLongClickListener(data);
        }
        else if (data instanceof CustomMessage) {
            OnCustomCardLongClickListener(data);
        }
        else if (data instanceof FileMessage) {
            OnFileLongClickListener(data);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Message data = messageList.get(menuInfo.position);
        switch (item.getItemId()) {
            case 1:
                data.remove();
                messageList.remove(menuInfo.position);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // The local copy is removed before resending so the append in onSendMessageSuccess
                // doesn't leave a duplicate; there is no notify here, because that callback
                // refreshes the list.
                messageList.remove(data);
                presenter.sendMessage(data.getMessage());
                break;
            case 3:
                data.save();
                break;
            case 4:
                presenter.revokeMessage(data.getMessage());
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照
        if(requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE){

            // A camera result is used only when sendPhoto set fileUri; it goes to the preview
            // before anything is sent.
            if (resultCode == RESULT_OK && fileUri!= null)
            {
                showImagePreview();
            }
        }else if(requestCode == IMAGE_STORE){

        }else if(requestCode == FILE_CODE){
            if (resultCode == RESULT_OK) {
                // The content URI is resolved to a file path; sendFile ignores a null path.
                sendFile(FileUtil.getFilePath(this, data.getData()));
            }
        }else if(requestCode == IMAGE_PREVIEW){
            if(resultCode == RESULT_OK){
                // The preview returns the chosen image path and whether to send the original.
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    // An empty file that decodes to width 0 counts as missing. Files over 10 MiB
                    // (10 * 1024 * 1024 = 10,485,760 bytes) are refused, and anything else is sent
                    // with a type-3 notice.
                    if (file.length() == 0 && options.outWidth == 0) {
                        Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                    }
                    else if (file.length() > 10 * 1024 * 1024) {
                        Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Message message = new ImageMessage(path,isOri);
                        presenter.sendMessage(message.getMessage());
                        messageType = 3;
                        sendRblMessage();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The project picker returns the chosen ProjectId. The first element of the long-pressed
        // message decides what is uploaded, and ProjectFilesActivity opens with that file's local
        // path once it exists on disk.
        if(resultCode == RESULT_OK && requestCode == 10) {
            final String ProjectId = data.getStringExtra("ProjectId");
            final Intent intent = new Intent(this, ProjectFilesActivity.class);
            intent.putExtra("ProjectId", ProjectId);
            intent.putExtra("isUploadFile", true);
            TIMElem timElem = contextMenuEntity.getMessage().getElement(0);
            if (timElem.getType() == TIMElemType.Image) {
                TIMImageElem timImageElem = (TIMImageElem)timElem;
                // Only the Original variant is used, cached by UUID; a cached file opens at once,
                // otherwise it is downloaded with a progress dialog and opened on success, while a
                // failure is only logged.
                for (final TIMImage image : timImageElem.getImageList()) {
                    Log.d(TAG, "image type: " + image.getType() + " image size: " + image.getSize() +
                            " image height: " + image.getHeight() + " image width: " + image.getWidth());
                    // 取原图
                    if (image.getType() == TIMImageType.Original) {
                        String path = Constant.ORG_IMG_CACHE_DIR + image.getUuid() + ".jpg";
                        intent.putExtra("uploadFilePath", path);
                        if(FileUtil.isFileExist(path)){
                            startActivity(intent);
                            break;
                        }
                        showProgressDialog();
                        image.getImage(path, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                hideProgressDialog();
                                Log.e(TAG, "getFile failed. code: " + i + " errmsg: " + s);

                            }

                            @Override
                            public void onSuccess() {
                                hideProgressDialog();
                                startActivity(intent);
                            }
                        });
                    }
                }
            } else if (timElem.getType() == TIMElemType.File) {
                TIMFileElem fileElemelem = (TIMFileElem) timElem;
                // The file is kept under FILE_DIR using only its base name, and is downloaded
                // first when not already cached.
                String path = pathInDir(Constant.FILE_DIR, fileElemelem.getFileName());
                intent.putExtra("uploadFilePath", path);
                if (FileUtil.isFileExist(path)){
                    startActivity(intent);
                }
                else {
                    showProgressDialog();
                    fileElemelem.getToFile(path, new TIMCallBack() {
                        @Override
                        public void onSuccess() {
                            hideProgressDialog();
                            startActivity(intent);
                        }

                        @Override
                        public void onError(int i, String s) {
                            hideProgressDialog();
                            Log.e(TAG, "getFile failed. code: " + i + " errmsg: " + s);
                        }
                    });
                }
            }
        }
    }

    private void showImagePreview() {
        // Straightens EXIF-rotated photos: for a reading of 90 the bitmap is rotated and saved as
        // a new MediaStore image, and that URI replaces fileUri, so the preview and the send see
        // the upright copy.
        if(fileUri != null){
            String path = RUtils.getPathFromUri(this, fileUri);
            int orientation = RUtils.readPictureDegree(path);
            if(Math.abs(orientation) > 0)
            {
                Bitmap bit = RUtils.getBitmapFromUri(this, fileUri);
                Bitmap bitmap = RUtils.rotaingImageView(orientation, bit);
                fileUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
            }
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.setData(fileUri);
            startActivityForResult(intent, IMAGE_PREVIEW);
        }
    }

    /**
     * 发送文件
     *
     * @param path 文件路径
     */
    private void sendFile(String path) {
        // The type is set before any check, so a refused file still leaves messageType at 5. Files
        // over 10 MiB are refused, and a missing file only shows a toast.
        messageType = 5;
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                if (file.length() > 10 * 1024 * 1024) {
                    Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                }
                else {
                    Message message = new FileMessage(path);
                    presenter.sendMessage(message.getMessage());
                    sendRblMessage();
                }
            } else {
                Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Notice body shared by sendText and sendRblMessage; it keeps its last value between sends.
     */
    private String message = "";
    public void sendRblMessage()
    {
        if(messageType == 2)
        {
            message = getString(R.string.send_one_voice);
        }
        if(messageType == 5)
        {
            message = getString(R.string.send_one_file);
        }
        if(messageType ==  3)
        {
            message = getString(R.string.send_one_picture);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String name = GlobalData.getInstace().user.getNickName();
            if(type == TIMConversationType.Group){
                if(GlobalData.getInstace().companyInfos.size() > 0)
                {
                    name = GlobalData.getInstace().companyInfos.get(0).getEmployeeName();
                }
            }
            jsonObject.put("SenderNickName", name);
            jsonObject.put("MessageType",messageType);
            jsonObject.put("Message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        chatMessagePresenter.sendChatMessage(chatRoomId, jsonObject);
    }
    @Override
    public void gotoUserInfo(String peerType, String peerId) {
        if(GlobalData.getInstace().companyInfos.size() >0 ){
            Intent intent = new Intent();
            intent.putExtra("UserId", peerId);
            switchToActivity("28", intent);
        }else {
            UserInfo userInfo = GlobalData.getInstace().getFriendById(peerId);
            if (userInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("UserInfo", userInfo);
                switchToActivity("10", intent);
            } else {
                getUserInfoPresenter.getGetUserInfo(peerId);
            }
        }
    }

    @Override
    public void gotoMemberInfo(String memberType, String memberId) {

    }

    @Override
    public void gotoMineInfo() {
        if(type != TIMConversationType.C2C)
        {
            if(GlobalData.getInstace().companyInfos.size() >0 ){
                String userId = GlobalData.getInstace().getUserId();
                Intent intent = new Intent();
                intent.putExtra("UserId", userId);
                switchToActivity("28", intent);
            }

        }else {
            Intent intent = new Intent();
            intent.putExtra("UserInfo", GlobalData.getInstace().user);
            switchToActivity("10", intent);
        }
    }

    @Override
    public void navtoCustom(String data) {
        String kUserId;
        String ModuleInfo="";
        Gson gson = new Gson();
        Intent intent = new Intent();

        try {
            JSONObject jsonObject = new JSONObject(data);

            int Code =jsonObject.getInt("Code");
            // Parsed into a raw Map, so Gson gives every JSON number as a Double; that is why the
            // int casts below go through Double.
            Map contactMap = gson.fromJson(jsonObject.getString("Data"), Map.class);// 将json字符串转化为Map对象

            kUserId = (String) contactMap.get("kUserId");
            Object obj=contactMap.get("ModuleInfo");
            // ModuleInfo may arrive as a JSON string or as a nested object; objects are turned
            // back into JSON text, so both end up as a string.
            if(obj instanceof String){
                ModuleInfo =(String) obj;//if String
            }else if(obj instanceof Map){
                ModuleInfo = gson.toJson(obj);  // if Map
            }
            if(Code ==1)
            {
                if(GlobalData.getInstace().companyInfos.size() >0 ){
                    intent.putExtra("UserId", kUserId);
                    switchToActivity("28", intent);
                }else {
                    UserInfo userInfo = GlobalData.getInstace().getFriendById(kUserId);
                    if (userInfo != null) {
                        intent.putExtra("UserInfo", userInfo);
                        switchToActivity("10", intent);
                    } else {
                        getUserInfoPresenter.getGetUserInfo(kUserId);
                    }
                }
            }else if(Code ==2)
            {
                if(!RUtils.isEmpty(ModuleInfo))
                {
                    Map contactMap1 = gson.fromJson(ModuleInfo, Map.class);// 将json字符串转化为Map对象
                    String projectId = (String) contactMap1.get("ProjectId");
                    String companyId = (String) contactMap1.get("CompanyId");
                    // For example, a SourceType of 310 arrives as 310.0 and is narrowed back to
                    // the int 310.
                    int sourceType = (int) ((Double) contactMap1.get("SourceType")).doubleValue();
                    String sourceId = (String) contactMap1.get("SourceId");
                    // Marks the item read before navigating; only 310, 210 and 220 cause a
                    // request.
                    modifyReadState(sourceId, sourceType);
                    // Routing by SourceType: 321, 310, 313 and 314 open "331" with project and
                    // module; 212 and 210 open "33"; 220 opens "35"; 211 and 312 open "365"; 315
                    // opens "385"; 221, 600, 900 and 1100 have their own branches; any other value
                    // opens nothing.
                    if(sourceType == 321  ||
                            sourceType == 310 ||
                            sourceType == 313||
                            sourceType == 314)
                    {
                        intent.putExtra("ProjectId", projectId);
                        intent.putExtra("ModuleId", sourceId);
                        switchToActivity("331", intent);
                    }else  if(sourceType == 212 || sourceType == 210){
                        intent.putExtra("ModuleId", sourceId);
                        switchToActivity("33", intent);
                    }else  if(sourceType == 220){
                        intent.putExtra("ModuleId", sourceId);
                        switchToActivity("35", intent);
                    }else  if(sourceType == 211 || sourceType == 312){
                        intent.putExtra("ModuleId", sourceId);
                        intent.putExtra("ProjectId", projectId);
                        switchToActivity("365", intent);
                    }else  if(sourceType == 315){
                        intent.putExtra("ModuleId", sourceId);
                        switchToActivity("385", intent);
                    }else  if(sourceType == 221){
                        String SourceInfo = "";
                        Object obj2=contactMap1.get("SourceInfo");
                        if(obj2 instanceof Map){
                            SourceInfo = gson.toJson(obj2);  // if Map
                        }
                        // SourceInfo stays "" when it isn't an object, and parsing "" throws a
                        // JSONException that the outer catch absorbs, so nothing opens.
                        JSONObject js = new JSONObject(SourceInfo);
                        Intent intent1 = new Intent();
                        WeekInfo weekInfo = new WeekInfo();
                        weekInfo.setStartDate(js.getString("StartDate"));
                        weekInfo.setEndDate(js.getString("EndDate"));
                        intent1.putExtra("DepartmentId", js.getString("DepartmentId"));
                        intent1.putExtra("Name", js.getString("DepartmentName"));
                        intent1.putExtra("ModuleInfo", weekInfo);
                        switchToActivity("428", intent1);
                    }else  if(sourceType == 600){
                        String SourceInfo = "";
                        Object obj2=contactMap1.get("SourceInfo");
                        if(obj2 instanceof Map){
                            SourceInfo = gson.toJson(obj2);  // if Map
                        }
                        JSONObject js = new JSONObject(SourceInfo);
                        Intent intent1 = new Intent();
                        intent1.putExtra("Id", sourceId);
                        intent1.putExtra("SourceType", js.getInt("SourceType"));
                        intent1.putExtra("SourceId", js.getString("SourceId"));
                        switchToActivity("403", intent1);
                    }else  if(sourceType == 900){
                        Intent intent1 = new Intent();
                        intent1.putExtra("ModuleId", sourceId);
                        switchToActivity("430", intent1);
                    }else if(sourceType == 1100){
                        Intent intent1 = new Intent();
                        intent1.putExtra("UserId", sourceId);
                        switchToActivity("410", intent1);
                    }
                }

            }
            else if(Code ==3)
            {
                // File type defaults to 2 (a file) unless the payload gives FileType; ModuleInfo
                // is reused here to hold the SourceInfo JSON.
                int fileType = 2;
                Map contactMap1 = gson.fromJson(ModuleInfo, Map.class);// 将json字符串转化为Map对象
                String companyId = (String) contactMap1.get("CorporationId");
                Object obj2=contactMap1.get("SourceInfo");
                if(obj2 instanceof String){
                    ModuleInfo =(String) obj2;//if String
                }else if(obj2 instanceof Map){
                    ModuleInfo = gson.toJson(obj2);  // if Map
                }
                Map SourceInfo = gson.fromJson(ModuleInfo, Map.class);// 将json字符串转化为Map对象

                if(SourceInfo.containsKey("FileType")){
                    fileType =  (int) ((Double) SourceInfo.get("FileType")).doubleValue();
                }
                String fileName = (String)SourceInfo.get("FileName");
                String storageId = (String)SourceInfo.get("StorageId");
                String fileId = (String)SourceInfo.get("FileId");
                String projectId = (String)SourceInfo.get("ProjectId");
                int projectType = -1;
                if(SourceInfo.containsKey("ProjectType")){
                    projectType = (int) ((Double) SourceInfo.get("ProjectType")).doubleValue();
                }


                final FolderInfo folderInfo = new FolderInfo();
                folderInfo.setId(fileId);
                folderInfo.setLocalRootPath(BaseActivity.PHOTO_ROOT);
                folderInfo.setStorageId(storageId);
                folderInfo.setFileName(fileName);
                folderInfo.setFileExt(RUtils.getFileExt(fileName));

                // A FileType of 1 opens a folder: screen "336" when a project id exists, with the
                // meeting flag for project type 30, and screen "340" for a company folder
                // otherwise.
                if(fileType == 1)
                {

                    folderInfo.setFolderName(fileName);

                    if(!RUtils.isEmpty(projectId)) {
                        folderInfo.setLocalRootPath(BaseActivity.PHOTO_ROOT);
                        intent.putExtra("rootfolder", folderInfo);
                        intent.putExtra("ProjectId", projectId);
                        if(projectType == 30 ){
                            intent.putExtra(M_ConstantDataBase.IS_MEETING , true);
                        }
                        switchToActivity("336",intent);
                    }else {

                        intent.putExtra("rootfolder", folderInfo);
                        intent.putExtra("CompanyId",companyId);
                        switchToActivity("340",intent);
                    }
                }else {
                    // Images open straight in the photo viewer from the folder record. Other files
                    // are downloaded through project or company storage, chosen by whether
                    // projectId is present.
                    List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                    int positon = 0;
                    if(RUtils.isImage(folderInfo.getFileExt())){
                        ProjectFileInfo projectFileInfo = new ProjectFileInfo();
                        if(RUtils.isEmpty(folderInfo.getLocalPath()))
                        {
                            projectFileInfo.setFolderInfo(folderInfo);
                        }else {
                            projectFileInfo.setLocalPath(folderInfo.getLocalPath());
                        }
                        projectFileInfo.setFileExt(RUtils.getFileExt(fileName));
                        projectFileInfo.setThumbPath(folderInfo.getFilePreview());
                        projectFileInfos.add(projectFileInfo);
                        Intent intent1 = new Intent(this, PhotoServicePreviewActivity.class);
                        intent1.putExtra("photo_list", (Serializable) projectFileInfos);
                        intent1.putExtra("current_position", positon);
                        intent1.putExtra("no_edit", true);
                        intent1.putExtra("thumbnail_width", 200);
                        intent1.putExtra("from_project_file", true);
                        startActivity(intent1);
                    }else {
                        final List<FolderInfo> folderInfos = new ArrayList<>();
                        folderInfos.add(folderInfo);
                        if(!RUtils.isEmpty(projectId))
                            downLoadFile(folderInfos);
                        else
                            downLoadCompanyFile(folderInfos);
                    }

                }

            }
        } catch (JSONException e) {
            // Only JSONException is caught here; in that case nothing opens and the trace is
            // printed.
            e.printStackTrace();
        }
    }

    private void modifyReadState(String moduleId, int sourceType) {
        // Sends {OperationType: 4} to the post presenter that matches the source type; other types
        // send nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OperationType",4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(sourceType ==  310) {
            projectPostPresenter.addPost(moduleId, jsonObject);
        }else if(sourceType ==  210 ){
            noticePostPresenter.addPost(moduleId, jsonObject);
        }else if(sourceType ==  220 ){
            workReportPostPresenter.addPost(moduleId, jsonObject);
        }
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        if(userInfo != null){
            Intent intent = new Intent();
            intent.putExtra("UserInfo", userInfo);
            switchToActivity("10", intent);
        }
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void GetChatRoomSuccess(String RoomId) {
        this.chatRoomId = RoomId;
        if(type == TIMConversationType.Group){
            getRemoteShowRoomId();
        }
    }

    @Override
    public void sendChatMessageSuccess() {

    }

    @Override
    public void onProcessLiveApplySuccess(int state) {
        switch (state) {
            case 1:
                MyApplication.getInstance().currentActivity.finish();
                Intent intent = new Intent(this, LiveActivity.class);
                intent.putExtra("LIVE_TYPE", 2);
                intent.putExtra("IS_SELF", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetLiveApplySuccess() {

    }

    @Override
    public void onCloseLiveSuccess() {

    }

    @Override
    public void onCloseLiveApplySuccess() {

    }

    @Override
    public void onSendLiveApplySuccess() {
        Intent intent = new Intent(this,LiveApplyActivity.class);
        intent.putExtra("LIVE_TYPE",3);
        intent.putExtra("IS_SELF",true);
        startActivity(intent);
    }

    @Override
    public void getMessageAppleOnSuccess() {

    }

    @Override
    public void onGetMessageApplySuccess(List<MessageApplyInfo> messageApplyInfos) {
        boolean hasMe=false;
        for( MessageApplyInfo messageApplyInfo:messageApplyInfos){
            if(messageApplyInfo.getReceiverPeerId().equals(GlobalData.getInstace().user.getId())) {
                hasMe = true;
                // The global list is cleared or created so it holds exactly one application, which
                // the join button reads at index 0.
                if(GlobalData.getInstace().messageApplyInfo!=null){
                    GlobalData.getInstace().messageApplyInfo.clear();
                }else {
                    GlobalData.getInstace().messageApplyInfo = new ArrayList<MessageApplyInfo>();
                }
                GlobalData.getInstace().messageApplyInfo.add(messageApplyInfo);

                mTextRemoteShowingName.setText(messageApplyInfo.getSenderNickName()+"正在进行远程演示");
            }
        }
        if(hasMe){
            mRltRemoteShowing.setVisibility(View.VISIBLE);
            ArrayList<MemberInfo> memberInfos=new ArrayList<MemberInfo>();
            MemberInfo memberInfoSelf=new MemberInfo();
            memberInfoSelf.setFaceImage(GlobalData.getInstace().messageApplyInfo.get(0).getSenderFaceImage());
            memberInfos.add( memberInfoSelf);
            for( MessageApplyInfo messageApplyInfo:messageApplyInfos) {

                if (messageApplyInfo.getSenderId().equals(GlobalData.getInstace().messageApplyInfo.get(0).getSenderId())) {
                    MemberInfo memberInfo = new MemberInfo();
                    memberInfo.setFaceImage(messageApplyInfo.getReceiverFaceImage());
                    memberInfos.add(memberInfo);
                }
             }
            if(remoteShowMemberAdapter==null)
            {
                remoteShowMemberAdapter=new RemoteShowMemberAdapter(ChatActivity.this);
            }
            remoteShowMemberAdapter.setRemoteMembers(memberInfos);
            // An open popup gets its column count recomputed for the new members.
            if (popupWindow!=null&&popupWindow.isShowing()) {
                int spanCount = 6;
                if(remoteShowMemberAdapter.getItemCount() < spanCount)
                    spanCount = remoteShowMemberAdapter.getItemCount();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(ChatActivity.this, spanCount);
                mRvRemoteShowMember.setLayoutManager(gridLayoutManager);
                remoteShowMemberAdapter.notifyDataSetChanged();
            }
        }else{
            // With no application for the current user, the banner hides and any open popup
            // closes.
            mRltRemoteShowing.setVisibility(View.GONE);
            if (popupWindow!=null&&popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
    private void getRemoteShowRoomId(){
        // Query body: {ChatRoomId, States: [0, 1, 2, 4], _filter: {showUser: 1, showChatAV: 1}};
        // results arrive in onGetMessageApplySuccess.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ChatRoomId", chatRoomId);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(0);
            jsonArray.put(1);
            jsonArray.put(2);
            jsonArray.put(4);
            jsonObject.put("States", jsonArray);
            JSONObject _filter=new JSONObject();

            _filter.put("showUser", 1);
            _filter.put("showChatAV", 1);
            jsonObject.put("_filter", _filter);
            liveMessagePresenter.getMessageApply(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if(o instanceof  ChatAvRefreshEvent)
        {
            if(type == TIMConversationType.Group){
                getRemoteShowRoomId();
            }

        }else if(o instanceof  RBLGroupEvent){
            if(peerType.equals("2")) {
                RBLGroupEvent.RBLGroupOption groupOption = (RBLGroupEvent.RBLGroupOption) arg;
                if(peerId.equals(groupOption.peerId))
                {
                    // optType 1 clears cached group profiles, so updateChatTitle fetches the new
                    // name; optType 2 closes the chat.
                    if(groupOption.optType == 1)
                    {

                        TxGroupProfileHelper.getInstace().clearTXgroups();

                        updateChatTitle();
                    }else if(groupOption.optType == 2){
                        finish();
                    }

                }
            }
        }else if(o instanceof  RblProjectEvent){
            if(peerType.equals("3")) {
                RblProjectEvent.RBLProjectOption projectOption = (RblProjectEvent.RBLProjectOption) arg;
                // For a project peer, optType 4 for this peer closes the chat.
                if(projectOption.optType == 4 && projectOption.peerId.equals(peerId))
                {
                    finish();
                }
            }
        }
        else if(o instanceof RblNetEvent) {
            messageList.clear();
            presenter.start();
        }
     }

    @Override
    public void addChatViewSuccess() {
        Intent intent = new Intent(this, LiveActivity.class);
        intent.putExtra("LIVE_TYPE", 2);
        intent.putExtra("IS_SELF", false);
        intent.putExtra("AUTO_IN", false);
        startActivity(intent);
    }

    @Override
    public void onGetFolderSuccess(ArrayList<FolderInfo> FolderInfos) {

    }

    @Override
    public void onPrepareUploadSuccess() {

    }

    @Override
    public void onUpLoadFileSuccess() {

    }

    @Override
    public void onPrepareDownload(String bucket, final String FilePath,final FolderInfo folderInfo) {

        String url = FilePath;
        if(null != folderInfo) {
            final String ext = folderInfo.getFileExt();
            String finalfile_path = BaseActivity.PHOTO_ROOT ;

            CosXmlResultListener cosXmlResultListener = new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    // The downloaded file is expected at PHOTO_ROOT plus FilePath with "project/"
                    // and "company/" removed: "project/a/x.pdf" maps to PHOTO_ROOT + "a/x.pdf".
                    String file_path = BaseActivity.PHOTO_ROOT + FilePath.replace("project/","").replace("company/","");
                    File srcFilePath = new File(file_path);

                    // The "@Date@" marker is stripped and empty text becomes "0", so
                    // Long.parseLong receives digits.
                    String lastModifyDate = RUtils.filerEmpty(RUtils.filerEmpty(folderInfo.getLastModifyDate()).replace("@Date@", ""));
                    if (lastModifyDate.isEmpty())
                    {
                        lastModifyDate = "0";
                    }
                    long modifydatetime = Long.parseLong(lastModifyDate);
                    final String finalfile_path = pathInDir(BaseActivity.PHOTO_ROOT, folderInfo.getFileName());
                    File newFilePath = new File(finalfile_path );
                    // Both branches overwrite the destination with the fresh download.
                    if (!newFilePath.exists()) {
                        RUtils.copyfile(srcFilePath, newFilePath, true);
                    } else {
                        long dt = newFilePath.lastModified();
                        RUtils.copyfile(srcFilePath, newFilePath, true);
                    }

                    folderInfo.setLocalPath(finalfile_path);
                    // The work is posted to handler so the dialog and activity starts run on the
                    // main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            if(!RUtils.isImage(ext)) {
                                Intent intent = new Intent(ChatActivity.this, PreviewFileActivity.class);
                                intent.putExtra("ext", ext);
                                intent.putExtra("path", finalfile_path);
                                startActivity(intent);
                            }else {
                                List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                                int positon = 0;
                                if(RUtils.isImage(folderInfo.getFileExt())){
                                    ProjectFileInfo projectFileInfo = new ProjectFileInfo();
                                    if(RUtils.isEmpty(folderInfo.getLocalPath()))
                                        projectFileInfo.setFolderInfo(folderInfo);
                                    else
                                        projectFileInfo.setLocalPath(folderInfo.getLocalPath());
                                    projectFileInfo.setFileExt(ext);
                                    projectFileInfo.setThumbPath(folderInfo.getFilePreview());
                                    projectFileInfos.add(projectFileInfo);
                                }
                                Intent intent = new Intent(ChatActivity.this, PhotoServicePreviewActivity.class);
                                intent.putExtra("photo_list", (Serializable) projectFileInfos);
                                intent.putExtra("current_position", positon);
                                intent.putExtra("no_edit", true);
                                intent.putExtra("thumbnail_width", 200);
                                intent.putExtra("from_project_file", true);
                                startActivity(intent);
                            }
                        }
                    });
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // On failure the dialog is only hidden; no message is shown.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            };
            // 下载
            RTUploadManagerService.getInstance().download(bucket, url, finalfile_path, cosXmlResultListener);
        }
    }

    @Override
    public void onDeleteFileSuccess() {

    }

    @Override
    public void onGetStorageSuccess(StorageInfo storageInfo) {

    }

    @Override
    public void onCreateFolderSuccess() {

    }

    @Override
    public void onModifyFolderSuccess(String newFolderNmae) {

    }
    public void downLoadFile(List<FolderInfo> folderInfos){
        // Request body: {EntityName: "RCloudFile", Rows: [{Id, RootType}, ...]}, one row per file,
        // sent to project storage.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = null;
        try {
            for (FolderInfo folderInfo:folderInfos)
            {
                jsonObject = new JSONObject();
                jsonObject.put("Id",folderInfo.getId());
                jsonObject.put("RootType",folderInfo.getRootType());
                jsonArray.put(jsonObject);
            }
            jsonObject = new JSONObject();
            jsonObject.put("EntityName","RCloudFile");
            jsonObject.put("Rows",jsonArray);
            storagePresenter.prepareDownloadFileList(folderInfos, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void downLoadCompanyFile(List<FolderInfo> folderInfos){
        // Same request body as downLoadFile, sent to company storage.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = null;
        try {
            for (FolderInfo folderInfo:folderInfos)
            {
                jsonObject = new JSONObject();
                jsonObject.put("Id",folderInfo.getId());
                jsonObject.put("RootType",folderInfo.getRootType());
                jsonArray.put(jsonObject);
            }
            jsonObject = new JSONObject();
            jsonObject.put("EntityName","RCloudFile");
            jsonObject.put("Rows",jsonArray);
            companyStoragePresenter.prepareDownloadFileList(folderInfos, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void deleteProjectPostSuccess() {

    }

    @Override
    public void createPostSuccess(ProjectPostInfo projectPostInfo) {

    }

    public void sendTxtToFriend(Message data){
        // The first element must be a text element; its text goes to the share screen with
        // messageType 1.
        TIMTextElem textElem = (TIMTextElem) data.getMessage().getElement(0);
        Intent intent = new Intent(this, NewShareWhereActivity.class);
        intent.putExtra("descJson", textElem.getText());
        intent.putExtra("messageType", 1);
        startActivity(intent);
    }

    private void copyTextChat(Message data){
        // The text goes to the clipboard through the older ClipboardManager.setText call.
        TIMTextElem textElem = (TIMTextElem) data.getMessage().getElement(0);
        if (textElem != null) {
            Log.d(TAG, "get msg:" + textElem.getText());
            mClipboard.setText(textElem.getText());
        }
    }

    /**
     * 删除消息
     */
    private void deleteChat(Message data){
        // Removes the message through the IM SDK and drops it from the list only if that succeeds.
        // A message not found in the list counts as the last row. Deleting the last row fires
        // ChatAvRefreshEvent, which this activity observes. Either way the list then selects the
        // row above: deleting row 5 selects row 4.
        TIMMessage msg = data.getMessage();
        int pos = messageList.indexOf(data);
        if (pos == -1)
            pos = messageList.size() - 1;
        if (msg.remove()) {
            if (pos == messageList.size() - 1)
            {
                ChatAvRefreshEvent.getInstance().onRefresh();
            }
            messageList.remove(data);
            Log.d(TAG, "delete msg succ:" + msg.getSender() + ":" + msg.getMsgId());
        } else {
            Log.e(TAG, "delete msg error:" + msg.getSender() + ":" + msg.getMsgId());
        }
        adapter.notifyDataSetChanged();
        listView.requestFocusFromTouch();
        listView.setSelection(pos - 1);
        Log.d(TAG, "delete msg:" + pos);
    }
    @Override
    public void OnTextLongClickListener(final Message data) {
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(
                new String[]{getString(R.string.copy),getString(R.string.send_to_friend_),getString(R.string.delete)}, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case 0:
                        copyTextChat(data);
                        break;
                    case 1:
                        sendTxtToFriend(data);
                        break;
                    case 2:
                        deleteChat(data);
                        break;
                }
                dialog.dismiss();
            }
        }).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void OnVoiceLongClickListener(final Message data) {
        MediaUtil.getInstance().stop();
        String voiceModelString;
        if(mVoiceMode == 0)
        {
            voiceModelString = getString(R.string.use_model_in_call);
        }else {
            voiceModelString = getString(R.string.use_model_normal);
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(
                new String[]{voiceModelString, getString(R.string.delete)}, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case 0:
                        if (mVoiceMode == 0)
                        {
                            mVoiceMode = 3;
                            SharedPreferencesHelper.getInstance().saveData(GlobalData.getInstace().getUserId()+"voiceMode", mVoiceMode);
                            Toast.makeText(ChatActivity.this , "已切换为听筒播放模式",Toast.LENGTH_SHORT).show();
                            changeTvTitle();
                            swithSpeakerphoneOn(false);
                        }else {
                            mVoiceMode = 0;
                            SharedPreferencesHelper.getInstance().saveData(GlobalData.getInstace().getUserId()+"voiceMode", mVoiceMode);

                            Toast.makeText(ChatActivity.this , "已切换为扬声器播放模式",Toast.LENGTH_SHORT).show();
                            changeTvTitle();
                            swithSpeakerphoneOn(true);
                        }
                        break;
                    case 1:
                        deleteChat(data);
                        break;
                }
                dialog.dismiss();
            }
        }).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void sendPictureToFriend(Message data){
        // Shares the Original image variant cached by UUID, downloading it first when it isn't
        // cached; the share screen gets the path with messageType 3.
        TIMImageElem imageElem = (TIMImageElem) data.getMessage().getElement(0);
        for (final TIMImage image : imageElem.getImageList()) {
            Log.d(TAG, "image type: " + image.getType() + " image size: " + image.getSize() +
                    " image height: " + image.getHeight() + " image width: " + image.getWidth());
            // 取原图
            if (image.getType() == TIMImageType.Original) {
                final String path = Constant.ORG_IMG_CACHE_DIR + image.getUuid() + ".jpg";
                if(FileUtil.isFileExist(path)){
                    Intent intent = new Intent(this, NewShareWhereActivity.class);
                    intent.putExtra("descJson", path);
                    intent.putExtra("messageType", 3);
                    startActivity(intent);
                    break;
                }
                showProgressDialog();
                image.getImage(path, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        hideProgressDialog();
                        Log.e(TAG, "getFile failed. code: " + i + " errmsg: " + s);

                    }

                    @Override
                    public void onSuccess() {
                        hideProgressDialog();
                        Intent intent = new Intent(ChatActivity.this, NewShareWhereActivity.class);
                        intent.putExtra("descJson", path);
                        intent.putExtra("messageType", 3);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void OnPictureLongClickListener(final Message data) {
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(
                new String[]{getString(R.string.send_to_friend_), getString(R.string.save_project_file), getString(R.string.delete)}, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case 0:
                        sendPictureToFriend(data);
                        break;
                    case 1:
                        // 保存到项目文件
                        final Intent intent = new Intent(ChatActivity.this, ProjectPickerActivity.class);
                        startActivityForResult(intent, 10);
                        break;
                    case 2:
                        deleteChat(data);
                        break;
                }
                dialog.dismiss();
            }
        }).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
    private void sendFileToFriend(Message data){
        // Shares the file cached under FILE_DIR by its base name with messageType 5, downloading
        // it first when missing.
        TIMFileElem fileElemelem = (TIMFileElem) data.getMessage().getElement(0);
        final Intent intent = new Intent(this, NewShareWhereActivity.class);
        String path = pathInDir(Constant.FILE_DIR, fileElemelem.getFileName());
        intent.putExtra("descJson", path);
        intent.putExtra("messageType", 5);
        if (FileUtil.isFileExist(path)){
            startActivity(intent);
        }
        else {
            showProgressDialog();
            fileElemelem.getToFile(path, new TIMCallBack() {
                @Override
                public void onSuccess() {
                    hideProgressDialog();
                    startActivity(intent);
                }

                @Override
                public void onError(int i, String s) {
                    hideProgressDialog();
                    Log.e(TAG, "getFile failed. code: " + i + " errmsg: " + s);
                }
            });
        }
    }
    @Override
    public void OnFileLongClickListener(final Message data) {
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(
                new String[]{getString(R.string.send_to_friend_),getString(R.string.save_project_file), getString(R.string.delete)}, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case 0:
                        sendFileToFriend(data);
                        break;
                    case 1:
                        // 保存到项目文件
                        final Intent intent = new Intent(ChatActivity.this, ProjectPickerActivity.class);
                        startActivityForResult(intent, 10);

                        break;
                    case 2:
                        deleteChat(data);
                        break;
                }
                dialog.dismiss();
            }
        }).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    private void sendCustomToFriend(Message data){
        // Shares the element's description, or its data bytes as a string when they are non-empty,
        // because the data takes precedence.
        Intent intent = new Intent(this, NewShareWhereActivity.class);
        String descJson = ((TIMCustomElem) data.getMessage().getElement(0)).getDesc();
        if(((TIMCustomElem) data.getMessage().getElement(0)).getData() != null
                && ((TIMCustomElem) data.getMessage().getElement(0)).getData().length>0)
            descJson = new String(((TIMCustomElem) data.getMessage().getElement(0)).getData());
        intent.putExtra("descJson", descJson);
        startActivity(intent);
    }
    @Override
    public void OnCustomCardLongClickListener(final Message data) {
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(
                new String[]{getString(R.string.send_to_friend_),getString(R.string.delete)}, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case 0:
                        sendCustomToFriend(data);
                        break;
                    case 1:
                        deleteChat(data);
                        break;
                }
                dialog.dismiss();
            }
        }).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void OnCustomDeleteLongClickListener(final Message data) {
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(
                new String[]{getString(R.string.delete)}, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case 0:
                        deleteChat(data);
                        break;
                }
                dialog.dismiss();
            }
        }).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];  //当前传感器检测到的距离
        // 1 为正在播放
        if(MediaUtil.getInstance().getState() == 1)
        {
            if (distance >= mSensor.getMaximumRange()) {
                wakeLock.release();
            } else {
                wakeLock.acquire();
            }
            if(mVoiceMode == 0)
            {
                if(distance >= mSensor.getMaximumRange())
                {
                    swithSpeakerphoneOn(true);
                }else {
                    swithSpeakerphoneOn(false);
                }
                showListenBar(true);
            }
        } else {
            wakeLock.release();
        }

    }
    private void showListenBar(boolean allShow) {
        // Mode 0 shows the speaker banner only when allShow is true; other modes always show the
        // earpiece banner. onStartPlay passes false, so speaker mode starts playback without a
        // banner.
        if (mVoiceMode == 0)
        {
            if(allShow) {
                iv_listen_or_speeker.setImageResource(R.mipmap.chat_speekon);
                tv_listen_or_speeker_title.setText("当前为扬声器模式");
                showRltListenOrSpeeker();
            }
        }else {
            iv_listen_or_speeker.setImageResource(R.mipmap.ear_blue);
            tv_listen_or_speeker_title.setText("当前为听筒模式");
            showRltListenOrSpeeker();
        }
    }
    private void showRltListenOrSpeeker(){
        // The banner stays for one second and then fades out to GONE.
        rlt_listen_or_speeker.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Animation myAnimationAlpha = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.fade_out);
                rlt_listen_or_speeker.setAnimation(myAnimationAlpha);
                rlt_listen_or_speeker.setVisibility(View.GONE);
            }

        }, 1000);
    }
    private void swithSpeakerphoneOn(boolean on){
        // Earpiece routing turns the speakerphone off, uses MODE_IN_COMMUNICATION on Lollipop and
        // later or MODE_IN_CALL before it, and raises voice-call volume to its maximum. Speaker
        // routing uses MODE_NORMAL and sets the music stream to its current volume, which leaves
        // it unchanged.
        if (!on) {
            audioManager.setSpeakerphoneOn(false);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);

            }else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);

            }
        } else {
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),0);

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    @Override
    public void onStartPlay() {
        showListenBar(false);
        if (mVoiceMode == 0) {
            swithSpeakerphoneOn(true);
        }else
            swithSpeakerphoneOn(false);
    }
}
