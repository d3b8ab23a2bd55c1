/*
 * Fetches apply messages for LiveMessageView. getMessageApply hands a JSON condition to a
 * LiveApplyModelImpl with this presenter as listener, and the list the model returns is passed
 * unchanged to the view.
 */
package com.cytenor.bedrock.chat.presenter;

import com.cytenor.bedrock.chat.listener.OnGetMessageApplyListener;
import com.cytenor.bedrock.chat.model.LiveApplyModelImpl;
import com.cytenor.bedrock.chat.view.LiveMessageView;
import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.MessageApplyInfo;

import java.util.List;

import org.json.JSONObject;

public class LiveMessagePresenter extends BasePresenter implements OnGetMessageApplyListener {
    private LiveMessageView liveMessageView;
    private LiveApplyModelImpl liveApplyModel;
    public LiveMessagePresenter(LiveMessageView baseView) {
        super(baseView);
        liveMessageView = baseView;
        liveApplyModel = new LiveApplyModelImpl();
    }


    public void getMessageApply(JSONObject jsonObject) {
        // Returns at once; the view is updated only when the model calls
        // onGetMessageApplyListener.
        liveApplyModel.getMessageApply(jsonObject, this);
    }

    @Override
    public void onGetMessageApplyListener(List<MessageApplyInfo> list){
        liveMessageView.onGetMessageApplySuccess(list);
    }
}
