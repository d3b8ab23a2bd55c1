/*
 * Shows a pending live video request, either one received from another user or one the user sent,
 * and lets the user answer or withdraw it. The request data is read from the first entry of
 * GlobalData's messageApplyInfo. onCreate asks for camera and microphone access, sets up the
 * buttons and caption from the intent extras, looks up the other party's name and starts a
 * 30-second timeout. Answers go through LiveApplyPresenter: processLiveApply with state 1 to
 * accept or 2 to refuse, and closeLiveApply to withdraw one's own request. The success callbacks
 * stop the ring and finish the screen, opening LiveActivity on acceptance.
 */
package com.cytenor.bedrock.chat.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.presenter.LiveApplyPresenter;
import com.cytenor.bedrock.chat.view.LiveApplyView;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.UserQueryInfo;
import com.cytenor.bedrock.common.event.ChatAVMessageEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.NetWorkUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.UserQueryPresenter;
import com.cytenor.bedrock.company.view.UserQueryView;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveApplyActivity extends CallActivity implements View.OnClickListener ,
        LiveApplyView,GetUserInfoView,Observer,UserQueryView {

    private Button btn_Agree;
    private Button btn_Refuse;
    private Button btn_Close;
    private TextView tv_Memo;
    private TextView tv_NickName;
    private LiveApplyPresenter mLiveApplyPresenter;
    private GetUserInfoPresenter getUserInfoPresenter;
    private UserQueryPresenter userQueryPresenter;
    /**
     * Stream ID returned by playMakeCallSounds, kept so the ringing can be stopped once the
     * request is answered.
     */
    private int streamID;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_apply);
        requestVideo(this);
        setup();
    }

    @Override
    protected void onResume() {
        ChatAVMessageEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        ChatAVMessageEvent.getInstance().deleteObserver(this);
        super.onDestroy();
        // Cancelling here keeps the timeout task from firing after the screen is gone. Setting the
        // field to null also tells the task that the timer is already stopped.
        if (mTimeoutTimer != null) {
            mTimeoutTimer.cancel();
            mTimeoutTimer = null;
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void setup(){
        mLiveApplyPresenter = new LiveApplyPresenter(this);
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        userQueryPresenter = new UserQueryPresenter(this);
        // Every step below reads messageApplyInfo.get(0), so the list needs at least one entry
        // before this screen opens.
        applyId = GlobalData.getInstace().messageApplyInfo.get(0).getId();
        // setupUI must run first, because it reads the IS_SELF extra that setupNickName uses to
        // choose whose name to show.
        setupUI();
        setupNickName();
        // 30秒内未处理视为申请超时
        mTimeoutTimer.schedule(mTimeoutTimerTask, 30*1000,30*1000);
    }

    private void setupUI(){
        Intent intent = getIntent();
        // Missing extras fall back to type 2 and an incoming request.
        liveType = intent.getIntExtra("LIVE_TYPE", 2);
        isSelf = intent.getBooleanExtra("IS_SELF", false);
        btn_Agree = (Button) findViewById(R.id.btn_agree);
        btn_Refuse = (Button) findViewById(R.id.btn_refuse);
        btn_Close = (Button) findViewById(R.id.btn_close);
        tv_Memo = (TextView) findViewById(R.id.tv_memo);

        if (!isSelf) {
            btn_Agree.setVisibility(View.VISIBLE);
            btn_Refuse.setVisibility(View.VISIBLE);
            (findViewById(R.id.btn_1)).setVisibility(View.VISIBLE);
            tv_Memo.setText(R.string.live_memo);
        }
        else {
            btn_Close.setVisibility(View.VISIBLE);
            tv_Memo.setText(R.string.btn_video_chat);
        }
        // This check runs after the isSelf branch and overwrites its caption. An own request of
        // type 2 still shows live_memo, and an incoming one of type 1 shows btn_video_chat.
        if(liveType == 2)
        {
            tv_Memo.setText(R.string.live_memo);
        }
        else tv_Memo.setText(R.string.btn_video_chat);

        String netString = NetWorkUtil.getCurrentNetworkType();
        // With no network, 2G or an unknown network type, the request is refused at once (state 2)
        // and no ring is loaded.
        if (netString.equals("无") || netString.equals("2G") || netString.equals("未知")){
            RxToast.showToast(getString(R.string.unknownet_live_tip));
            mLiveApplyPresenter.processLiveApply(applyId,2);
        }
        else {
            // Plays one stream at a time on the ring stream. Loading is asynchronous, so playback
            // starts in the load-complete listener rather than here.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            outgoing = this.soundPool.load(this, R.raw.liveapply, 1);

            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    streamID = playMakeCallSounds();
                }
            });
        }
    }

    private boolean afterM(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns false when a permission dialog was shown. Returns true below Android 6.0 (API 23),
     * or when camera and microphone are both already granted.
     */
    private boolean requestVideo(Activity activity){
        boolean video_f= true;
        if(afterM()){
            List<String> permissionsList = new ArrayList<String>();
            if(activity.checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED){
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if(activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED){
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if(permissionsList.size() != 0){
                activity.requestPermissions(permissionsList.toArray(
                        new String[permissionsList.size()]),REQUEST_CODE_ASK_PERMISSIONS);
                video_f = false;
            }else {
                int hasPermission= activity.checkSelfPermission(Manifest.permission.CAMERA);
                if(hasPermission!= PackageManager.PERMISSION_GRANTED){
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                            REQUEST_CODE_ASK_PERMISSIONS);
                    video_f = false;
                }
            }
        }
        return video_f;
    }

    private void setupNickName(){
        tv_NickName=(TextView) findViewById(R.id.tv_nickname);
        String userId;
        // For an own request the name shown is the receiver's; for an incoming one it is the
        // sender's.
        if(isSelf) {
            userId= GlobalData.getInstace().messageApplyInfo.get(0).getReceiverPeerId();
        }
        else {
            userId= GlobalData.getInstace().messageApplyInfo.get(0).getSenderId();
        }
        getUserQuery(userId);
    }

    /**
     * Sends a query body of the form {"UserIds":[userId]}. A JSONException is only printed, and
     * the query still goes out with whatever was built.
     */
    public void getUserQuery(String userId){
        JSONObject condition = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        try {
            jsonArray.put(userId);
            condition.put("UserIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userQueryPresenter.getUserInfo(condition);
    }
    @Override
    public void onClick(View v) {
        // Clicks within 2000 ms of the previous one are dropped, so a double tap can't answer
        // twice.
        if(RxTool.isFastClick(2000)){
            return;
        }
        switch (v.getId()){
            case R.id.btn_agree:
                // Accepting locks the refuse button. Off Wi-Fi the user must confirm first: Cancel
                // unlocks refuse and refuses (state 2), while Confirm accepts (state 1).
                btn_Refuse.setClickable(false);
                String netString = NetWorkUtil.getCurrentNetworkType();
                // Only the exact string "Wi-Fi" from NetWorkUtil skips the mobile-data warning.
                if(!netString.equals("Wi-Fi")){

                    final AlertDialog alertDialog =  new AlertDialog.Builder(this)
                            .setTitle(R.string.warm_tips)
                            .setMessage(R.string.sg_4g_live_tip)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    btn_Refuse.setClickable(true);
                                    mLiveApplyPresenter.processLiveApply(applyId,2);
                                }
                            })
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mLiveApplyPresenter.processLiveApply(applyId,1);
                                }
                            })
                            .setCancelable(true)
                            .create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }
                else mLiveApplyPresenter.processLiveApply(applyId,1);
                break;
            case R.id.btn_refuse:
                btn_Agree.setClickable(false);
                mLiveApplyPresenter.processLiveApply(applyId,2);
                break;
            case R.id.btn_close:

                // Withdrawing an own request passes the chat room ID and apply type of the stored
                // request.
                mLiveApplyPresenter.closeLiveApply(GlobalData.getInstace().messageApplyInfo.get(0).getChatRoomId(),GlobalData.getInstace().messageApplyInfo.get(0).getApplyType());

                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressedSupport() {
        // Back never calls the superclass here. It withdraws an own request or refuses an incoming
        // one, and the screen closes only through the presenter callbacks.
        if(isSelf) {
            mLiveApplyPresenter.closeLiveApply(GlobalData.getInstace().messageApplyInfo.get(0).getChatRoomId(),GlobalData.getInstace().messageApplyInfo.get(0).getApplyType());
        }
        else mLiveApplyPresenter.processLiveApply(applyId,2);
    }


    @Override
    public void onProcessLiveApplySuccess(final int state) {
        // Runs on the UI thread of the activity in MyApplication.currentActivity. That activity,
        // which need not be this one, is the one that gets finished.
        MyApplication.getInstance().currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The ring is stopped first for either answer, and any exception from stop is
                    // swallowed.
                    if (soundPool != null) {
                        soundPool.stop(streamID);
                    }
                }catch (Exception e){

                }
                switch (state){
                    // State 1 closes this screen and opens LiveActivity with the same LIVE_TYPE
                    // and IS_SELF extras. State 2 only closes it, and any other value does
                    // nothing.
                    case 1:
                        MyApplication.getInstance().currentActivity.finish();
                        Intent intent=new Intent(MyApplication.getInstance().currentActivity,LiveActivity.class);
                        intent.putExtra("LIVE_TYPE",liveType);
                        intent.putExtra("IS_SELF",isSelf);
                        startActivity(intent);
                        break;
                    case 2:
                        MyApplication.getInstance().currentActivity.finish();
                        break;
                }
            }
        });

    }

    @Override
    public void onGetLiveApplySuccess() {

    }

    @Override
    public void onCloseLiveSuccess() {
        finish();
    }

    @Override
    public void onCloseLiveApplySuccess() {
        finish();
    }

    @Override
    public void onSendLiveApplySuccess() {
    }

    @Override
    public void getMessageAppleOnSuccess() {

    }


    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        // A null result shows a fixed unknown-user label.
        if(userInfo!=null)
        {
            tv_NickName.setText(userInfo.getRemarkName());
        }
        else
        {
            tv_NickName.setText("未知用户");
        }
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    public void onUserQuerySuccess(UserQueryInfo userQueryInfo) {
        if(userQueryInfo!=null)
        {
            // The name priority depends on the request. For type 2 with isPersion false it is
            // employee name, then friend remark name, then friend nickname; otherwise it is remark
            // name, employee name, nickname. For example, with an empty employee name and a remark
            // name set, the first order shows the remark name. If all three are empty, the label
            // keeps its current text.
            if(liveType == 2 && !GlobalData.getInstace().messageApplyInfo.get(0).isPersion()){
                String employeeName = userQueryInfo.getEmployeeName();
                if(!RUtils.isEmpty(employeeName))
                    tv_NickName.setText(employeeName);
                else {
                    String friendNickName = userQueryInfo.getFriendRemarkName();
                    if (!RUtils.isEmpty(friendNickName)) {
                        tv_NickName.setText(friendNickName);
                    }else {
                        friendNickName = userQueryInfo.getFriendNickName();
                        if (!RUtils.isEmpty(friendNickName)) {
                            tv_NickName.setText(friendNickName);
                        }
                    }
                }
            }else {
                String friendNickName = userQueryInfo.getFriendRemarkName();
                if (!RUtils.isEmpty(friendNickName)) {
                    tv_NickName.setText(friendNickName);
                }else{
                    String employeeName = userQueryInfo.getEmployeeName();
                    if(!RUtils.isEmpty(employeeName))
                        tv_NickName.setText(employeeName);
                    else {
                        friendNickName = userQueryInfo.getFriendNickName();
                        if (!RUtils.isEmpty(friendNickName)) {
                            tv_NickName.setText(friendNickName);
                        }
                    }
                }
            }
        }
        else
        {
            tv_NickName.setText("未知用户");
        }
    }


    private Handler handler = new Handler();
    /**
     * Replaced in setup by the ID of the first stored request; every processLiveApply call sends
     * this ID.
     */
    private String applyId = "";
    private int liveType = 2;
    private boolean isSelf = false;

    Timer mTimeoutTimer = new Timer();
    /**
     * The TimerTask runs on the timer's own thread, which is why it switches to the UI thread
     * before touching views.
     */
    TimerTask mTimeoutTimerTask = new TimerTask() {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancelling on the first run stops the 30-second repeat, and null tells
                    // onDestroy there is nothing left to cancel.
                    if (mTimeoutTimer != null) {
                        mTimeoutTimer.cancel();
                        mTimeoutTimer = null;
                    }

                    Toast.makeText(MyApplication.getInstance().currentActivity, R.string.live_applytimeout, Toast.LENGTH_LONG).show();
                    // All three buttons are locked so no answer is sent once the request has timed
                    // out.
                    if (btn_Agree != null) {
                        btn_Agree.setClickable(false);
                    }
                    if (btn_Refuse != null) {
                        btn_Refuse.setClickable(false);
                    }
                    if (btn_Close != null) {
                        btn_Close.setClickable(false);
                    }
                    // An own request is withdrawn through the presenter; an incoming one is simply
                    // closed without telling the presenter.
                    if (isSelf) {
                        mLiveApplyPresenter.closeLiveApply(GlobalData.getInstace().messageApplyInfo.get(0).getChatRoomId(), GlobalData.getInstace().messageApplyInfo.get(0).getApplyType());
                    } else {
                        finish();
                    }
                }
            });
        }
    };

}
