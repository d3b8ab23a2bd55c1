/*
 * Tells observers that a group has changed or gone. getSingleGroup asks GroupModelImpl for one
 * group by peer id. When the list arrives, it notifies with an RBLGroupOption that holds that peer
 * id and REFRESH or DELETE. refresh notifies with no argument.
 */
package com.cytenor.bedrock.common.event;

import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.contacts.listener.GetMyGroupsListener;
import com.cytenor.bedrock.contacts.model.GroupModelImpl;

import java.util.ArrayList;
import java.util.Observable;

public class RBLGroupEvent extends Observable {

    private static volatile RBLGroupEvent instance;
    private GroupModelImpl groupModel;

    private RBLGroupEvent(){
        groupModel = new GroupModelImpl();
    }

    public static RBLGroupEvent getInstance(){
        if (instance == null){
            synchronized (RBLGroupEvent.class){
                if (instance == null)
                    instance = new RBLGroupEvent();
            }
        }
        return  instance;
    }

    public final static int REFRESH = 1;
    public final static int DELETE = 2;


    public void refresh(){
        setChanged();
        notifyObservers();
    }

    public void getSingleGroup(final String peerId){
        // Only the list callback notifies anyone; start, finish, success, error and fail are
        // empty.
        groupModel.getMySignleGroupByCondition(peerId, new GetMyGroupsListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorInfo) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onGetMyGroupsListener(ArrayList<GroupInfo> datas) {
                // Only the first entry counts, and a null or empty list means the group no longer
                // exists, so observers get DELETE for that peer id.
                GroupInfo groupInfo = null;
                if (datas != null && datas.size() != 0)
                    groupInfo = datas.get(0);
                RBLGroupOption rblGroupOption = new RBLGroupOption();
                rblGroupOption.peerId = peerId;
                if (groupInfo != null) {
                    rblGroupOption.optType = REFRESH;
                }else{
                    rblGroupOption.optType = DELETE;
                }
                // setChanged must come before each notify, or Observable skips the delivery.
                setChanged();
                notifyObservers(rblGroupOption);
            }
        });
    }

    /**
     * The payload sent to observers: the group's peer id and either REFRESH or DELETE.
     */
    public class RBLGroupOption{
        public String peerId = "";
        public int optType;
    }
}
