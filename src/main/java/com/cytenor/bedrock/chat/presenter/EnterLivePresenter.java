/*
 * Drives entering and leaving a multi-user audio/video room for a live session and relays room
 * events to an EnterQuiteRoomView. startEnterRoom takes the room number from GlobalData and asks
 * the SDK context to enter as anchor. The result arrives later in mRoomDelegate, which records the
 * room, starts the audio service and, when isSelf is set, sends an apply notice through the model.
 * quiteLive either asks the SDK to exit, with cleanup in the exit callback, or cleans up at once
 * when no room is flagged. Room state sits in static flags shared by every instance.
 */
package com.cytenor.bedrock.chat.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.cytenor.bedrock.chat.avcontroller.QavsdkControl;
import com.cytenor.bedrock.chat.model.LiveApplyModel;
import com.cytenor.bedrock.chat.model.LiveApplyModelImpl;
import com.cytenor.bedrock.chat.view.EnterQuiteRoomView;
import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.CurLiveInfo;
import com.cytenor.bedrock.common.data.LiveInfoJson;
import com.cytenor.bedrock.common.global.GlobalData;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVRoomMulti;

import java.util.ArrayList;

public class EnterLivePresenter implements BaseListener
{
    private static final String TAG = EnterLivePresenter.class.getSimpleName();

    /**
     * Reused buffer for member IDs; it is cleared and refilled before each camera or screen
     * broadcast, so it holds only the latest event's IDs.
     */
    private ArrayList<String> video_ids = new ArrayList<>();
    /**
     * Sent with the apply notice after a successful entry when isSelf is set, so it must be set
     * before startEnterRoom.
     */
    private int liveType;

    // 成员变化类型
    private static final int TYPE_MEMBER_CHANGE_IN = 1;  // 成员进入
    private static final int TYPE_MEMBER_CHANGE_OUT = 2;  // 成员退出
    private static final int TYPE_MEMBER_CHANGE_HAS_CAMERA_VIDEO = 3;  // 成员打开摄像头
    private static final int TYPE_MEMBER_CHANGE_NO_CAMERA_VIDEO = 4;  // 成员关闭摄像头
    private static final int TYPE_MEMBER_CHANGE_HAS_AUDIO = 5;  // 成员开启声音
    private static final int TYPE_MEMBER_CHANGE_NO_AUDIO = 6;  // 成员关闭声音
    private static final int TYPE_MEMBER_CHANGE_HAS_SCREEN_VIDEO = 7;  // 成员开启屏幕分享
    private static final int TYPE_MEMBER_CHANGE_NO_SCREEN_VIDEO = 8;  // 成员关闭屏幕分享

    /**
     * Static, so this entry state is shared by every instance; isInAVRoom decides whether
     * quiteAVRoom asks the SDK to exit or cleans up directly.
     */
    private static boolean isInChatRoom = false;
    private static boolean isInAVRoom = false;
    private boolean isSelf;
    private Context mContext;
    private LiveApplyModel liveApplyModel;
    private EnterQuiteRoomView mStepInOutView;
    private LivePresenter mLiveHelper;
    private NotifyServerLiveEnd liveEndTask;

    public EnterLivePresenter(Context context, EnterQuiteRoomView view) {
        mContext = context;
        mStepInOutView = view;
        liveApplyModel = new LiveApplyModelImpl();
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * Returns before the room is joined; the outcome comes later in
     * mRoomDelegate.onEnterRoomComplete.
     */
    public void startEnterRoom()
    {
        isInChatRoom = true;
        createAVRoom(GlobalData.getInstace().roomNum);
    }

    private void createAVRoom(int roomNum)
    {
        EnterAVRoom(roomNum);
    }

    /**
     * Does nothing when the SDK context is absent; passes the application context rather than
     * mContext.
     */
    public void initAvUILayer(View avView)
    {
        if (QavsdkControl.getInstance().getAVContext() != null)
            QavsdkControl.getInstance().initAvUILayer(mContext.getApplicationContext(), avView);
    }

    public void notifyServerCreateRoom()
    {

    }

    private void joinAVRoom(int avRoomNum)
    {
        EnterAVRoom(avRoomNum);

    }

    /**
     * When a room is held, leaving is asynchronous and the view hears of completion from
     * onExitRoomComplete, not from this call.
     */
    public void quiteLive()
    {
        quiteAVRoom();

    }



    class NotifyServerLiveEnd extends AsyncTask<String, Integer, LiveInfoJson>
    {

        @Override
        protected void onPostExecute(LiveInfoJson liveInfoJson)
        {

        }

        @Override
        protected LiveInfoJson doInBackground(String... params)
        {

            return null;
        }
    }

    /**
     * A new task is made on each call because an AsyncTask instance can be executed only once; the
     * room number is passed as a string.
     */
    private void notifyServerLiveEnd() {
        liveEndTask = new NotifyServerLiveEnd();
        liveEndTask.execute(String.valueOf(GlobalData.getInstace().roomNum));
    }

    /**
     * After this, callbacks that null-check the view or context stop reporting to them.
     */
    public void onDestory()
    {
        mStepInOutView = null;
        mContext = null;
    }

    ////////////////////////////////////////////////// AVSDK 操作 /////////////////////////////////////////////////////////////////


    private void quiteAVRoom()
    {
        // Only the exit is requested here; clearing the flag, resetting the request count and
        // stopping audio happen in onExitRoomComplete.
        if (isInAVRoom)
        {
            AVContext context = QavsdkControl.getInstance().getAVContext();
            context.exitRoom();
        }
        else
        {
            // No room to leave, so the exit callback's cleanup runs at once and the view is told
            // the quit completed, but no server end notice is sent.
            CurLiveInfo.setCurrentRequestCount(0);
            uninitAudioService();
            if (mStepInOutView != null)
                mStepInOutView.quiteRoomComplete(0, true, null);
        }
    }

    /**
     * Entry parameters: the given room number, a fixed anchor role, HD audio, microphone and
     * speaker on, and auth bits of -1 with a null buffer.
     */
    private void EnterAVRoom(int roomNum)
    {
        AVContext context = QavsdkControl.getInstance().getAVContext();
        byte[] authbuffer = null;
        AVRoomMulti.EnterParam.Builder builder = new AVRoomMulti.EnterParam.Builder(roomNum);
        builder.auth(-1L,authbuffer)
                .avControlRole("anchor")
                .isEnableHdAudio(true)
                .isEnableMic(true)
                .isEnableSpeaker(true);

        builder.audioCategory(0);
		builder.videoRecvMode(1);

		// Without an SDK context nothing is entered and no callback fires, so the view never gets
		// enterRoomComplete.
		if (context != null)
			context.enterRoom(mRoomDelegate, builder.build());
    }

    private AVRoomMulti.EventListener mRoomDelegate = new AVRoomMulti.EventListener()
    {
        @Override
        public void onEnterRoomComplete(int result, String errorInfo)
        {
            // Zero is success; any other result goes through quiteAVRoom, so the view sees a quit
            // completion rather than an entry error.
            if(result == 0)
            {
                QavsdkControl.getInstance().setAvRoomMulti(QavsdkControl.getInstance().getAVContext().getRoom());
                isInAVRoom = true;

                // Audio service starts only after a successful entry and is stopped on every exit,
                // disconnect and local quit path.
                initAudioService();

				if (mStepInOutView != null)
					mStepInOutView.enterRoomComplete(0, true);

                if (isSelf)
                {
                    // The presenter is its own listener and its BaseListener callbacks are empty,
                    // so the notice's outcome is not acted on.
                    liveApplyModel.sendMessageApplyNotice(GlobalData.getInstace().chatRoomId,liveType,EnterLivePresenter.this);

                }

            }
            else
            {
                // Unless the static flag was left true elsewhere, this takes the local cleanup
                // branch.
                quiteAVRoom();
            }
        }

        @Override
        public void onExitRoomComplete()
        {
            // Cleared first so a later quiteLive does not try to exit a room already left.
            isInAVRoom = false;
            CurLiveInfo.setCurrentRequestCount(0);
            uninitAudioService();

            notifyServerLiveEnd();

            if (mStepInOutView != null)
                mStepInOutView.quiteRoomComplete(0, true, null);
        }

        @Override
        public void onSwitchRoomComplete(int result, String errorInfo)
        {

        }

        @Override
        public void onRoomDisconnect(int errorCode, String errorInfo)
        {

            // A disconnect is handled exactly like a normal exit.
            isInAVRoom = false;
            CurLiveInfo.setCurrentRequestCount(0);
            uninitAudioService();

            notifyServerLiveEnd();

            if (mStepInOutView != null)
                mStepInOutView.quiteRoomComplete(0, true, null);
        }

        @Override
        public void onEndpointsUpdateInfo(int eventid, String[] updateList)
        {
            // Matched against the TYPE_MEMBER_CHANGE codes; camera-off, audio and any unlisted
            // codes produce no action.
            switch (eventid)
            {
                case TYPE_MEMBER_CHANGE_IN:
                {
                    if (mStepInOutView != null)
                        mStepInOutView.memberJoinLive(updateList);

                }
                break;

                case TYPE_MEMBER_CHANGE_OUT:
                {
                    if (mStepInOutView != null)
                        mStepInOutView.memberQuiteLive(updateList);

                }
                break;

                case TYPE_MEMBER_CHANGE_HAS_CAMERA_VIDEO:
                {

                    // For example, an update list of two IDs leaves video_ids holding just those
                    // two, whatever earlier events added.
                    video_ids.clear();
                    for(String id : updateList){
                        video_ids.add(id);
                    }
                    Intent intent = new Intent("com.cytenor.medical.ACTION_CAMERA_OPEN_IN_LIVE");
                    intent.putStringArrayListExtra("ids", video_ids);
                    // Sent only while a context is held, that is, before onDestory.
                    if (mContext != null)
                        mContext.sendBroadcast(intent);
                }
                break;

                case TYPE_MEMBER_CHANGE_NO_CAMERA_VIDEO:
                {

                }
                break;

                case TYPE_MEMBER_CHANGE_HAS_AUDIO:
                {

                }
                break;

                case TYPE_MEMBER_CHANGE_NO_AUDIO:
                {

                }
                break;

                case TYPE_MEMBER_CHANGE_HAS_SCREEN_VIDEO:
                {
                    // Same copy-and-broadcast as the camera case, with the screen-sharing action.
                    video_ids.clear();
                    for(String id : updateList){
                        video_ids.add(id);
                    }
                    Intent videointent = new Intent("com.cytenor.medical.ACTION_SCREEN_OPEN_IN_LIVE");
                    videointent.putStringArrayListExtra("ids",video_ids);
                    mContext.sendBroadcast(videointent);

                }
                break;

                case TYPE_MEMBER_CHANGE_NO_SCREEN_VIDEO:
                {
                    // The end of screen sharing is reported to the view as those members leaving
                    // the live session.
                    if (mStepInOutView != null)
                        mStepInOutView.memberQuiteLive(updateList);

                }
                break;
            }
        }

        @Override
        public void onPrivilegeDiffNotify(int i)
        {

        }

        @Override
        public void onSemiAutoRecvCameraVideo(String[] strings)
        {
            // The IDs from this callback are reported to the view as members already in the live
            // session.
            if (mStepInOutView != null)
                mStepInOutView.alreadyInLive(strings);
        }

        @Override
        public void onSemiAutoRecvScreenVideo(String[] strings)
        {

        }

        @Override
        public void onSemiAutoRecvMediaFileVideo(String[] strings)
        {

        }

        @Override
        public void onCameraSettingNotify(int i, int i1, int i2)
        {

        }

        @Override
        public void onRoomEvent(int i, int i1, Object o)
        {

        }

        @Override
        public void onDisableAudioIssue()
        {

        }

        @Override
        public void onHwStateChangeNotify(boolean b, boolean b1, boolean b2, String s)
        {

        }

        @Override
        public void onRecvCustomData(AVRoomMulti.AVCustomData avCustomData, String s)
        {

        }
    };

    /**
     * Every link of the controller, context and audio-control chain is null-checked, so calling
     * this before the SDK is ready does nothing.
     */
    private void initAudioService()
    {
        if (QavsdkControl.getInstance() != null &&  QavsdkControl.getInstance().getAVContext() != null &&
                QavsdkControl.getInstance().getAVContext().getAudioCtrl() != null)
        {
            QavsdkControl.getInstance().getAVContext().getAudioCtrl().startTRAEService();
        }
    }

    /**
     * Uses the same checks as initAudioService and runs on the local quit path too, even when no
     * room was ever entered.
     */
    private void uninitAudioService()
    {
        if (QavsdkControl.getInstance() != null &&  QavsdkControl.getInstance().getAVContext() != null &&
                QavsdkControl.getInstance().getAVContext().getAudioCtrl() != null)
        {
            QavsdkControl.getInstance().getAVContext().getAudioCtrl().stopTRAEService();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(String errorInfo) {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onFinish() {

    }
}
