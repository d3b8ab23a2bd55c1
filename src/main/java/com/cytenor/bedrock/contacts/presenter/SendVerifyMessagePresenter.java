/*
 * Sends a verification application, given as a ready-made JSON row, through a message model and
 * reports completion to the view. It implements the whole message listener so it can be passed as
 * the model's callback, but only sendVerifyApplySuccess reaches the view; the receive, delete,
 * query and modify callbacks have empty bodies.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.NewVerifyMsgInfo;
import com.cytenor.bedrock.contacts.listener.MessageListener;
import com.cytenor.bedrock.contacts.model.MessageModel;
import com.cytenor.bedrock.contacts.model.MessageModelImpl;
import com.cytenor.bedrock.contacts.view.SendVerifyMessageView;

import java.util.ArrayList;

import org.json.JSONObject;

public class SendVerifyMessagePresenter extends BasePresenter implements MessageListener {
    private MessageModel messageModel;
    private SendVerifyMessageView sendVerifyMessageView;

    public SendVerifyMessagePresenter(SendVerifyMessageView sendVerifyMessageView){
        super(sendVerifyMessageView);
        messageModel = new MessageModelImpl();
        this.sendVerifyMessageView = sendVerifyMessageView;
    }

    /**
     * The row is forwarded unchanged, so the caller must fill in its fields.
     */
    public void sendVerifyMessage(JSONObject row){
        messageModel.sendVerifyApply(row, this);
    }

    @Override
    public void sendVerifyApplySuccess() {
        sendVerifyMessageView.sendVerifyMessageOnSuccess();
    }

    @Override
    public void receiveVerifyApplySuccess() {

    }

    @Override
    public void deleteVerifyApplySuccess() {

    }

    @Override
    public void getVerifyApplyByConditionSuccess(ArrayList<NewVerifyMsgInfo> newVerifyMsgInfos) {

    }

    @Override
    public void onModifyVerifyApplyListener() {

    }
}
