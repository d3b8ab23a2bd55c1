package com.cytenor.bedrock.main.presenter;

import com.cytenor.bedrock.common.event.GroupEvent;
import com.cytenor.bedrock.common.event.MessageEvent;
import com.cytenor.bedrock.main.view.ConversationView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Feeds the conversation list: the IM conversations on request, and from then on every new
 * message and every group change, which it observes from construction.
 */
public class ConversationPresenter implements Observer {

    private ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
        MessageEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // A null message only asks the view to redraw.
            if (data == null || data instanceof TIMMessage) {
                view.updateMessage((TIMMessage) data);
            }
        } else if (observable instanceof GroupEvent) {
            if (data instanceof GroupEvent.NotifyCmd) {
                GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
                switch (cmd.type) {
                    case ADD:
                    case UPDATE:
                        // UPDATE may also carry member lists, which change no conversation row.
                        if (cmd.data instanceof TIMGroupCacheInfo) {
                            view.updateGroupInfo((TIMGroupCacheInfo) cmd.data);
                        }
                        break;
                    case DEL:
                        view.removeConversation((String) cmd.data);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Hands the current IM conversations to the view's initView, then each one's last message to
     * its updateMessage, so that a row shows what came before the list was open.
     */
    public void getConversation() {
        List<TIMConversation> list = TIMManager.getInstance().getConversionList();
        view.initView(list);
        for (TIMConversation item : list) {
            item.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    if (!messages.isEmpty()) {
                        view.updateMessage(messages.get(0));
                    }
                }
            });
        }
    }

    /**
     * Deletes the conversation and its local messages; true when the IM side did so.
     */
    public boolean delConversation(TIMConversationType type, String id) {
        return TIMManager.getInstance().deleteConversationAndLocalMsgs(type, id);
    }

    /**
     * Stops observing new messages and group changes; call when the view is destroyed.
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
    }
}
