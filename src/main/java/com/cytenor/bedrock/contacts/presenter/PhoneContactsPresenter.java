/*
 * Sends a list of PhoneContact entries to GetUserInfoModel.getUserInfoByMobilePhone, with the
 * presenter as listener, and notifies the PhoneContactsView when the model calls back.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.PhoneContact;
import com.cytenor.bedrock.contacts.listener.OnGetPhoneContactsListener;
import com.cytenor.bedrock.contacts.model.GetUserInfoModel;
import com.cytenor.bedrock.contacts.model.GetUserInfoModelImpl;
import com.cytenor.bedrock.contacts.view.PhoneContactsView;

import java.util.List;

public class PhoneContactsPresenter extends BasePresenter implements OnGetPhoneContactsListener {
    private GetUserInfoModel getUserInfoModel = new GetUserInfoModelImpl();
    private PhoneContactsView phoneContactsView;

    public PhoneContactsPresenter(PhoneContactsView phoneContactsView) {
        super(phoneContactsView);
        this.phoneContactsView = phoneContactsView;
    }

    public void getPhoneContactsByPhones(List<PhoneContact> phoneContacts){
        getUserInfoModel.getUserInfoByMobilePhone(phoneContacts,this);
    }

    /**
     * The callback carries no arguments, so the view receives no data from this presenter, only
     * the signal that the lookup finished.
     */
    @Override
    public void onGetPhoneContactsListener() {
        phoneContactsView.getPhoneContactsOnSuccess();
    }
}
