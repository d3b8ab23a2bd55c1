/*
 * Connects LiveApplyView to the live-apply model. Each request method forwards its arguments to a
 * LiveApplyModelImpl with this presenter as listener, and each success callback from the model
 * goes straight to the matching view method. No state is kept beyond the view and model
 * references; closeLive also clears the global live flags.
 */
package com.cytenor.bedrock.chat.presenter;

import com.cytenor.bedrock.chat.listener.GetMessageApplyListener;
import com.cytenor.bedrock.chat.listener.OnLiveApplyListener;
import com.cytenor.bedrock.chat.model.LiveApplyModel;
import com.cytenor.bedrock.chat.model.LiveApplyModelImpl;
import com.cytenor.bedrock.chat.view.LiveApplyView;
import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.global.GlobalData;

import org.json.JSONObject;

public class LiveApplyPresenter extends BasePresenter implements OnLiveApplyListener, GetMessageApplyListener {
    private LiveApplyView liveApplyView;
    private LiveApplyModel liveApplyModel;

    public LiveApplyPresenter(LiveApplyView liveApplyView) {
        super(liveApplyView);
        this.liveApplyView = liveApplyView;
        liveApplyModel = new LiveApplyModelImpl();
    }


    //处理直播请求
    public void processLiveApply(String applyId, int state){
        // state passes through unchanged and comes back in onProcessSuccess for the view.
        liveApplyModel.processLiveApply(applyId, state, this);
    }

    //获取直播请求消息
    public void getLiveApply(String applyId){
        // The result reaches the view through onGetSuccess.
        liveApplyModel.getLiveApply(applyId,this);

    }

    public void getMessageApply(JSONObject condition){

    }

    //关闭AV
    public void closeLive(String chatAvId, String CloseChatAvUserId) {
        // The global AV id and isLive are reset right after the request is made, without waiting
        // for onCloseAVSuccess.
        liveApplyModel.closeLive(chatAvId,CloseChatAvUserId,this);
        GlobalData.getInstace().chatAVId = "";
        GlobalData.getInstace().isLive = false;
    }

    public void closeLiveApply(String chatRoomId,int applyType) {
        liveApplyModel.closeLiveApply(chatRoomId,applyType,this);
    }

    /**
     * Both the peer id and its TX id go to the model; success comes back through onSendSuccess.
     */
    public void sendLiveApply(String receivePeerId,String receivePeerTXId,String chatRoomId, int messageType){
        liveApplyModel.sendLiveApply(receivePeerId, receivePeerTXId, chatRoomId, messageType, this);
    }

    //----------------------------------直播处理回调----------------------------------------------//
    @Override
    public void onProcessSuccess(int state) {
        liveApplyView.onProcessLiveApplySuccess(state);
    }


    //----------------------------------获取直播回调----------------------------------------------//
    @Override
    public void onGetSuccess() {
        liveApplyView.onGetLiveApplySuccess();
    }

    //----------------------------------关闭直播回调----------------------------------------------//
    @Override
    public void onCloseAVSuccess() {
        liveApplyView.onCloseLiveSuccess();
    }

    @Override
    public void onSendSuccess() {
        liveApplyView.onSendLiveApplySuccess();
    }

    @Override
    public void onCloseSuccess() {
        liveApplyView.onCloseLiveApplySuccess();
    }

    @Override
    public void getMessageAppleSuccess() {
        liveApplyView.getMessageAppleOnSuccess();
    }
}
