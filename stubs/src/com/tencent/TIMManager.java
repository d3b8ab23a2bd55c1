// Stand-in for the IM SDK's entry point (com.tencent.TIMManager), working in this process: login
// and logout, each user's conversations kept in memory, and the listeners the app installs.
// There is no other party in the process: message listeners hear only what the app hands them
// itself (the app's own sends are shown by the app, as with the real service), and what
// receive/receiveGroupTips deliver, as the service does when another user's message or a group
// change reaches the logged-in user, and what deliver holds for a user until they log in (a
// message the app's server sends, or one another user sent). Callbacks run on the main looper.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_EMPTY_MESSAGE = 6001;
    static final int ERR_INVALID_USER = 6017;
    static final int ERR_IO = 6004;

    private static final TIMManager instance = new TIMManager();
    private static Handler handler;

    /** Conversations per logged-in user, then per "type/peer". */
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    /** Messages sent to users through the service from outside the app, held until they log in. */
    private final Map<String, List<Runnable>> held = new HashMap<>();
    private String loginUser;
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;
    private TIMGroupAssistantListener groupAssistantListener;
    private TIMGroupEventListener groupEventListener;
    private TIMOfflinePushListener offlinePushListener;
    private boolean groupInfoStorage;

    public static TIMManager getInstance() {
        return instance;
    }

    static void post(Runnable runnable) {
        synchronized (TIMManager.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(runnable);
    }

    public void init(Context context) {
    }

    /** Any non-empty identifier logs in; the connection listener then hears onConnected. */
    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack callBack) {
        final String identifier = user == null ? null : user.getIdentifier();
        if (identifier == null || identifier.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(ERR_INVALID_USER, "identifier is empty");
                }
            });
            return;
        }
        loginUser = identifier;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
                if (connListener != null) {
                    connListener.onConnected();
                }
                receiveHeld();
            }
        });
    }

    public void logout() {
        loginUser = null;
    }

    String getLoginUser() {
        return loginUser;
    }

    private Map<String, TIMConversation> userConversations() {
        Map<String, TIMConversation> map = conversations.get(loginUser);
        if (map == null) {
            map = new HashMap<>();
            conversations.put(loginUser, map);
        }
        return map;
    }

    /** The conversation with this peer, made on first use. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = userConversations().get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            userConversations().put(key, conversation);
        }
        return conversation;
    }

    /** Conversations holding at least one message, latest message first. */
    public List<TIMConversation> getConversionList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : userConversations().values()) {
            if (conversation.lastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                TIMMessage x = a.lastMessage();
                TIMMessage y = b.lastMessage();
                if (x.timestamp() != y.timestamp()) {
                    return x.timestamp() > y.timestamp() ? -1 : 1;
                }
                return Long.compare(y.getMsgUniqueId(), x.getMsgUniqueId());
            }
        });
        return list;
    }

    public long getConversationCount() {
        return getConversionList().size();
    }

    public TIMConversation getConversationByIndex(long index) {
        List<TIMConversation> list = getConversionList();
        return index >= 0 && index < list.size() ? list.get((int) index) : null;
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return userConversations().remove(type + "/" + peer) != null;
    }

    /**
     * A message from sender reaching the logged-in user: it is stored unread in the conversation
     * (type, peer) - the sender for C2C, the group for Group - and the message listeners hear it.
     */
    public TIMMessage receive(TIMConversationType type, String peer, String sender, TIMElem elem) {
        final TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMConversation conversation = getConversation(type, peer);
        conversation.messages.add(msg);
        msg.conversation = conversation;
        msg.sender = sender;
        msg.self = false;
        msg.read = false;
        msg.status = TIMMessageStatus.SendSucc;
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
                    listener.onNewMessages(Collections.singletonList(msg));
                }
            }
        });
        return msg;
    }

    /**
     * A message from sender to user that reaches the service from outside the app (the app's
     * server sends it) or from another user's conversation (TIMConversation): held for the user
     * and received as receive does once they are logged in, at once if they are. Any thread may
     * call it.
     */
    public void deliver(String user, final TIMConversationType type, final String peer, final String sender, final TIMElem elem) {
        synchronized (held) {
            if (!held.containsKey(user)) {
                held.put(user, new ArrayList<Runnable>());
            }
            held.get(user).add(new Runnable() {
                @Override
                public void run() {
                    receive(type, peer, sender, elem);
                }
            });
        }
        if (user.equals(loginUser)) {
            post(new Runnable() {
                @Override
                public void run() {
                    receiveHeld();
                }
            });
        }
    }

    private void receiveHeld() {
        List<Runnable> messages;
        synchronized (held) {
            messages = held.remove(loginUser);
        }
        if (messages != null) {
            for (Runnable message : messages) {
                message.run();
            }
        }
    }

    /** The tip the service posts in a group when opUser changes it, e.g. adds users (Join). */
    public TIMMessage receiveGroupTips(String groupId, TIMGroupTipsType tipsType, String opUser, List<String> users) {
        TIMGroupTipsElem elem = new TIMGroupTipsElem(tipsType, TIMFriendshipManager.getInstance().profile(opUser));
        for (String user : users) {
            elem.getUserList().add(user);
            elem.getChangedUserInfo().put(user, TIMFriendshipManager.getInstance().profile(user));
        }
        return receive(TIMConversationType.Group, groupId, opUser, elem);
    }

    public void enableGroupInfoStorage(boolean enable) {
        groupInfoStorage = enable;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setConnectionListener(TIMConnListener listener) {
        connListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setGroupAssistantListener(TIMGroupAssistantListener listener) {
        groupAssistantListener = listener;
    }

    public void setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }
}
