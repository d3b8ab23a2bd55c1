/*
 * Sends an update for one contact, a contact id plus a JSON object, through a ContactsModel, and
 * tells the ModifyContactsView once the model reports success; the presenter itself is the
 * listener.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.contacts.listener.ModifyContactsListener;
import com.cytenor.bedrock.contacts.model.ContactsModel;
import com.cytenor.bedrock.contacts.model.ContactsModelImpl;
import com.cytenor.bedrock.contacts.view.ModifyContactsView;

import org.json.JSONObject;

public class ModifyContactsPresenter extends BasePresenter implements ModifyContactsListener {

    private ContactsModel contactsModel = new ContactsModelImpl();
    private ModifyContactsView modifyContactsView;

    public ModifyContactsPresenter(ModifyContactsView modifyContactsView) {
        super(modifyContactsView);
        this.modifyContactsView = modifyContactsView;
    }

    /**
     * Both arguments go to the model unchanged; the view learns only that the update succeeded,
     * with no returned data.
     */
    public void modifyContacts(String contactsId, JSONObject jsonObject) {
        this.contactsModel.modifyContacts(contactsId, jsonObject, this);
    }

    @Override
    public void modifyContactsSuccess() {
        this.modifyContactsView.modifyContactsOnSuccess();
    }
}
