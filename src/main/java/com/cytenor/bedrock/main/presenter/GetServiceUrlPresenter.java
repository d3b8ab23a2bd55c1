/*
 * Asks the model for the service URL, with this presenter as listener, and tells GetServiceUrlView
 * only that the request succeeded; no data reaches the view through this class.
 */
package com.cytenor.bedrock.main.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.main.model.GetSericeUrlModel;
import com.cytenor.bedrock.main.model.GetServiceUrlModelImpl;
import com.cytenor.bedrock.main.view.GetServiceUrlView;

public class GetServiceUrlPresenter extends BasePresenter {

    private GetServiceUrlView gerServiceView;
    private GetSericeUrlModel getSericeUrlModel;

    public GetServiceUrlPresenter(GetServiceUrlView baseView) {
        super(baseView);
        gerServiceView = baseView;
        getSericeUrlModel = new GetServiceUrlModelImpl();
    }

    public void getServiceUrl(){
        getSericeUrlModel.getServiceUrl(this);
    }

    /**
     * Overrides without calling super.onSuccess, so the base class's success handling does not run
     * for this request.
     */
    @Override
    public void onSuccess() {
        gerServiceView.onGetServiceUrlSuccess();
    }
}
