package com.cytenor.bedrock.common.event;

import java.util.Observable;

/**
 * Tells observers (the open chat) that the messaging data was refreshed and should be read again.
 */
public class RefreshEvent extends Observable {
    private static volatile RefreshEvent instance = null;

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new RefreshEvent();
                }
            }
        }
        return instance;
    }

    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
