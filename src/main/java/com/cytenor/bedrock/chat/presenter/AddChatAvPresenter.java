/*
 * Joins an AddChatAvView to LiveApplyModelImpl.addChatAV. The presenter passes itself as the
 * listener and turns the model's success callback into addChatViewSuccess on the view.
 */
package com.cytenor.bedrock.chat.presenter;

import com.cytenor.bedrock.chat.listener.OnAddChatAvListener;
import com.cytenor.bedrock.chat.model.LiveApplyModel;
import com.cytenor.bedrock.chat.model.LiveApplyModelImpl;
import com.cytenor.bedrock.chat.view.AddChatAvView;
import com.cytenor.bedrock.common.base.BasePresenter;

public class AddChatAvPresenter extends BasePresenter implements OnAddChatAvListener{
    private AddChatAvView addChatAvView;
    private LiveApplyModel liveApplyModel;
    public AddChatAvPresenter(AddChatAvView baseView) {
        super(baseView);
        addChatAvView=baseView;
        liveApplyModel=new LiveApplyModelImpl();
    }

    /**
     * The room number and ChatAVId are already in GlobalData by the time the view's success
     * callback runs.
     */
    public void addChatAV(String messageApplyId){
        liveApplyModel.addChatAV(messageApplyId,this);
    }

    @Override
    public void OnAddChatAvListener() {
        addChatAvView.addChatViewSuccess();
    }
}
