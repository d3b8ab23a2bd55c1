/*
 * Queries and removes blacklisted contacts through a BlackContactsModel, passing itself as the
 * listener for both calls. The model's results come back through the two listener methods, which
 * hand the list of BlackContactInfo or a bare removal notice straight to the
 * GetBlackContactsByConditionView, with no filtering or copying.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.BlackContactInfo;
import com.cytenor.bedrock.contacts.listener.GetBlackContactsByConditionListener;
import com.cytenor.bedrock.contacts.model.BlackContactsModel;
import com.cytenor.bedrock.contacts.model.BlackContactsModelImpl;
import com.cytenor.bedrock.contacts.view.GetBlackContactsByConditionView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetBlackContactsPresenter extends BasePresenter implements GetBlackContactsByConditionListener{

    private BlackContactsModel blackContactsModel = new BlackContactsModelImpl();
    private GetBlackContactsByConditionView getBlackContactsByConditionView;

    public GetBlackContactsPresenter(GetBlackContactsByConditionView getBlackContactsByConditionView) {
        super(getBlackContactsByConditionView);
        this.getBlackContactsByConditionView = getBlackContactsByConditionView;
    }

    /**
     * The conditions object goes to the model unchanged; its keys are whatever the model reads.
     */
    public void getBlackContactsByCondition(JSONObject conditions) {
        this.blackContactsModel.getBlackContactsByCondition(conditions, this);
    }

    /**
     * Removal has its own success callback, removeBlackContactsSuccess, separate from the query's.
     */
    public void removeBlackContacts(String contactsId) {
        this.blackContactsModel.removeBlackContacts(contactsId, this);
    }

    @Override
    public void getBlackContactsByConditionSuccess(ArrayList<BlackContactInfo> contactsInfos) {
        this.getBlackContactsByConditionView.getBlackContactsByConditionOnSuccess(contactsInfos);
    }

    @Override
    public void removeBlackContactsSuccess() {
        this.getBlackContactsByConditionView.removeBlackContactsOnSuccess();
    }

}
