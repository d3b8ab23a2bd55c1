/*
 * Process-wide single Observable for project-group events, created lazily by getInstance behind a
 * private constructor; it declares REFRESH and DELETE codes and holds a presenter reference plus
 * message code, sender id and peer id strings.
 */
package com.cytenor.bedrock.common.event;

import com.cytenor.bedrock.project.presenter.GetProjectInfoPresenter;

import java.util.Observable;

public class RblProjectGroupEvent extends Observable {
    /**
     * Volatile so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile RblProjectGroupEvent instance;

    public static final int REFRESH = 1;
    public static final int DELETE = 2;

    private GetProjectInfoPresenter getProjectInfoPresenter;
    private String messageCode = "";
    private String senderId = "";
    private String peerId;



    private RblProjectGroupEvent(){

    }

    public static RblProjectGroupEvent getInstance(){
        if(instance == null){
            synchronized (RblProjectGroupEvent.class){
                if(instance == null){
                    instance = new RblProjectGroupEvent();
                }
            }
        }
        return instance;
    }
}
