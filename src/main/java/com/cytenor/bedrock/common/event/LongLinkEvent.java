/*
 * Parses command strings that arrive as JSON text and sends each command code to the handler that
 * reacts to it. dealMessage posts the work to the application's global handler. There it unwraps
 * an outer envelope into a sender id, a peer id and an inner message, and passes the inner "Code"
 * and optional "Message" payload to messageAction. messageAction switches on that code. Most
 * branches call a refresh method on another event singleton. The logout and audio/video codes read
 * the application's current activity and shared GlobalData state, then close screens or return to
 * the login screen.
 */
package com.cytenor.bedrock.common.event;

import android.content.Intent;

import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.activity.LiveActivity;
import com.cytenor.bedrock.chat.activity.LiveApplyActivity;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.clock.RemindClock;
import com.cytenor.bedrock.company.clock.RemindToClockUtil;
import com.cytenor.bedrock.main.activity.LoginActivity;
import com.tencent.TIMManager;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own, so every call works only from its arguments and the application-wide
 * objects it reads.
 */
public class LongLinkEvent {

    /**
     * Declared volatile so that the double-checked lock in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile LongLinkEvent instance;

    /**
     * The first, unlocked null test skips the lock once the instance exists. The second test,
     * inside the lock, stops two threads that both saw null from each building an instance.
     */
    public static LongLinkEvent getInstance() {
        if (instance == null) {
            synchronized (LongLinkEvent.class) {
                if (instance == null) {
                    instance = new LongLinkEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only when exactly one argument is passed, and that argument is cast to a String of
     * JSON. Any other count is dropped. Because the work is posted, the caller returns before
     * anything is parsed or dispatched.
     */
    public void dealMessage(final Object... args) {
        // Posting moves all parsing, and every activity call made by messageAction, onto the
        // global handler's looper thread instead of the caller's thread.
        MyApplication.getInstance().globalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (args.length == 1) {
                    try {
                        JSONObject object = new JSONObject((String) args[0]);
                        // SenderId is optional and stays "" when absent. PeerId and Message are
                        // required: getString throws JSONException when either is missing, the
                        // catch below takes it, and the whole message is dropped.
                        String senderId = "",peerId = "";
                        if (object.has("SenderId")){
                            senderId = object.getString("SenderId");
                        }
                        peerId = object.getString("PeerId");
                        String message = object.getString("Message");
                        // The outer "Message" field is itself a JSON string and is parsed a second
                        // time. For example,
                        // {"PeerId":"p","Message":"{\"Code\":\"T001\",\"Message\":\"x\"}"} gives
                        // code T001, peer "p", sender "" and data "x".
                        JSONObject messageObject = new JSONObject(message);
                        String messageCode = messageObject.getString("Code");
                        String data = "";
                        // The inner payload is optional and data stays "" without it. The S003 and
                        // F001 branches parse data as JSON, so an empty payload makes them throw
                        // and catch a JSONException.
                        if (messageObject.has("Message")) {
                            data = messageObject.getString("Message");
                        }
                        messageAction(messageCode, senderId, peerId, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Matches the code as an exact string. senderId, peerId and data are passed only to the
     * branches that use them, and a code with no case does nothing.
     */
    private void messageAction(String messageCode, String senderId, String peerId, String data) {
        switch (messageCode) {
            case "T001":
                TrainSignInRefreshEvent.getInstance().refresh(data);
                break;
            case "T002":
                TrainSignOffRefreshEvent.getInstance().refresh(data);
                break;
            case "D004":
                //项目部门有变化
                MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RblDepartmentEvent.getInstance().refresh();
                    }
                },500);
                break;
            case "D005":
                //项目部门中，群组有被删除

                GroupEvent.getInstance().onGroupDeleteFromMessage(data);
                break;
            case "C102"://请出公司
            case "C103"://取消公司管理员
            case "C104"://取消公司审批人
                // All three codes refetch the user's company through the same call.
                RblCompanyEvent.getInstance().getMyCompany();
                break;
            // These three codes end the session. If a LiveActivity or LiveApplyActivity is
            // showing, that screen is asked to close first, and the reset waits 2000 ms. Otherwise
            // the reset runs at once. Each path clears stored login info, logs out of TIMManager
            // and starts LoginActivity.
            case "C004":
            case "C001":
            case "C005":
                if (MyApplication.getInstance().currentActivity instanceof LiveActivity) {
                    // The quit call is skipped when the activity is already destroyed, but the
                    // delayed logout is scheduled either way.
                    if(!MyApplication.getInstance().currentActivity.isDestroyed()) {
                        ((LiveActivity) MyApplication.getInstance().currentActivity).quiteLiveByPurpose();
                    }
                    MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GlobalData.getInstace().resetUserLogInfo();
                            TIMManager.getInstance().logout();
                            Intent intent = new Intent(RxTool.getContext(), LoginActivity.class);
                            // NEW_TASK is needed because the start goes through the application
                            // context rather than an activity. CLEAR_TASK empties the existing
                            // back stack, so Back cannot return to the signed-out screens. The
                            // "loginout" extra marks the start as coming from this path.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("loginout",true);
                            RxTool.getContext().startActivity(intent);
                        }
                    },2000);
                }else if(MyApplication.getInstance().currentActivity instanceof LiveApplyActivity){
                    if(!MyApplication.getInstance().currentActivity.isDestroyed()) {
                        ((LiveApplyActivity) MyApplication.getInstance().currentActivity).onBackPressedSupport();
                    }
                    MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GlobalData.getInstace().resetUserLogInfo();
                            TIMManager.getInstance().logout();
                            Intent intent = new Intent(RxTool.getContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("loginout",true);
                            RxTool.getContext().startActivity(intent);
                        }
                    },2000);
                }else {
                    GlobalData.getInstace().resetUserLogInfo();
                    TIMManager.getInstance().logout();
                    Intent intent = new Intent(RxTool.getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("loginout",true);
                    RxTool.getContext().startActivity(intent);
                }
                break;
            case "S001":
            case "S002":
                ///S001-增加计划   S002-修改计划
                RemindToClockUtil.geSchedule();
                break;
            case "S003":
                try {
                    // Reads the schedule id from the payload. An empty id skips the delete.
                    // Otherwise a RemindClock that carries only that memo id is handed to
                    // deleteSchedule.
                    JSONObject jsonObject =new JSONObject(data);
                    String Id=jsonObject.getString(ConstantDataBase.FIELDNAME_ScheduleId);
                    if(!RUtils.isEmpty(Id)){
                        RemindClock remindClock=new RemindClock();
                        remindClock.setMemoId(Id);
                        RemindToClockUtil.deleteSchedule(remindClock);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "C006":
                // Reloads the logged-in user's own info.
                MineInfoChangeEvent.getInstance().getMe();
                break;
            case "F004":
            case "F002":
            case "F003":
                // Compares the sender with the logged-in user's id. A change made by the user goes
                // to getMe, and a change by anyone else updates only that friend's entry.
                if(senderId.equals(GlobalData.getInstace().user.getId())){
                    MineInfoChangeEvent.getInstance().getMe();      //个人信息有改变
                }else {
                    FriendsUpdateEvent.getInstance().updateFriend(senderId);
                }
                break;
            case "F102":
                FriendVerifyApplyEvent.getInstance().getNewVerifyMsg("F102", senderId);
                // Records the new verify request under its code and sender, then reloads the whole
                // friend list.
                FriendsUpdateEvent.getInstance().updateAllFriend();
                break;
            case "F001"://被删除
                // If the payload is not JSON or lacks UserId, UserId stays null and the lookup
                // runs with null. A friend is removed and the list refreshed only when
                // getFriendById finds a match.
                String UserId = null;
                try {
                    JSONObject jsObject = new JSONObject(data);
                    UserId = jsObject.getString("UserId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FriendInfo friendInfo = GlobalData.getInstace().getFriendById(UserId);
                if (friendInfo != null) {
                    // Edits GlobalData's shared friend list in place; the refresh that follows is
                    // what tells listeners.
                    GlobalData.getInstace().myFriendList.remove(friendInfo);
                    FriendsUpdateEvent.getInstance().refresh();
                }
                break;
            case "F201":
                FriendsUpdateEvent.getInstance().updateAllFriend();
                break;
            case "F101":
                FriendVerifyApplyEvent.getInstance().getNewVerifyMsg("F101", senderId);
                break;
            // Recognised but ignored, the same result as a code with no case.
            case "F202":
                break;
            case "G002":
            case "G005":
            case "G004":
            case "G003":
            case "G101":
                // Group codes refetch the single group named by the envelope's PeerId, not by
                // anything in the payload.
                RBLGroupEvent.getInstance().getSingleGroup(peerId);
                break;
            case "P001":
            case "P002":
            case "P003":
            case "P013":
            case "P007":
                RblProjectEvent.getInstance().getProjectInfo(messageCode, peerId, data);
                break;
            // Makes the same call as the group above. The code is forwarded together with the peer
            // id and payload.
            case "P004":
            case "P005":
            case "P102":
            case "P103":
            case "P104":
            case "P008":
            case "P009":
            case "P010":
            case "P011":
            case "P012":
            case "P014":
                RblProjectEvent.getInstance().getProjectInfo(messageCode, peerId, data);
                break;
            case "R001":
            case "R007":
                ChatAvRefreshEvent.getInstance().onRefresh();
                // Refreshes first, then forwards the code and payload to the request handler.
                ChatAVMessageEvent.getInstance().messageGetApplyHandle(messageCode, data);
                break;
            case "R014":
            case "R013":
                //B向A视频聊天开始
                if(MyApplication.getInstance().currentActivity!=null && MyApplication.getInstance().currentActivity instanceof LiveActivity && !MyApplication.getInstance().currentActivity.isDestroyed()){
                    LiveActivity liveActivity = (LiveActivity)MyApplication.getInstance().currentActivity;
                    if(!liveActivity.isStartLive()){
                        liveActivity.startEnterRoom();
                    }
                }
                break;
            case "R008":
                //B向A视频聊天接受
                ChatAVMessageEvent.getInstance().messageAgreeApplyHandle(messageCode, data);
                break;
            case "R016": {
                ChatAvRefreshEvent.getInstance().onRefresh();
                // Finds the current screen's simple class name, the text after the last dot. For
                // example, "com.cytenor.bedrock.chat.activity.LiveApplyActivity" gives
                // "LiveApplyActivity". A name with no dot leaves "" and matches no branch.
                String busyName = MyApplication.getInstance().currentActivity.getClass().getName();
                String busyActivityName = "";
                int busyDotIndex = busyName.lastIndexOf('.');
                if (busyDotIndex != -1) {
                    busyActivityName = busyName.substring(busyDotIndex + 1);
                }
                // Closes the apply screen only when the signal comes from someone other than the
                // logged-in user. The toast appears only while the activity is not destroyed, but
                // finish is called either way.
                if (busyActivityName.equals("LiveApplyActivity") && !senderId.equals(GlobalData.getInstace().user.getId())) {
                    if(!MyApplication.getInstance().currentActivity.isDestroyed()) {
                        RxToast.showToast("对方正忙！");
                    }
                    ((LiveApplyActivity) MyApplication.getInstance().currentActivity).finish();
                }
                break;
            }
            case "R004":
            case "R005":
            case "R010":
                //B向A视频聊天拒绝
                //B向A视频聊天取消
                //B向A视频聊天挂断
                ChatAvRefreshEvent.getInstance().onRefresh();
                String name = MyApplication.getInstance().currentActivity.getClass().getName();
                String activityName = "";
                int lastDotIndex = name.lastIndexOf('.');
                if (lastDotIndex != -1) {
                    activityName = name.substring(lastDotIndex + 1);
                }
                // A call in progress is ended only when GlobalData marks a live session and the
                // sender matches one side of the first messageApplyInfo entry, its sender id or
                // its receiver peer id. Signals about other calls are ignored.
                if (activityName.equals("LiveActivity")) {
                    //判断是否正在视频聊天
                    if (GlobalData.getInstace().isLive && GlobalData.getInstace().messageApplyInfo != null && GlobalData.getInstace().messageApplyInfo.size() > 0 && (senderId.equals(GlobalData.getInstace().messageApplyInfo.get(0).getSenderId()) || senderId.equals(GlobalData.getInstace().messageApplyInfo.get(0).getReceiverPeerId()))) {
                        ((LiveActivity) MyApplication.getInstance().currentActivity).quiteLivePassively();
                    }
                } else if (activityName.equals("LiveApplyActivity")) {
                    // R005 matches only the request's sender id, while R004 and R010 accept either
                    // side of the request. Both paths ignore messages sent by the logged-in user,
                    // and they show different toasts before finish.
                    if (messageCode.equals("R005")) {
                        //B向A视频演示取消
                        if (!senderId.equals(GlobalData.getInstace().user.getId()) && GlobalData.getInstace().messageApplyInfo != null && GlobalData.getInstace().messageApplyInfo.size() > 0 && senderId.equals(GlobalData.getInstace().messageApplyInfo.get(0).getSenderId())) {
                            if(!MyApplication.getInstance().currentActivity.isDestroyed()) {
                                RxToast.showToast("对方已经关闭远程演示！");
                            }
                            ((LiveApplyActivity) MyApplication.getInstance().currentActivity).finish();
                        }
                    } else {
                        if (!senderId.equals(GlobalData.getInstace().user.getId()) && GlobalData.getInstace().messageApplyInfo != null && GlobalData.getInstace().messageApplyInfo.size() > 0 && (senderId.equals(GlobalData.getInstace().messageApplyInfo.get(0).getSenderId()) || senderId.equals(GlobalData.getInstace().messageApplyInfo.get(0).getReceiverPeerId()))) {
                            if(!MyApplication.getInstance().currentActivity.isDestroyed()) {
                                RxToast.showToast("对方已经关闭视频聊天！");
                            }
                            ((LiveApplyActivity) MyApplication.getInstance().currentActivity).finish();
                        }
                    }
                }
                break;
            case "R009":
            case "R011":
            case "R006":
                ChatAvRefreshEvent.getInstance().onRefresh();
                String name1 = MyApplication.getInstance().currentActivity.getClass().getName();
                String activityName1 = "";
                int lastDotIndex1 = name1.lastIndexOf('.');
                if (lastDotIndex1 != -1) {
                    activityName1 = name1.substring(lastDotIndex1 + 1);
                }
                if (activityName1.equals("LiveApplyActivity")) {
                    // Uses the same split as the R004/R005/R010 branch, with R006 checking only
                    // the request's sender. Here finish goes through the plain Activity reference
                    // and runs only when the activity is not destroyed. A current LiveActivity
                    // gets no action in this group.
                    if (messageCode.equals("R006")) {
                        //B向A视频演示取消
                        if (!senderId.equals(GlobalData.getInstace().user.getId()) && GlobalData.getInstace().messageApplyInfo != null && GlobalData.getInstace().messageApplyInfo.size() > 0 && senderId.equals(GlobalData.getInstace().messageApplyInfo.get(0).getSenderId())) {
                            if(!MyApplication.getInstance().currentActivity.isDestroyed()) {
                                RxToast.showToast("对方已经关闭远程演示！");
                            }
                            if(!MyApplication.getInstance().currentActivity.isDestroyed()) {
                                MyApplication.getInstance().currentActivity.finish();
                            }
                        }
                    } else {
                        if (!senderId.equals(GlobalData.getInstace().user.getId()) && GlobalData.getInstace().messageApplyInfo != null && GlobalData.getInstace().messageApplyInfo.size() > 0 && (senderId.equals(GlobalData.getInstace().messageApplyInfo.get(0).getSenderId()) || senderId.equals(GlobalData.getInstace().messageApplyInfo.get(0).getReceiverPeerId()))) {
                            if(!MyApplication.getInstance().currentActivity.isDestroyed()) {
                                RxToast.showToast("对方已经关闭视频聊天！");
                            }
                            if(!MyApplication.getInstance().currentActivity.isDestroyed()) {
                                MyApplication.getInstance().currentActivity.finish();
                            }
                        }
                    }
                }
                break;
            case "T003":
                // Posts to the default EventBus instead of calling a singleton, so every
                // registered subscriber of UpdateUserInfoEvent receives it.
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                break;
        }
    }
}
