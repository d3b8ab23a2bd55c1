/*
 * Keeps the count of unread friend-verify applies for the signed-in user. getNewVerifyMsg asks the
 * message model for type-1 applies whose receiver is this user. On success it stores the unread
 * count in shared preferences under a key that includes the user id, so each account keeps its own
 * count. It may then post a notification, and it always ends by notifying observers through
 * refresh.
 */
package com.cytenor.bedrock.common.event;

import android.content.Intent;

import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.data.NewVerifyMsgInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.contacts.activity.NewVerifyMessageActivity;
import com.cytenor.bedrock.contacts.listener.MessageListener;
import com.cytenor.bedrock.contacts.model.MessageModel;
import com.cytenor.bedrock.contacts.model.MessageModelImpl;

import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendVerifyApplyEvent extends Observable{

    private static volatile FriendVerifyApplyEvent instance = null;
    private MessageModel messageModel;
    private FriendVerifyApplyEvent(){
        messageModel = new MessageModelImpl();
    }

    static public FriendVerifyApplyEvent getInstance(){
        if(  instance == null){
            synchronized (FriendVerifyApplyEvent.class) {
                if(instance == null) {
                    instance = new FriendVerifyApplyEvent();
                }
            }
        }
        return instance;
    }

    public void getNewVerifyMsg(final String messageCode, final String or_id){
        // If a put fails, the exception is only printed and the query still goes out with whatever
        // fields were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ReceiverPeerId", GlobalData.getInstace().getUserId());
            jsonObject.put("ApplyType",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        messageModel.getVerifyApplyByCondition(jsonObject, new MessageListener() {
            @Override
            public void sendVerifyApplySuccess() {

            }

            @Override
            public void getVerifyApplyByConditionSuccess(ArrayList<NewVerifyMsgInfo> newVerifyMsgInfos) {
                // Counts entries whose isRead is 0; for three applies with isRead 0, 1, 0 the
                // stored count is 2.
                int verify_count = 0;
                for(NewVerifyMsgInfo newVerifyMsgInfo : newVerifyMsgInfos){
                    if(newVerifyMsgInfo.getIsRead() == 0){
                        verify_count++;
                    }
                }
                SharedPreferencesHelper.getInstance().saveData("Friend_verify_count"+ GlobalData.getInstace().getUserId(), verify_count);
                // A null messageCode or the code F102 skips the notification, but the count is
                // still saved and observers still refreshed.
                if(messageCode != null && !messageCode.equals("F102")){
                    Intent intent = new Intent(MyApplication.getInstance(), NewVerifyMessageActivity.class);

                    // No notification is posted when or_id is the signed-in user's own id.
                    if(!or_id.equals(GlobalData.getInstace().user.getId())){
                        MessageEventHelper.getInstance().getrNotifier().sendNotification("新的联系人申请","有新的联系人申请，请您去处理",intent );

                    }
                }
                // Runs after the count is saved, so observers notified here can already read the
                // new value.
                FriendVerifyApplyEvent.this.refresh();
            }

            @Override
            public void receiveVerifyApplySuccess() {

            }

            @Override
            public void deleteVerifyApplySuccess() {

            }

            @Override
            public void onModifyVerifyApplyListener() {

            }

            @Override
            public void onSuccess() {

            }

            // On error or failure nothing is saved and observers are not notified.
            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    public  void refresh(){
        setChanged();
        notifyObservers();
    }

}
