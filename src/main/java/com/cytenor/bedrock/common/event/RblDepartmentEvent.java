/*
 * Shared observable for department changes, with no data source of its own; calling refresh
 * notifies every observer with a null argument.
 */
package com.cytenor.bedrock.common.event;

import java.util.Observable;

public class RblDepartmentEvent extends Observable {

    private static volatile RblDepartmentEvent instance;

    private RblDepartmentEvent(){
    }

    public static RblDepartmentEvent getInstance(){
        if (instance == null){
            synchronized (RblDepartmentEvent.class){
                if (instance == null)
                    instance = new RblDepartmentEvent();
            }
        }
        return  instance;
    }

    public final static int REFRESH = 1;
    public final static int DELETE = 2;


    /**
     * setChanged first, since Observable ignores notifyObservers unless the changed flag is set.
     */
    public void refresh(){
        setChanged();
        notifyObservers();
    }
}
