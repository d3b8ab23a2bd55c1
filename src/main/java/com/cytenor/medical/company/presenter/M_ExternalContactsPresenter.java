/*
 * Passes a JSON search condition for external contacts to the contacts model and returns the
 * matching list to the view. The presenter registers itself as the listener, so the model's result
 * comes back through onGetExternalContactsListener, which forwards the list unchanged to the view
 * stored by the constructor.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_ExternalContactInfo;
import com.cytenor.medical.company.listener.GetExternalContactsListener;
import com.cytenor.medical.company.model.M_ExternalContactsModel;
import com.cytenor.medical.company.model.M_ExternalContactsModelImpl;
import com.cytenor.medical.company.view.GetExternalContactsView;

import java.util.List;

import org.json.JSONObject;

public class M_ExternalContactsPresenter extends BasePresenter implements GetExternalContactsListener {

    private M_ExternalContactsModel m_externalContactsModel = new M_ExternalContactsModelImpl();
    private GetExternalContactsView getExternalContactsView;

    public M_ExternalContactsPresenter(GetExternalContactsView view) {
        super(view);
        getExternalContactsView = view;
    }

    public void getExternalContactsByCondition(JSONObject condition) {
        m_externalContactsModel.getExternalContactsByCondition(condition, this);
    }

    @Override
    public void onGetExternalContactsListener(List<M_ExternalContactInfo> data) {
        getExternalContactsView.onGetExternalContactsListener(data);
    }
}
