/*
 * Requests a temporary token for a view. GetTempToken passes the JSON entities to a
 * GetTempTokenModelImpl with this presenter as listener. The model answers through onSuccess,
 * which hands the token to the view, or onError, which shows the message as a toast.
 */
package com.cytenor.bedrock.common.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.listener.OnGetTempTokenListener;
import com.cytenor.bedrock.common.model.GetTempTokenModel;
import com.cytenor.bedrock.common.model.GetTempTokenModelImpl;
import com.cytenor.bedrock.common.view.GetTempTokenView;

import org.json.JSONObject;

public class GetTempTokenPresenter extends BasePresenter implements OnGetTempTokenListener{
    private GetTempTokenView tempTokenView;
    private GetTempTokenModel tempTokenModel;
    public GetTempTokenPresenter(GetTempTokenView baseView) {
        // The same view is held by BasePresenter and in tempTokenView; the typed field is what
        // lets the token callback be called.
        super(baseView);
        this.tempTokenView = baseView;
        tempTokenModel = new GetTempTokenModelImpl();
    }

    public void GetTempToken(JSONObject entities){
        tempTokenModel.GetTempToken(entities,this);
    }

    @Override
    public void onSuccess(String tempToken) {
        tempTokenView.onGetTempTokenSuccess(tempToken);
    }

    @Override
    public void onError(String errorString) {
        tempTokenView.showErrorToast(errorString);
    }
}
