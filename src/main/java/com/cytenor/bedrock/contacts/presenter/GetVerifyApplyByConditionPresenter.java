/*
 * Handles verify-apply records through a MessageModel: querying them by condition, answering one
 * with a state, deleting one, and marking rows as read. Each call passes the presenter as the
 * MessageListener. Each success callback that has a matching view method is forwarded to the
 * GetVerifyApplyByConditionView, the query result as a list of NewVerifyMsgInfo and the others as
 * bare notices.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.NewVerifyMsgInfo;
import com.cytenor.bedrock.contacts.listener.MessageListener;
import com.cytenor.bedrock.contacts.model.MessageModel;
import com.cytenor.bedrock.contacts.model.MessageModelImpl;
import com.cytenor.bedrock.contacts.view.GetVerifyApplyByConditionView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVerifyApplyByConditionPresenter extends BasePresenter implements MessageListener {
    private MessageModel messageModel = new MessageModelImpl();
    private GetVerifyApplyByConditionView getVerifyApplyByConditionView;

    public GetVerifyApplyByConditionPresenter(GetVerifyApplyByConditionView getVerifyApplyByConditionView) {
        super(getVerifyApplyByConditionView);
        this.getVerifyApplyByConditionView = getVerifyApplyByConditionView;
    }

    /**
     * The result list reaches the view through getVerifyApplyByConditionSuccess.
     */
    public void getVerifyApplyByCondition(JSONObject conditions) {
        this.messageModel.getVerifyApplyByCondition(conditions, this);
    }

    /**
     * state is handed to the model as given; this presenter applies no range check to it.
     */
    public void receiveVerifyApply(String verifyApplyId, int state) {
        this.messageModel.receiveVerifyApply(verifyApplyId, state, this);
    }

    public void deleteVerifyApply(String verifyApplyId) {
        this.messageModel.deleteVerifyApply(verifyApplyId, this);
    }

    /**
     * Builds one update entity, {"IsRead":1}, and sends it together with rows in a single modify
     * request; completion comes back through onModifyVerifyApplyListener.
     */
    public void modifyVerifyApply(JSONArray rows){
        JSONObject entity = new JSONObject();
        try {
            entity.put("IsRead",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.messageModel.modifyVerifyApply(rows, entity, this);

    }

    @Override
    public void sendVerifyApplySuccess() {

    }

    @Override
    public void getVerifyApplyByConditionSuccess(ArrayList<NewVerifyMsgInfo> messageInfos) {
        this.getVerifyApplyByConditionView.getVerifyApplyByConditionOnSuccess(messageInfos);
    }

    @Override
    public void receiveVerifyApplySuccess() {
        this.getVerifyApplyByConditionView.receiveVerifyApplyOnSuccess();
    }

    @Override
    public void deleteVerifyApplySuccess() {
        this.getVerifyApplyByConditionView.deleteVerifyApplyOnSuccess();
    }

    @Override
    public void onModifyVerifyApplyListener() {
        this.getVerifyApplyByConditionView.onModifyVerifyApplySuccess();
    }
}
