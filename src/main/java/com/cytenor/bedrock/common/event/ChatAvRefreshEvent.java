/*
 * Singleton Observable that signals a chat audio and video refresh: onRefresh marks it changed and
 * synchronously notifies every observer, with no payload.
 */
package com.cytenor.bedrock.common.event;

import java.util.Observable;

public class ChatAvRefreshEvent extends Observable {
    private static volatile ChatAvRefreshEvent instance = null;

    private ChatAvRefreshEvent() {
    }

    static public ChatAvRefreshEvent getInstance() {
        if (instance == null) {
            synchronized (ChatAvRefreshEvent.class) {
                if (instance == null) {
                    instance = new ChatAvRefreshEvent();
                }
            }
        }
        return instance;
    }

    public void onRefresh() {
        // Without setChanged, notifyObservers would return without calling anyone.
        instance.setChanged();
        instance.notifyObservers();
    }
}
