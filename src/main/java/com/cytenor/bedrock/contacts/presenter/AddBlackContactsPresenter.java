/*
 * Relays blacklist requests from a view to a BlackContactsModel and back: each request method
 * passes the presenter itself as the callback, and the model's success callbacks are forwarded
 * one-for-one to the AddBlackContactsView.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.contacts.listener.RemoveContactsListener;
import com.cytenor.bedrock.contacts.model.BlackContactsModel;
import com.cytenor.bedrock.contacts.model.BlackContactsModelImpl;
import com.cytenor.bedrock.contacts.view.AddBlackContactsView;

import org.json.JSONObject;

public class AddBlackContactsPresenter extends BasePresenter implements RemoveContactsListener{
    /**
     * Created along with the presenter, so each presenter instance drives its own model.
     */
    private BlackContactsModel blackContactsModel = new BlackContactsModelImpl();
    private AddBlackContactsView addBlackContactsView;

    public AddBlackContactsPresenter(AddBlackContactsView addBlackContactsView) {
        super(addBlackContactsView);
        this.addBlackContactsView = addBlackContactsView;
    }

    public void addBlackContacts(JSONObject row) {
        this.blackContactsModel.addBlackContacts(row, this);
    }

    /**
     * Success comes back through removeContactsSuccess, which tells the view.
     */
    public void removeContacts(String contactsId) {
        this.blackContactsModel.removeContacts(contactsId, this);
    }
    @Override
    public void removeContactsSuccess() {
        this.addBlackContactsView.removeContactsOnSuccess();
    }
    @Override
    public void addBlackContactsSuccess() {
        this.addBlackContactsView.addBlackContactsOnSuccess();
    }

}
