/*
 * Relays request callbacks to a BaseView. Start shows progress, finish and fail go to the view,
 * which hides progress, and errors become toasts. Success does nothing here.
 */
package com.cytenor.bedrock.common.base;

public class BasePresenter implements BaseListener {

    private BaseView baseView;

    public BasePresenter(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onStart() {
        // Only onStart checks for a null view; the other callbacks call the view directly.
        if (baseView != null) {
            baseView.showProgressDialog();
        }
    }

    @Override
    public void onFinish() {
        baseView.onFinish();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(String info) {
        baseView.showErrorToast(info);
    }

    @Override
    public void onFail() {
        baseView.onFail();
    }

    public BaseView getBaseView() {
        return baseView;
    }

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }
}
