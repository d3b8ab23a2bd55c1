/*
 * Shared observable for network events that MessageEventHelper fires on each IM reconnect; refresh
 * notifies observers with a null argument.
 */
package com.cytenor.bedrock.common.event;

import java.util.Observable;

public class RblNetEvent extends Observable {

    private static volatile RblNetEvent instance;

    private RblNetEvent(){
    }

    public static RblNetEvent getInstance(){
        if (instance == null){
            synchronized (RblNetEvent.class){
                if (instance == null)
                    instance = new RblNetEvent();
            }
        }
        return  instance;
    }

    public final static int REFRESH = 1;
    public final static int DELETE = 2;


    /**
     * setChanged first, otherwise the notification is dropped.
     */
    public void refresh(){
        setChanged();
        notifyObservers();
    }
}
