/*
 * Connects a QR-code view to a QR-code model. The view calls GetQRCodeKey or GetQRCodeValue, and
 * the presenter hands the request to a GetQRCodeModelImpl with itself as listener. The model's
 * key, value and error callbacks are then passed straight back to the same view.
 */
package com.cytenor.bedrock.common.presenter;

import com.cytenor.bedrock.common.listener.OnGetQRCodeListener;
import com.cytenor.bedrock.common.model.GetQRCodeModel;
import com.cytenor.bedrock.common.model.GetQRCodeModelImpl;
import com.cytenor.bedrock.common.view.GetQRCodeView;

public class GetQRCodePresenter implements OnGetQRCodeListener{
    private GetQRCodeView qrCodeView;
    private GetQRCodeModel qrCodeModel;
    public GetQRCodePresenter(GetQRCodeView qrCodeView){
        this.qrCodeView = qrCodeView;
        // This presenter has no BasePresenter, so the field above is its only link to the view.
        qrCodeModel = new GetQRCodeModelImpl();
    }

    /**
     * type and value reach the model unchanged; the key comes back later through onGetKeySuccess,
     * not as a return value.
     */
    public void GetQRCodeKey(int type,String value){
        qrCodeModel.getQRCodeKey(type,value,this);
    }

    public void GetQRCodeValue(String key){
        qrCodeModel.getQRCodeValue(key,this);
    }

    @Override
    public void onGetKeySuccess(String key) {
        qrCodeView.onGetKeySuccess(key);
    }

    @Override
    public void onGetValueSuccess(int type, String value) {
        qrCodeView.onGetValueSuccess(type,value);
    }

    @Override
    public void onError(String errorString) {
        qrCodeView.showErrorToast(errorString);
    }
}
