/*
 * Receives new Tencent IM messages, skips those from system conversations, and handles the rest by
 * sender. Text elements from the admin account become long-link commands for LongLinkEvent. All
 * other messages go to the notifier and to Observable observers. The singleton registers itself as
 * a TIMManager listener when it is built, and clear undoes that.
 */
package com.cytenor.bedrock.common.event;

import com.cytenor.bedrock.chat.listener.GetTxGroupListener;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.TxGroupProfileHelper;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;

import java.util.List;
import java.util.Observable;

public class MessageEvent extends Observable implements TIMMessageListener{
    public static final int MSGTYPE_ME_CHANGE    = 0;
    public static final int MSGTYPE_FRIEND_CHANGE= 1;
    public static final int MSGTYPE_GROUP_CHANGE = 2;
    public static final int MSGTYPE_EVENT_CHANGE = 3;
    public static final int MSGTYPE_TXMESSAGE_CHANGE = 4;

    private static volatile MessageEvent instance;

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so registration happens once per instance, when getInstance first builds it.
     */
    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {

        // Handles each message in order and returns false whatever onNewMessage returned for each
        // one.
        for (TIMMessage msg:msgs) {
            onNewMessage(msg);
        }

        return false;
    }

    public boolean onNewMessage(final TIMMessage message) {
        // A null message is not inspected, but observers are still notified with a null argument.
        if(message==null){
            setChanged();
            notifyObservers(message);
        }else {
            // A message from a system conversation returns true without reaching the notifier or
            // the observers.
            if(!checkTIMMessage(message)){
                return true;
            }else {
                if(message.getSender().equals(Constant.RBLADMIN)){
                    // Admin messages: text elements carry long-link commands, custom elements are shown to the user
                    for(int i = 0; i < message.getElementCount(); ++i) {
                        switch (message.getElement(i).getType()) {
                            case Text:
                                TIMTextElem e = (TIMTextElem) message.getElement(i);
                                String text = e.getText();
                                LongLinkEvent.getInstance().dealMessage(text);
                                break;
                            case Custom:
                                if (!message.isSelf()){
                                    if (message.getConversation().getType() == TIMConversationType.Group){
                                        // In group chats the notifier is called only from the
                                        // group-name callback, after the helper has looked the
                                        // group up; the resolved name is not used. Messages sent
                                        // by this user skip the notifier but still reach
                                        // observers.
                                        TxGroupProfileHelper.getInstace().getGroupName(message.getConversation(), new GetTxGroupListener() {
                                            @Override
                                            public void getGroupName(String groupName) {
                                                MessageEventHelper.getInstance().getrNotifier().onNewMesg(message);
                                            }
                                        });
                                    }else {
                                        MessageEventHelper.getInstance().getrNotifier().onNewMesg(message);
                                    }
                                }
                                // setChanged must come first because Observable notifies only
                                // while its changed flag is set, and notifyObservers clears the
                                // flag again.
                                setChanged();
                                notifyObservers(message);
                                break;
                            default:
                                break;
                        }
                    }
                }else {
                    if (!message.isSelf()){
                        if (message.getConversation().getType() == TIMConversationType.Group) {
                            TxGroupProfileHelper.getInstace().getGroupName(message.getConversation(), new GetTxGroupListener() {
                                @Override
                                public void getGroupName(String groupName) {
                                    MessageEventHelper.getInstance().getrNotifier().onNewMesg(message);
                                }
                            });
                        } else{
                            MessageEventHelper.getInstance().getrNotifier().onNewMesg(message);
                        }
                    }
                    setChanged();
                    notifyObservers(message);
                }
                return false;
            }
        }
        return false;
    }


    /**
     * Returns false only for System conversations; every other conversation type passes.
     */
    public boolean checkTIMMessage(TIMMessage msg){
        boolean isRightMsg = false;
        TIMConversationType chatType = msg.getConversation().getType();
        if(chatType == TIMConversationType.System){
            isRightMsg = false;
        }else{
            isRightMsg = true;
        }
        return isRightMsg;
    }

    /**
     * This unregisters the listener and drops the reference. The next getInstance builds a new instance, and that instance
     * registers itself as a listener again.
     */
    public void clear(){
        TIMManager.getInstance().removeMessageListener(this);
        instance = null;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the MessageEvent that
     * created it.
     */
    public class MsgInfo{
        int		msgType;
        String  senderId;
        Object	data;

        public MsgInfo(int msgType, String senderId, Object data) {
            this.msgType = msgType;
            this.senderId=senderId;
            this.data = data;
        }
    }
}
