/*
 * Singleton Observable that reloads contacts through GetContactsPresenter and tells observers when
 * a reload succeeds. It passes itself to the presenter as the view, so results come back to
 * getContactsByConditionOnSuccess, which calls refresh. The dialog, toast, fail and finish
 * callbacks do nothing.
 */
package com.cytenor.bedrock.common.event;

import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.contacts.presenter.GetContactsPresenter;
import com.cytenor.bedrock.contacts.view.GetContactsByConditionView;

import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsUpdateEvent extends Observable implements GetContactsByConditionView{
    private static volatile FriendsUpdateEvent instance = null;
    private GetContactsPresenter getContactsPresenter;
    private FriendsUpdateEvent(){
        getContactsPresenter = new GetContactsPresenter(this);
    }

    static public FriendsUpdateEvent getInstance(){
        if(  instance == null){
            synchronized (FriendsUpdateEvent.class) {
                if(instance == null) {
                    instance = new FriendsUpdateEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showErrorToast(String error) {

    }

    @Override
    public void getContactsByConditionOnSuccess(ArrayList<FriendInfo> friendInfo) {
        // Both branches call refresh, so any successful result, one contact or many, notifies
        // observers without passing the list on.
        if(friendInfo.size() == 1){
            refresh();
        }else {
            refresh();
        }
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onFinish() {

    }

    public void updateFriend(String contactId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ContactId", contactId);
            // The request is sent only if the ContactId put succeeds.
            getContactsPresenter.getContactsByCondition(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateAllFriend(){
        JSONObject jsonObject = new JSONObject();
        // Sends an empty condition object, with no ContactId filter.
        getContactsPresenter.getContactsByCondition(jsonObject);
    }

    public  void refresh(){
        setChanged();
        notifyObservers();
    }
}
