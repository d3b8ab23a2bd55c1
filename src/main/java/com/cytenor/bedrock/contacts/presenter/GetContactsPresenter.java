/*
 * Looks up contacts matching a JSON condition through a ContactsModel and passes the resulting
 * FriendInfo list to a GetContactsByConditionView; the presenter registers itself as the listener,
 * and each success callback is forwarded as is.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.contacts.listener.GetContactsByConditionListener;
import com.cytenor.bedrock.contacts.model.ContactsModel;
import com.cytenor.bedrock.contacts.model.ContactsModelImpl;
import com.cytenor.bedrock.contacts.view.GetContactsByConditionView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetContactsPresenter extends BasePresenter implements GetContactsByConditionListener{

    private ContactsModel contactsModel = new ContactsModelImpl();
    private GetContactsByConditionView getContactsByConditionView;

    public GetContactsPresenter(GetContactsByConditionView getContactsByConditionView) {
        super(getContactsByConditionView);
        this.getContactsByConditionView = getContactsByConditionView;
    }

    public void getContactsByCondition(JSONObject conditions) {
        this.contactsModel.getContactsByCondition(conditions, this);
    }

    /**
     * The list the model delivers is passed on as the same object, so changes the view makes to it
     * are seen by anyone else holding that list.
     */
    @Override
    public void getContactsByConditionSuccess(ArrayList<FriendInfo> contactsInfos) {
        this.getContactsByConditionView.getContactsByConditionOnSuccess(contactsInfos);
    }
}
